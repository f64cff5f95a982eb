package com.evvivik.game.States;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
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

    /**
     * Loads a clip at the given volume and starts it if sound is on, as every screen does.
     */
    protected Music loadMusic(String file, boolean looping, float volume, boolean sound) {
        Music music = Gdx.audio.newMusic(Gdx.files.internal(file));
        music.setLooping(looping);
        music.setVolume(volume);
        if (sound) music.play();
        return music;
    }

    public abstract void handleInput();

    public abstract void update(float dt);

    public abstract void render();

    public abstract void dispose();
}
