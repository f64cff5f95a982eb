package com.evvivik.game.States;

import com.evvivik.game.AdsController;
import com.evvivik.game.ToastInterface;

import java.util.Stack;

/**
 * Stack of states; the top one is updated and drawn. It also carries the platform hooks to the
 * states.
 */
public class GameStateManager {
    private Stack<State> states = new Stack<State>();
    private AdsController adsController;
    private ToastInterface toastInterface;

    public GameStateManager(AdsController adsController, ToastInterface toastInterface) {
        this.adsController = adsController;
        this.toastInterface = toastInterface;
    }

    public void push(State state) {
        states.push(state);
    }

    /**
     * Replaces the top state and disposes it, which also releases that screen's music.
     */
    public void set(State state) {
        states.pop().dispose();
        states.push(state);
    }

    public void update(float dt) {
        states.peek().update(dt);
    }

    public void render() {
        states.peek().render();
    }

    public AdsController getAdsController() {
        return adsController;
    }

    public ToastInterface getToastInterface() {
        return toastInterface;
    }
}
