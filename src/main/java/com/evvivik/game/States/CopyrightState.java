/*
 * Shows the music credit for the given level's track over an animated background, with a back
 * button that returns to PanelState for the same level. The constructor loads textures, two fonts
 * from one FreeType generator and the menu music, and plays a click sound once if sound is on.
 * update animates the eye and tongue sprites and polls for a tap on the back button. render draws
 * the scene and picks the credit text by level. Touch points are mapped into the 480 by 750 camera
 * space with the two ratio fields.
 */
package com.evvivik.game.States;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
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

public class CopyrightState extends State implements InputProcessor {
    /**
     * Converts raw screen pixels to the 480-wide virtual space. For example, on a 1080-pixel-wide
     * screen a touch at x 200 maps to 200 * 480 / 1080 ≈ 88.9.
     */
    private final float SCREENWIDTHRATIO = 480.0f / Gdx.graphics.getWidth();
    private final float SCREENHEIGHTRATIO = 750.0f / Gdx.graphics.getHeight();
    private SpriteBatch sb = new SpriteBatch();
    private Preferences prefs = Gdx.app.getPreferences("my-preferences");
    private int level;
    private Texture background;
    private Eye eye;
    private Tongue tongue;
    private Texture backBtn;
    private Rectangle backBounds;
    private BitmapFont font;
    private BitmapFont font2;
    private Music music;
    private Music musicClick;
    private boolean sound;
    private FreeTypeFontGenerator generator;

    public CopyrightState(GameStateManager gsm, int mLevel){
        super(gsm);
        level = mLevel;
        // Sound defaults to on when the preference was never saved.
        sound = prefs.getBoolean("sound", true);
        backBtn = new Texture("backButton.png");
        // The bounds match where the button is drawn in render, at 40, 575, with the texture's own
        // size.
        backBounds = new Rectangle(40, 575, backBtn.getWidth(), backBtn.getHeight());
        eye = new Eye(205, 672, 1);
        tongue = new Tongue(183, 546);
        cam.setToOrtho(false, 480, 750);
        background = new Texture("interBackground.png");

        generator = new FreeTypeFontGenerator(Gdx.files.internal("FLUBBER_.TTF"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 11;
        // Glyphs exist only for these characters, so any credit text drawn with this font must
        // keep to them.
        parameter.characters = "QWERTYUIOPLKJHGFDSAZXCVBNMqwertyuioplkjhgfdsazxcvbnm1234567890(),.'?/:";
        font = generator.generateFont(parameter);
        font.setColor(Color.BLACK);

        FreeTypeFontGenerator.FreeTypeFontParameter parameter2 = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter2.size = 55;
        // Only the letters of the title word drawn in render are generated.
        parameter2.characters = "BOB";
        font2 = generator.generateFont(parameter2);
        font2.setColor(Color.SCARLET);

        music = Gdx.audio.newMusic(Gdx.files.internal("menuState.mp3"));
        music.setLooping(true);
        music.setVolume(0.2f);

        if (sound) music.play();

        musicClick = Gdx.audio.newMusic(Gdx.files.internal("musicClick.mp3"));
        musicClick.setLooping(false);
        musicClick.setVolume(0.5f);
        if (sound) musicClick.play();
    }

    /**
     * Input is polled in update instead.
     */
    @Override
    public void handleInput() {
    }

    @Override
    public void update(float dt) {
        eye.update(dt);
        tongue.update(dt);

        if (Gdx.input.justTouched()){
            Vector3 tmp = new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0);
            // Touch y grows downward while the camera's y grows upward, hence 750 minus the scaled
            // y. A touch at y 400 on a 1920-high screen lands at 750 - 400 * 750 / 1920 = 593.75.
            if(backBounds.contains(tmp.x * SCREENWIDTHRATIO, 750 - tmp.y * SCREENHEIGHTRATIO)){
                gsm.set(new PanelState(gsm, level));
            }
        }

        // Registers this state as the input processor on every frame. All of its callbacks return
        // false, so the back button works only through the polling above.
        Gdx.input.setInputProcessor(this);
    }

    @Override
    public void render() {
        sb.setProjectionMatrix(cam.combined);
        sb.begin();
        sb.draw(background, 0, 0);
        font2.draw(sb, "BOB", 55, 550);
        sb.draw(eye.getEye(), eye.getPosition().x, eye.getPosition().y);
        sb.draw(tongue.getTongue(), tongue.getPosition().x, tongue.getPosition().y);
        sb.draw(backBtn, 40, 575);

        // Levels 1 to 4 each have a credit, and any other level shows none.
        if (level == 1) {
            font.draw(sb, "Modestly Rude by Sam Doe (c) copyright 2009 Licensed under\na Creative Commons Attribution (3.0) license.\nhttp://dig.ccmixter.org/files/artistone/19015", 40, 400);
        } else if (level == 2) {
            font.draw(sb, "I Dunno (Grapes of Wrath Mix) by artisttwo (c) copyright 2017\nLicensed under a Creative Commons Attribution (3.0) license.\nhttp://dig.ccmixter.org/files/artistthree/56346 Ft: singerone, singertwo, singerthree", 40, 400);
        } else if (level == 3){
            font.draw(sb, "Bass17w21 by artistfour (c) copyright 2017 Licensed under a Creative\nCommons Attribution Noncommercial  (3.0) license.\nhttp://dig.ccmixter.org/files/artistfour/56050 Ft: singerfour", 40, 400);
        } else if (level == 4){
            font.draw(sb, "Spinnin' by Pat (c) copyright 2011 Licensed under a Creative Commons\nAttribution (3.0) license.\nhttp://dig.ccmixter.org/files/artistfive/32423 Ft: artisttwo", 40, 400);
        }

        sb.end();
    }

    @Override
    public void dispose() {
        background.dispose();
        generator.dispose();
        font.dispose();
        font2.dispose();
        backBtn.dispose();
        sb.dispose();
        musicClick.dispose();
        music.dispose();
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
