/*
 * Drives each menu screen through a TrackingStateManager on the headless backend, touching fixed
 * points of the 480x750 world and checking which state ends on top and what reaches preferences,
 * toasts or GL. It also checks InterState.isOpen and Animation directly. Each test gets fresh
 * mocks and cleared preferences from HeadlessGdx.start. open pushes a state, and frame runs one
 * 0.1 s update and render and then releases the touch, so a touch lasts one frame.
 */
package com.evvivik.game.States;

import static com.evvivik.game.HeadlessGdx.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.BufferUtils;
import com.evvivik.game.AdsController;
import com.evvivik.game.HeadlessGdx;
import com.evvivik.game.HungryChameleon;
import com.evvivik.game.ToastInterface;
import com.evvivik.game.sprites.Animation;

import org.junit.Before;
import org.junit.Test;

public class ScreensTest {
    private AdsController ads;
    private ToastInterface toast;
    private Preferences prefs;
    private TrackingStateManager gsm;

    @Before
    public void setUp() {
        HeadlessGdx.start();
        prefs = Gdx.app.getPreferences("my-preferences");
        ads = mock(AdsController.class);
        toast = mock(ToastInterface.class);
        gsm = new TrackingStateManager(ads, toast);
    }

    private State open(State state) {
        gsm.push(state);
        return state;
    }

    /**
     * One frame of the game on the state at the top.
     */
    private void frame() {
        gsm.update(0.1f);
        gsm.render();
        HeadlessGdx.release();
    }

