/*
 * Shows a two-page illustrated guide that the player swipes horizontally, with a skip control that
 * leads to MenuState. Text comes from the i18n/MyBundle bundle for the default locale and is drawn
 * at offsets from bgPosition, so everything on both pages moves together. update reads the drag
 * into the scroll offset HOR, clamps it to 0..480, moves bgPosition and swaps the page indicator
 * texture. render then draws from that position. handleInput is called first in update, so a skip
 * tap is checked before any scrolling happens.
 */
package com.evvivik.game.States;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.I18NBundle;
import com.evvivik.game.sprites.Eye;

import java.util.Locale;

public class InfoState extends State {
    private Vector2 bgPosition = new Vector2(0,0);
    private SpriteBatch sb = new SpriteBatch();
    private final float SCREENWIDTHRATIO = 480.0f / Gdx.graphics.getWidth();
    private final float SCREENHEIGHTRATIO = 750.0f / Gdx.graphics.getHeight();
    /**
     * Scroll offset built from raw drag pixels. A value of 0 shows page one and 480 shows page
     * two.
     */
    private int HOR = 0;

    /**
     * Field initializers run in textual order, so the handle and locale must come before the
     * bundle, and the bundle before the strings read from it.
     */
    FileHandle baseFileHandle = Gdx.files.internal("i18n/MyBundle");
    Locale locale = new Locale(Locale.getDefault().toString());
    I18NBundle MyBundle = I18NBundle.createBundle(baseFileHandle, locale);
    String info1 = MyBundle.get("info1");
    String info2 = MyBundle.get("info2");
    String info3 = MyBundle.get("info3");
    String info4 = MyBundle.get("info4");
    String skipp = MyBundle.get("skipp");
    String story = MyBundle.get("story");

    private Preferences prefs = Gdx.app.getPreferences("my-preferences");
    private Texture background;
    private Texture radioButton;
    private Texture skip;
    private Rectangle skipBounds;
    private Eye eye;
    private boolean sound;
    private FreeTypeFontGenerator generator;
    private BitmapFont font;
    private BitmapFont font2;
    private FreeTypeFontGenerator generator2;
    private BitmapFont font3;
    private Music music;
    private Music musicClick;

    public InfoState(GameStateManager gsm) {
        super(gsm);
        cam.setToOrtho(false, 480, 750);

        sound = prefs.getBoolean("sound", true);
        background = new Texture("info.png");
        radioButton = new Texture("radioButtonPage1.png");
        skip = new Texture("skip1.png");
        // The hit area starts 55 units left of the icon drawn at 420 and is 60 wider, so it also
        // covers the skip label drawn at 375.
        skipBounds = new Rectangle(365, 711, skip.getWidth() + 60, skip.getHeight());
        eye = new Eye(98, 465, 0);

        generator = new FreeTypeFontGenerator(Gdx.files.internal("Chisel Mark.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 15;
        // Glyphs are generated only for these characters, so translated texts drawn with this font
        // must keep to them.
        parameter.characters = "qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM,.'?1234";
        font = generator.generateFont(parameter);
        font.setColor(Color.BLACK);

        FreeTypeFontGenerator.FreeTypeFontParameter parameter2 = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter2.size = 20;
        parameter2.characters = "ATLtlaSKIPskip";
        font2 = generator.generateFont(parameter2);
        font2.setColor(Color.WHITE);

        generator2 = new FreeTypeFontGenerator(Gdx.files.internal("FLUBBER_.TTF"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter3 = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter3.size = 20;
        parameter3.characters = "BukibsStory'nHae";
        font3 = generator2.generateFont(parameter3);
        font3.setColor(Color.WHITE);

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
        if (Gdx.input.justTouched()){
            Vector3 tmp = new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0);
            if(skipBounds.contains(tmp.x * SCREENWIDTHRATIO, 750 - tmp.y * SCREENHEIGHTRATIO)){
                music.stop();
                gsm.set(new MenuState(gsm));
            }
        }
    }

    @Override
    public void update(float dt) {
        handleInput();
        eye.update(dt);
        if(Gdx.input.isTouched()){
            // Dragging left gives a negative delta, so HOR grows and the view moves toward page
            // two.
            HOR -= Gdx.input.getDeltaX();
        }
        // This check runs before the clamping. If a drag takes HOR from 470 to 500, bgPosition
        // keeps -470 this frame and HOR is clamped to 480, so the next frame sets -480.
        if(HOR <= 480 && HOR >= 0){
            bgPosition.x = -HOR;
        }
        if(HOR >= 480){
            HOR = 480;
        }
        if(HOR <= 0){
            HOR = 0;
        }

        // Release the previous page indicator before loading the new one
        if(bgPosition.x <= 0 && bgPosition.x > -220){
            radioButton.dispose();
            radioButton = new Texture("radioButtonPage1.png");
        } else if (bgPosition.x <= -220 && bgPosition.x > -480){
            radioButton.dispose();
            radioButton = new Texture("radioButtonPage2.png");
        }
    }

    @Override
    public void render() {
        sb.setProjectionMatrix(cam.combined);
        sb.begin();
        if(bgPosition.x <= 0 && bgPosition.x >= -480){
            sb.draw(background, bgPosition.x, 0);
        }
        // setToOrtho centers the camera at x 240, so the indicator is centered horizontally.
        sb.draw(radioButton, cam.position.x - radioButton.getWidth() / 2, 717);
        sb.draw(eye.getEye(), bgPosition.x + 250, bgPosition.y + 647);
        sb.draw(eye.getEye(), bgPosition.x + 250, bgPosition.y + 312);
        // Page two's items sit 480 units to the right of page one's, which is one screen width.
        sb.draw(eye.getEye(), bgPosition.x + 730, bgPosition.y + 647);
        sb.draw(eye.getEye(), bgPosition.x + 730, bgPosition.y + 312);

        font.draw(sb, info1, bgPosition.x + 35, bgPosition.y + 685);
        font.draw(sb, info2, bgPosition.x + 35, bgPosition.y + 345);
        font.draw(sb, info3, bgPosition.x + 513, bgPosition.y + 685);
        font.draw(sb, info4, bgPosition.x + 508, bgPosition.y + 353);
        font.draw(sb, "1", bgPosition.x + 450, bgPosition.y + 410);
        font.draw(sb, "2", bgPosition.x + 450, bgPosition.y + 70);
        font.draw(sb, "3", bgPosition.x + 930, bgPosition.y + 410);
        font.draw(sb, "4", bgPosition.x + 930, bgPosition.y + 70);

        // The skip label and story title are fixed on screen and do not scroll.
        font2.draw(sb, skipp, 375, 737);
        font3.draw(sb,story,10,740);
        sb.draw(skip, 420, 712);
        sb.end();
    }

    @Override
    public void dispose() {
        background.dispose();
        skip.dispose();
        eye.dispose();
        font.dispose();
        font2.dispose();
        font3.dispose();
        generator.dispose();
        generator2.dispose();
        sb.dispose();
        music.dispose();
        musicClick.dispose();
        radioButton.dispose();
    }
}
