package com.evvivik.game.States;

import com.evvivik.game.AdsController;
import com.evvivik.game.ToastInterface;

/**
 * The game's GameStateManager, remembering which state is on top for the tests.
 */
class TrackingStateManager extends GameStateManager {
    State top;

    TrackingStateManager(AdsController adsController, ToastInterface toastInterface) {
        super(adsController, toastInterface);
    }

    @Override
    public void push(State state) {
        super.push(state);
        top = state;
    }

    @Override
    public void set(State state) {
        super.set(state);
        top = state;
    }
}