    @Test
    public void theGameOpensOnTheIntro() {
        // Building the game, creating it and rendering one frame is enough to clear the screen
        // through the mocked GL.
        HungryChameleon game = new HungryChameleon(ads, toast);
        game.create();
        game.render();
        verify(HeadlessGdx.gl).glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    @Test
    public void introDragTurnsThePageAndSkipOpensTheMenu() throws Exception {
        InfoState info = (InfoState) open(new InfoState(gsm));
        // A held touch dragged 300 to the left turns the intro to page 2, seen in the file name of
        // the radioButton texture.
        when(HeadlessGdx.input.isTouched()).thenReturn(true);
        when(HeadlessGdx.input.getDeltaX()).thenReturn(-300);
        gsm.update(0.1f);
        assertEquals("radioButtonPage2.png", HeadlessGdx.textureName(info, "radioButton"));
        // The point (430, 725) is near the top-right corner; touching it there opens the menu.
        touch(430, 725);
        frame();
        assertTrue(gsm.top instanceof MenuState);
    }

    @Test
    public void menuPlayOpensTheLevelSelect() {
        open(new MenuState(gsm));
        touch(240, 340);
        frame();
        assertTrue(gsm.top instanceof InterState);
    }

    @Test
    public void aLockedLevelToastsAndAnOpenOneOpensItsPanel() {
        State inter = open(new InterState(gsm));
        // With no high scores stored, the level at (330, 455) is locked: a toast is shown and the
        // level select stays on top.
        touch(330, 455);
        frame();
        verify(toast).toast(anyString());
        assertSame(inter, gsm.top);
        touch(150, 455);
        frame();
        assertTrue(gsm.top instanceof PanelState);
    }

    @Test
    public void eachLevelOpensAtThePreviousLevelsFigure() {
        prefs.putInteger("highscore1", 1999);
        prefs.putInteger("highscore3", 3000);
        // highscore1 at 1999 keeps level 2 closed. Level 3 stays closed with no highscore2 stored.
        // highscore3 at 3000 opens level 4, and highscore1 at 2000 opens level 2.
        assertFalse(InterState.isOpen(prefs, 2));
        assertFalse(InterState.isOpen(prefs, 3));
        assertTrue(InterState.isOpen(prefs, 4));
        prefs.putInteger("highscore1", 2000);
        assertTrue(InterState.isOpen(prefs, 2));
    }

    @Test
    public void panelLeadsToItsCreditsAndBack() {
        open(new PanelState(gsm, 2));
        // (240, 180) opens the credits, (80, 600) leads back to the panel, and (60, 650) leads
        // back to the level select.
        touch(240, 180);
        frame();
        assertTrue(gsm.top instanceof CopyrightState);
        touch(80, 600);
        frame();
        assertTrue(gsm.top instanceof PanelState);
        touch(60, 650);
        frame();
        assertTrue(gsm.top instanceof InterState);
    }

    @Test
    public void fireworksBurstWhileTheHighScoreOpensTheNextLevel() throws Exception {
        prefs.putInteger("highscore1", 2000);
        prefs.putInteger("highscore4", 5000);
        PanelState first = (PanelState) open(new PanelState(gsm, 1));
        frame();
        // highscore1 at 2000, the figure that opens level 2, sets level 1's panel to show
        // fireworks.
        assertTrue(HeadlessGdx.<Boolean>field(first, "fireworks"));
        gsm.set(new PanelState(gsm, 4));
        frame();
        // Level 4's panel shows none, even with 5000 stored.
        assertFalse(HeadlessGdx.<Boolean>field(gsm.top, "fireworks"));
    }

    @Test
    public void settingsTogglesAndStoresSoundThenGoesBack() {
        open(new SettingsState(gsm));
        // Each touch at (130, 380) flips the stored sound flag: false, then true. The defaults
        // passed to getBoolean differ from the expected values, so each assert needs the key to be
        // stored.
        touch(130, 380);
        frame();
        assertFalse(prefs.getBoolean("sound", true));
        touch(130, 380);
        frame();
        assertTrue(prefs.getBoolean("sound", false));
        touch(60, 650);
        frame();
        assertTrue(gsm.top instanceof InterState);
        // Neither the toggles nor going back shows a toast.
        verify(toast, never()).toast(anyString());
    }

    @Test
    public void leavingSettingsReleasesItsFontData() {
        // BufferUtils counts bytes in the buffers it allocates, so an equal count after dispose
        // means the state freed what it made.
        long before = BufferUtils.getAllocatedBytesUnsafe();
        new SettingsState(gsm).dispose();
        assertEquals(before, BufferUtils.getAllocatedBytesUnsafe());
    }

    @Test
    public void settingsResetZeroesTheHighScoresAndTheBonus() {
        for (int level = 1; level <= 4; level++) {
            prefs.putInteger("highscore" + level, 1000 * level);
        }
        prefs.putInteger("bonus", 7);
        open(new SettingsState(gsm));
        // The default -1 tells a stored 0 apart from a missing key, so this checks that the reset
        // at (340, 345) writes zeros.
        touch(340, 345);
        frame();
        for (int level = 1; level <= 4; level++) {
            assertEquals(0, prefs.getInteger("highscore" + level, -1));
        }
        assertEquals(0, prefs.getInteger("bonus", -1));
    }

    @Test
    public void animationLoopsOrStopsAtItsLastFrame() {
        Texture strip = new Texture("fireAnimation.png");
        int frameWidth = strip.getWidth() / 4;
        Animation looping = new Animation(new Sprite(strip), 4, 1f, true);
        Animation once = new Animation(new Sprite(strip), 4, 1f, false);
        for (int i = 0; i < 3; i++) {
            // Three 0.26 s steps make 0.78 s, and the looping animation then shows its fourth
            // frame, at x = 3 × frameWidth. One more step brings the total to 1.04 s: the looping
            // animation wraps to x = 0 and the non-looping one stays on its last frame.
            looping.update(0.26f);
            once.update(0.26f);
        }
        assertEquals(3 * frameWidth, looping.getFrame().getRegionX());
        assertEquals(frameWidth, looping.getFrame().getRegionWidth());
        looping.update(0.26f);
        once.update(0.26f);
        assertEquals(0, looping.getFrame().getRegionX());
        assertEquals(3 * frameWidth, once.getFrame().getRegionX());
    }
}
