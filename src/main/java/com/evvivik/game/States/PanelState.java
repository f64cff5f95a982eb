package com.evvivik.game.States;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Rectangle;
import com.evvivik.game.sprites.Firework;
import com.evvivik.game.sprites.Firework2;

/**
 * Panel of one level: its number, stored high score and the bonus, the play button, the music
 * credit and the way back to the level select. Fireworks burst while the high score opens the next
 * level.
 */
public class PanelState extends State {
    private final float SCREENWIDTHRATIO = 480.0f / Gdx.graphics.getWidth();
    private final float SCREENHEIGHTRATIO = 750.0f / Gdx.graphics.getHeight();
    private SpriteBatch sb = new SpriteBatch();
    private Preferences prefs = Gdx.app.getPreferences("my-preferences");
    private int level;
    private int highscore;
    private int bonus;
    private boolean fireworks;
    private float fireworkTime;
    private float firework2Time;
    private boolean sound;
    private Texture background;
    private Texture playBtn;
    private Rectangle playBounds;
    private Texture creditsBtn;
    private Rectangle creditsBounds;
    private Texture backBtn;
    private Rectangle backBounds;
    private FreeTypeFontGenerator generator;
    private BitmapFont font;
    private Firework firework;
    private Firework2 firework2;
    private Music music;
    private Music musicClick;

    public PanelState(GameStateManager gsm, int mLevel) {
        super(gsm);
        level = mLevel;
        cam.setToOrtho(false, 480, 750);
        sound = prefs.getBoolean("sound", true);
        // A level never played reads as 0.
        highscore = prefs.getInteger("highscore" + level, 0);
        bonus = prefs.getInteger("bonus", 0);
        // Level n's score is checked against SCORE_TO_OPEN_NEXT[n-1], the figure that opens level
        // n+1. The level <= 3 test comes first, so level 4, which opens nothing, never indexes
        // past the array. Example: level 2 with a high score of 2600 meets 2500 and gets
        // fireworks.
        fireworks = level <= 3 && highscore >= InterState.SCORE_TO_OPEN_NEXT[level - 1];

        background = new Texture("interBackground.png");
        playBtn = new Texture("playButton.png");
        // Play and credits are both centred on the view's middle, x 240, at heights 300 and 150.
        playBounds = new Rectangle(240 - playBtn.getWidth() / 2, 300, playBtn.getWidth(), playBtn.getHeight());
        creditsBtn = new Texture("creditsButton.png");
        creditsBounds = new Rectangle(240 - creditsBtn.getWidth() / 2, 150, creditsBtn.getWidth(), creditsBtn.getHeight());
        backBtn = new Texture("backButton.png");
        backBounds = new Rectangle(20, 620, backBtn.getWidth(), backBtn.getHeight());

        generator = new FreeTypeFontGenerator(Gdx.files.internal("FLUBBER_.TTF"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 35;
        // font draws the level, the high score, the bonus and their numbers only.
        parameter.characters = "LEVHIGSCORBNU0123456789";
        font = generator.generateFont(parameter);
        font.setColor(Color.SCARLET);

        firework = new Firework(-50, 500);
        firework2 = new Firework2(260, 465);

        music = loadMusic("menuState.mp3", true, 0.2f, sound);
        musicClick = loadMusic("musicClick.mp3", false, 0.5f, sound);
    }

    @Override
    public void handleInput() {
        if (Gdx.input.justTouched()) {
            // Pixels are scaled into the 480x750 view with y flipped, as in the other menus.
            float x = Gdx.input.getX() * SCREENWIDTHRATIO;
            float y = 750 - Gdx.input.getY() * SCREENHEIGHTRATIO;
            // The else-if chain lets one touch trigger at most one switch, which matters because
            // set disposes this state.
            if (backBounds.contains(x, y)) {
                music.stop();
                gsm.set(new InterState(gsm));
            } else if (creditsBounds.contains(x, y)) {
                music.stop();
                gsm.set(new CopyrightState(gsm, level));
            } else if (playBounds.contains(x, y)) {
                music.stop();
                gsm.set(new PlayState(gsm, level));
            }
        }
    }

    @Override
    public void update(float dt) {
        handleInput();
        if (fireworks) {
            // Each firework is placed anew after each of its cycles: 0.8 and 1 second.
            firework.update(dt);
            firework2.update(dt);
            fireworkTime += dt;
            firework2Time += dt;
            // Subtracting the period instead of zeroing keeps the overshoot: 0.83 seconds of
            // accumulated time leaves 0.03 toward the next cycle.
            if (fireworkTime >= 0.8f) {
                fireworkTime -= 0.8f;
                firework.reposition();
            }
            if (firework2Time >= 1f) {
                firework2Time -= 1f;
                firework2.reposition();
            }
        }
    }

    @Override
    public void render() {
        sb.setProjectionMatrix(cam.combined);
        sb.begin();
        sb.draw(background, 0, 0);
        // Fireworks are drawn right after the background, so the text and buttons lie on top.
        if (fireworks) {
            sb.draw(firework.getFirework(), firework.getPosition().x, firework.getPosition().y);
            sb.draw(firework2.getFirework(), firework2.getPosition().x, firework2.getPosition().y);
        }
        font.draw(sb, "LEVEL " + level, 150, 580);
        font.draw(sb, "HIGHSCORE " + highscore, 60, 500);
        font.draw(sb, "BONUS " + bonus, 60, 440);
        sb.draw(playBtn, playBounds.x, playBounds.y);
        sb.draw(creditsBtn, creditsBounds.x, creditsBounds.y);
        sb.draw(backBtn, backBounds.x, backBounds.y);
        sb.end();
    }

    @Override
    public void dispose() {
        background.dispose();
        playBtn.dispose();
        creditsBtn.dispose();
        firework.dispose();
        firework2.dispose();
        backBtn.dispose();
        font.dispose();
        generator.dispose();
        sb.dispose();
        music.dispose();
        musicClick.dispose();
    }
}
