package com.evvivik.game.States;

import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * Base of every screen. Each state sets up its own camera and polls its own touches.
 */
public abstract class State {
    protected OrthographicCamera cam;
    protected GameStateManager gsm;

    protected State(GameStateManager gsm) {
        this.gsm = gsm;
        cam = new OrthographicCamera();
    }

    public abstract void handleInput();

    public abstract void update(float dt);

    public abstract void render();

    public abstract void dispose();
}
