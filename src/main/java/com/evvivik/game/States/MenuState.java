/*
 * Main menu screen. It draws the background, the Eye and Tongue sprites, the word "BOB" and a play
 * button, and starts the looping menu music if the stored "sound" flag allows. Each frame,
 * handleInput runs before the sprites update. A touch on the play button stops the music and hands
 * control to InterState through gsm.set, which disposes this state.
 */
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
import com.evvivik.game.sprites.Eye;
import com.evvivik.game.sprites.Tongue;

/**
 * Main menu, reached from the intro's skip. Its play button opens the level select.
 */
public class MenuState extends State {
    private final float SCREENWIDTHRATIO = 480.0f / Gdx.graphics.getWidth();
    private final float SCREENHEIGHTRATIO = 750.0f / Gdx.graphics.getHeight();
    private SpriteBatch sb = new SpriteBatch();
    private Preferences prefs = Gdx.app.getPreferences("my-preferences");
    private boolean sound;
    private Texture background;
    private Texture playBtn;
    private Rectangle playBounds;
    private Eye eye;
    private Tongue tongue;
    private FreeTypeFontGenerator generator;
    private BitmapFont font;
    private Music music;
    private Music musicClick;

    public MenuState(GameStateManager gsm) {
        super(gsm);
        cam.setToOrtho(false, 480, 750);
        sound = prefs.getBoolean("sound", true);

        background = new Texture("interBackground.png");
        playBtn = new Texture("playButton.png");
        // Centred on the 480-wide view using int division: a 161-pixel button gives 240 - 80, so
        // it starts at x 160.
        playBounds = new Rectangle(240 - playBtn.getWidth() / 2, 300, playBtn.getWidth(), playBtn.getHeight());
        eye = new Eye(205, 672, 1);
        tongue = new Tongue(183, 546);

        // The generator stays open until dispose, which frees the font before it.
        generator = new FreeTypeFontGenerator(Gdx.files.internal("FLUBBER_.TTF"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 55;
        // font only ever draws "BOB".
        parameter.characters = "BOB";
        font = generator.generateFont(parameter);
        font.setColor(Color.SCARLET);

        // Both clips start at once when sound is on: the menu track loops at 0.2 volume and the
        // click clip plays once at 0.5.
        music = loadMusic("menuState.mp3", true, 0.2f, sound);
        musicClick = loadMusic("musicClick.mp3", false, 0.5f, sound);
    }

    @Override
    public void handleInput() {
        if (Gdx.input.justTouched()) {
            // Raw pixel coordinates. The camera does not unproject them; they are scaled by the
            // two ratios and y is flipped into the 750-high view instead.
            Vector3 tmp = new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0);
            if (playBounds.contains(tmp.x * SCREENWIDTHRATIO, 750 - tmp.y * SCREENHEIGHTRATIO)) {
                music.stop();
                gsm.set(new InterState(gsm));
            }
        }
    }

    @Override
    public void update(float dt) {
        handleInput();
        eye.update(dt);
        tongue.update(dt);
    }

    @Override
    public void render() {
        sb.setProjectionMatrix(cam.combined);
        sb.begin();
        sb.draw(background, 0, 0);
        sb.draw(eye.getEye(), eye.getPosition().x, eye.getPosition().y);
        sb.draw(tongue.getTongue(), tongue.getPosition().x, tongue.getPosition().y);
        font.draw(sb, "BOB", 55, 570);
        sb.draw(playBtn, playBounds.x, playBounds.y);
        sb.end();
    }

    @Override
    public void dispose() {
        background.dispose();
        playBtn.dispose();
        eye.dispose();
        tongue.dispose();
        font.dispose();
        generator.dispose();
        sb.dispose();
        music.dispose();
        musicClick.dispose();
    }
}
