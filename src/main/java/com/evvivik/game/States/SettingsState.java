/*
 * Runs the settings screen, where the player can switch sound on or off, wipe the saved scores and
 * bonus, or go back to InterState. The constructor loads textures, fonts, localized text, music
 * and the saved sound flag. After that, update polls touches through handleInput and animates the
 * eye and tongue, while render draws the screen and also handles the reset button. The sound flag
 * is shared by all three: it chooses the icon, gates every sound that plays, and is written to
 * preferences each time it changes.
 */
package com.evvivik.game.States;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.I18NBundle;
import com.evvivik.game.sprites.Eye;
import com.evvivik.game.sprites.Tongue;

import java.util.Locale;

public class SettingsState extends State implements InputProcessor {

    private GlyphLayout layout = new GlyphLayout();
    private SpriteBatch sb = new SpriteBatch();
    /**
     * These ratios turn screen pixels into the 480x750 world the camera uses. They are computed
     * once, when the state is built. For example, on a 960x1500 display both ratios are 0.5.
     */
    private final float SCREENWIDTHRATIO = 480f/Gdx.graphics.getWidth();
    private final float SCREENHEIGHTRATIO = 750f/Gdx.graphics.getHeight();

    FileHandle baseFileHandle = Gdx.files.internal("i18n/MyBundle");
    Locale locale = new Locale(Locale.getDefault().toString());
    /**
     * The label for the sound button comes from the i18n/MyBundle bundle for the device's default
     * locale. It is read once into soundKey and used both to measure and to draw the label.
     */
    I18NBundle MyBundle = I18NBundle.createBundle(baseFileHandle, locale);
    String soundKey = MyBundle.get("sound");
    private Preferences prefs = Gdx.app.getPreferences("my-preferences");
    /**
     * The sound flag defaults to true when the "sound" key has never been saved. It is written
     * back under the same key whenever the player toggles it.
     */
    private boolean soundBoolean = prefs.getBoolean("sound", true);

    private Texture background;

    private Eye eye;
    private Tongue tongue;

    private Texture reset;
    private Rectangle resetBounds;
    private Texture resetDown;

    private Texture back;
    private Rectangle backBounds;

    private Texture sound;
    private Rectangle soundBounds;
    private Texture mute;

    private FreeTypeFontGenerator generator;
    private BitmapFont font;
    private BitmapFont font2;
    private Music music;
    private Music musicClick;

