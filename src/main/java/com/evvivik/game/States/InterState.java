/*
 * Level select screen. Each touch is mapped from screen pixels into the 480x750 view, then checked
 * against back, settings and the four level buttons, in that order. A hit switches state through
 * gsm.set, or asks the platform for a toast if the level is locked. Whether a level is open is
 * read again from the shared "my-preferences" store on each touch and each frame, so a high score
 * that PlayState has stored shows here without a reload. PanelState also reads SCORE_TO_OPEN_NEXT,
 * to decide on its fireworks.
 */
package com.evvivik.game.States;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

/**
 * Level select. Level 1 is always open, and each next level opens once the previous one's stored
 * high score reaches its figure. A locked level asks the platform for a toast.
 */
public class InterState extends State {
    /**
     * The high score of level n that opens level n+1: Easy, Moderate and Hard.
     */
    static final int[] SCORE_TO_OPEN_NEXT = {2000, 2500, 3000};

    /**
     * Pixel-to-view scale, taken from the window size when the state is built; a 1080-pixel-wide
     * screen gives 480/1080, about 0.444.
     */
    private final float SCREENWIDTHRATIO = 480.0f / Gdx.graphics.getWidth();
    private final float SCREENHEIGHTRATIO = 750.0f / Gdx.graphics.getHeight();
    private SpriteBatch sb = new SpriteBatch();
    private Preferences prefs = Gdx.app.getPreferences("my-preferences");
    private boolean sound;
    private Texture background;
    private Texture[] levelBtns = new Texture[4];
    private Rectangle[] levelBounds = new Rectangle[4];
    private Texture locked;
    private Texture settingsBtn;
    private Rectangle settingsBounds;
    private Texture backBtn;
    private Rectangle backBounds;
    private Music music;
    private Music musicClick;

    public InterState(GameStateManager gsm) {
        super(gsm);
        cam.setToOrtho(false, 480, 750);
        sound = prefs.getBoolean("sound", true);

        background = new Texture("interBackground.png");
        locked = new Texture("levelLocked.png");
        for (int i = 0; i < 4; i++) {
            // Each button's bounds take that texture's size, and the locked texture is later drawn
            // at the same corner.
            levelBtns[i] = new Texture("level" + (i + 1) + ".png");
            // Two rows of two: levels 1 and 2 above, 3 and 4 below.
            levelBounds[i] = new Rectangle(i % 2 == 0 ? 75 : 255, i < 2 ? 380 : 190, levelBtns[i].getWidth(), levelBtns[i].getHeight());
        }
        settingsBtn = new Texture("settingsButton.png");
        settingsBounds = new Rectangle(380, 620, settingsBtn.getWidth(), settingsBtn.getHeight());
        backBtn = new Texture("backButton.png");
        backBounds = new Rectangle(20, 620, backBtn.getWidth(), backBtn.getHeight());

        music = loadMusic("menuState.mp3", true, 0.2f, sound);
        musicClick = loadMusic("musicClick.mp3", false, 0.5f, sound);
    }

    /**
     * Level 1 is always open; level n+1 opens at the stored "highscore"+n's figure.
     */
    static boolean isOpen(Preferences prefs, int level) {
        // The level == 1 test comes first, so SCORE_TO_OPEN_NEXT is never indexed at -1. Level 3,
        // for example, checks "highscore2" against index 1, which is 2500. A missing key reads as
        // 0, so a fresh install opens only level 1.
        return level == 1 || prefs.getInteger("highscore" + (level - 1), 0) >= SCORE_TO_OPEN_NEXT[level - 2];
    }

    @Override
    public void handleInput() {
        if (Gdx.input.justTouched()) {
            float x = Gdx.input.getX() * SCREENWIDTHRATIO;
            // Touch y runs down from the top while the camera's y runs up, so it is flipped: pixel
            // y 0 maps to 750.
            float y = 750 - Gdx.input.getY() * SCREENHEIGHTRATIO;
            if (backBounds.contains(x, y)) {
                music.stop();
                // set disposes this state, its music included, so each branch returns at once
                // instead of testing more bounds.
                gsm.set(new MenuState(gsm));
                return;
            }
            if (settingsBounds.contains(x, y)) {
                music.stop();
                gsm.set(new SettingsState(gsm));
                return;
            }
            for (int level = 1; level <= 4; level++) {
                if (levelBounds[level - 1].contains(x, y)) {
                    if (isOpen(prefs, level)) {
                        music.stop();
                        gsm.set(new PanelState(gsm, level));
                    } else {
                        // Reached only for levels 2 to 4, because level 1 is always open, so the
                        // index level-2 stays within 0..2.
                        gsm.getToastInterface().toast("Level " + level + " opens at " + SCORE_TO_OPEN_NEXT[level - 2] + " points on level " + (level - 1));
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void update(float dt) {
        handleInput();
    }

    @Override
    public void render() {
        sb.setProjectionMatrix(cam.combined);
        sb.begin();
        sb.draw(background, 0, 0);
        for (int level = 1; level <= 4; level++) {
            Rectangle bounds = levelBounds[level - 1];
            // isOpen reads the preferences for each level on every frame, so the lock icon follows
            // the stored scores as they change.
            sb.draw(isOpen(prefs, level) ? levelBtns[level - 1] : locked, bounds.x, bounds.y);
        }
        sb.draw(settingsBtn, settingsBounds.x, settingsBounds.y);
        sb.draw(backBtn, backBounds.x, backBounds.y);
        sb.end();
    }

    @Override
    public void dispose() {
        background.dispose();
        for (Texture levelBtn : levelBtns) {
            levelBtn.dispose();
        }
        locked.dispose();
        settingsBtn.dispose();
        backBtn.dispose();
        sb.dispose();
        music.dispose();
        musicClick.dispose();
    }
}
