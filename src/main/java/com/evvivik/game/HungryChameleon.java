package com.evvivik.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.evvivik.game.States.GameStateManager;
import com.evvivik.game.States.InfoState;

/**
 * The game itself. The platform hands in its ads and toast hooks, which the states reach through
 * the GameStateManager. It opens on the intro.
 */
public class HungryChameleon extends ApplicationAdapter {
    private GameStateManager gsm;
    private AdsController adsController;
    private ToastInterface toastInterface;

    public HungryChameleon(AdsController adsController, ToastInterface toastInterface) {
        this.adsController = adsController;
        this.toastInterface = toastInterface;
    }

    @Override
    public void create() {
        gsm = new GameStateManager(adsController, toastInterface);
        Gdx.gl.glClearColor(0, 0, 0, 1);
        gsm.push(new InfoState(gsm));
    }

    @Override
    public void render() {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        gsm.update(Gdx.graphics.getDeltaTime());
        gsm.render();
    }
}