    public SettingsState(GameStateManager gsm) {
        super(gsm);
        cam.setToOrtho(false, 480, 750);

        background = new Texture("interBackground.png");

        eye = new Eye(205, 672, 1);
        tongue = new Tongue(183, 546);

        reset = new Texture("reset.png");
        // The touch areas are in world units and sized to their textures, so the input math below
        // has to convert screen coordinates first.
        resetBounds = new Rectangle(290, 320, reset.getWidth(), reset.getHeight());
        resetDown = new Texture("resetDown.png");

        back = new Texture("backButton.png");
        backBounds = new Rectangle(20, 620, back.getWidth(), back.getHeight());

        sound = new Texture("sound.png");
        soundBounds = new Rectangle(100, 350, sound.getWidth(), sound.getHeight());
        mute = new Texture("mute.png");


        generator = new FreeTypeFontGenerator(Gdx.files.internal("FLUBBER_.TTF"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 30;
        // FreeType only builds glyphs for the letters listed here, so any text drawn with this
        // font, including the localized label, has to use those letters.
        parameter.characters = "RESTOUND";
        font = generator.generateFont(parameter);
        font.setColor(Color.SCARLET);
        // Measures the localized label once so render can center it on x=130.
        layout.setText(font, soundKey);

        FreeTypeFontGenerator.FreeTypeFontParameter parameter2 = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter2.size = 55;
        parameter2.characters = "BOB";
        font2 = generator.generateFont(parameter2);
        font2.setColor(Color.SCARLET);

        // Registers this state to receive input, but every callback returns false; taps are found
        // by polling Gdx.input in handleInput and render.
        Gdx.input.setInputProcessor(this);

        music = Gdx.audio.newMusic(Gdx.files.internal("menuState.mp3"));
        music.setLooping(true);
        music.setVolume(.2f);
        // Both sounds play on entry only when sound is enabled, so a muted player hears nothing
        // when the screen opens.
        if (soundBoolean) {
            music.play();
        }

        musicClick = Gdx.audio.newMusic(Gdx.files.internal("musicClick.mp3"));
        musicClick.setLooping(false);
        musicClick.setVolume(.5f);
        if (soundBoolean) {
            musicClick.play();
        }
    }

    @Override
    public void handleInput() {
        if (Gdx.input.justTouched()) {
            Vector3 tmp = new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0);
            // Screen y grows downward and world y grows upward, so y is flipped against 750. For
            // example, on a 960x1500 display a tap at (40, 200) maps to (20, 650), which lies
            // inside the back button's rectangle that starts at (20, 620).
            if (backBounds.contains(tmp.x * SCREENWIDTHRATIO, 750 - tmp.y * SCREENHEIGHTRATIO)) {
                // Stops the looping menu music before the state is replaced, so it does not keep
                // playing after the screen changes.
                music.stop();
                gsm.set(new InterState(gsm));
            } else if (soundBounds.contains(tmp.x * SCREENWIDTHRATIO, 750 - tmp.y * SCREENHEIGHTRATIO)) {
                // justTouched is true only on the frame a touch starts, so one tap flips the flag
                // once.
                soundBoolean = !soundBoolean;
                if (soundBoolean) {
                    music.play();
                } else {
                    music.stop();
                }

                // Flushing right away writes the new setting to storage, so it is still there
                // after a restart.
                prefs.putBoolean("sound", soundBoolean);
                prefs.flush();

                // The click sound plays only when sound has just been switched on.
                if (soundBoolean) {
                    musicClick.play();
                }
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

        // Shows the icon for the current state of the flag, so it changes on the frame after a
        // toggle.
        if (soundBoolean) {
            sb.draw(sound, 100, 355);
        }
        else if (!soundBoolean) {
            sb.draw(mute, 100, 355);
        }
        sb.draw(back, 20, 620);

        // Centers the label on x=130. For a label 60 units wide, drawing starts at 130 - 30 = 100.
        font.draw(sb, soundKey, 130-layout.width/2f, 320);
        font.draw(sb, "RESET", 290, 320);
        font2.draw(sb, "BOB", 55, 570);
        sb.draw(reset, 300, 350);

        // This uses isTouched, which stays true while the finger is down. So for every frame a
        // touch is held on the reset area, the pressed texture is drawn and the zeros are written
        // and flushed again.
        if (Gdx.input.isTouched()) {
            Vector2 tmp = new Vector2(Gdx.input.getX(), Gdx.input.getY());
            if (resetBounds.contains(tmp.x * SCREENWIDTHRATIO, 750 - tmp.y * SCREENHEIGHTRATIO)) {
                sb.draw(resetDown, 300, 350);
                // Clears the four high-score slots and the bonus count by setting each to 0.
                prefs.putInteger("highscore1", 0);
                prefs.putInteger("highscore2", 0);
                prefs.putInteger("highscore3", 0);
                prefs.putInteger("highscore4", 0);
                prefs.putInteger("bonus", 0);
                prefs.flush();
                if (soundBoolean) {
                    musicClick.play();
                }
            }
        }

        sb.end();
    }

    @Override
    public void dispose() {
        // Releases every texture, font, the font generator, the batch and both music streams this
        // state created. Eye and Tongue free their own textures.
        musicClick.dispose();
        music.dispose();
        background.dispose();
        reset.dispose();
        sound.dispose();
        font.dispose();
        font2.dispose();
        generator.dispose();
        sb.dispose();
        resetDown.dispose();
        back.dispose();
        mute.dispose();
        eye.dispose();
        tongue.dispose();
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
