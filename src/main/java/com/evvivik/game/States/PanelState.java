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
import com.badlogic.gdx.math.Vector3;

/**
 * Panel of one level: its number and stored high score, the music credit and the way back to the
 * level select.
 */
public class PanelState extends State {
    private final float SCREENWIDTHRATIO = 480.0f / Gdx.graphics.getWidth();
    private final float SCREENHEIGHTRATIO = 750.0f / Gdx.graphics.getHeight();
    private SpriteBatch sb = new SpriteBatch();
    private Preferences prefs = Gdx.app.getPreferences("my-preferences");
    private int level;
    private int highscore;
    private boolean sound;
    private Texture background;
    private Texture creditsBtn;
    private Rectangle creditsBounds;
    private Texture backBtn;
    private Rectangle backBounds;
    private FreeTypeFontGenerator generator;
    private BitmapFont font;
    private Music music;
    private Music musicClick;

    public PanelState(GameStateManager gsm, int mLevel) {
        super(gsm);
        level = mLevel;
        cam.setToOrtho(false, 480, 750);
        sound = prefs.getBoolean("sound", true);
        highscore = prefs.getInteger("highscore" + level, 0);

        background = new Texture("interBackground.png");
        creditsBtn = new Texture("creditsButton.png");
        creditsBounds = new Rectangle(240 - creditsBtn.getWidth() / 2, 150, creditsBtn.getWidth(), creditsBtn.getHeight());
        backBtn = new Texture("backButton.png");
        backBounds = new Rectangle(20, 620, backBtn.getWidth(), backBtn.getHeight());

        generator = new FreeTypeFontGenerator(Gdx.files.internal("FLUBBER_.TTF"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 35;
        // font draws the level, the high score and their numbers only.
        parameter.characters = "LEVHIGSCOR0123456789";
        font = generator.generateFont(parameter);
        font.setColor(Color.SCARLET);

        music = Gdx.audio.newMusic(Gdx.files.internal("menuState.mp3"));
        music.setLooping(true);
        music.setVolume(0.2f);
        if (sound) music.play();

        musicClick = Gdx.audio.newMusic(Gdx.files.internal("musicClick.mp3"));
        musicClick.setLooping(false);
        musicClick.setVolume(0.5f);
        if (sound) musicClick.play();
    }

    @Override
    public void handleInput() {
        if (Gdx.input.justTouched()) {
            Vector3 tmp = new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0);
            float x = tmp.x * SCREENWIDTHRATIO;
            float y = 750 - tmp.y * SCREENHEIGHTRATIO;
            if (backBounds.contains(x, y)) {
                music.stop();
                gsm.set(new InterState(gsm));
            } else if (creditsBounds.contains(x, y)) {
                music.stop();
                gsm.set(new CopyrightState(gsm, level));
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
        font.draw(sb, "LEVEL " + level, 150, 580);
        font.draw(sb, "HIGHSCORE " + highscore, 60, 500);
        sb.draw(creditsBtn, creditsBounds.x, creditsBounds.y);
        sb.draw(backBtn, backBounds.x, backBounds.y);
        sb.end();
    }

    @Override
    public void dispose() {
        background.dispose();
        creditsBtn.dispose();
        backBtn.dispose();
        font.dispose();
        generator.dispose();
        sb.dispose();
        music.dispose();
        musicClick.dispose();
    }
}
