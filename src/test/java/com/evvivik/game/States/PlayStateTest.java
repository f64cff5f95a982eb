/*
 * Plays level 1 of PlayState through a TrackingStateManager on the headless backend, setting
 * sprites in place by hand and stepping frames to check scoring, game over, armour, hiding, coins
 * and stored high scores. setUp opens the level by touching its panel and reads the private
 * chameleon and prey array by reflection. It then pushes every other sprite to x = -1000, so each
 * test starts on an empty road. A test puts one sprite on the chameleon, runs frame, and reads
 * PlayState's private fields or the "my-preferences" store that HeadlessGdx.start has cleared. Ads
 * are a mock, so the interstitial's runnable runs only when a test runs it.
 */
package com.evvivik.game.States;

import static com.evvivik.game.HeadlessGdx.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.evvivik.game.AdsController;
import com.evvivik.game.HeadlessGdx;
import com.evvivik.game.ToastInterface;
import com.evvivik.game.sprites.Chameleon;
import com.evvivik.game.sprites.Coin;
import com.evvivik.game.sprites.HideCoin;
import com.evvivik.game.sprites.HideStuff;
import com.evvivik.game.sprites.Predator;
import com.evvivik.game.sprites.Prey;
import com.evvivik.game.sprites.Snake;
import com.evvivik.game.sprites.Stuff;

import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

public class PlayStateTest {
    private AdsController ads;
    private Preferences prefs;
    private TrackingStateManager gsm;
    private PlayState play;
    private Chameleon chameleon;
    private Array<Prey> preys;

    /**
     * Opens level 1 from its panel, then moves everything off the road, so that only what a test
     * puts in the chameleon's way meets it.
     */
    @Before
    public void setUp() throws Exception {
        HeadlessGdx.start();
        prefs = Gdx.app.getPreferences("my-preferences");
        ads = mock(AdsController.class);
        gsm = new TrackingStateManager(ads, mock(ToastInterface.class));
        gsm.push(new PanelState(gsm, 1));
        // The touch at (240, 340) on the level-1 panel, held for one update, replaces the panel
        // with PlayState; release clears the mocked touch before the tests' own frames.
        HeadlessGdx.touch(240, 340);
        gsm.update(0.01f);
        HeadlessGdx.release();
        // gsm.top is the state last pushed or set, so this cast holds only if that one update put
        // a PlayState on top.
        play = (PlayState) gsm.top;
        chameleon = field(play, "chameleon");
        preys = field(play, "preys");
        for (Prey prey : preys) {
            // At x = -1000 a bound lies far left of the 480-wide world and cannot overlap the
            // chameleon until a test moves it back.
            prey.getPreyBound().x = -1000;
        }
        for (Stuff stuff : PlayStateTest.<Array<Stuff>>of(play, "stuffs")) {
            stuff.getStuffBound().x = -1000;
        }
        PlayStateTest.<Snake>of(play, "snake").getPosition().x = -1000;
        PlayStateTest.<Predator>of(play, "predator").getPosition().x = -1000;
        PlayStateTest.<Coin>of(play, "coin").getPosition().x = -1000;
        PlayStateTest.<HideCoin>of(play, "hideCoin").reposition(-1000, 0);
        PlayStateTest.<HideStuff>of(play, "hideStuff").reposition(-1000, 0);
    }

    /**
     * Same as HeadlessGdx.field, but callable as PlayStateTest.<T>of, so a type argument can be
     * given where nothing is assigned to infer it from, as in a for-each or a chained call.
     */
    private static <T> T of(Object owner, String name) throws Exception {
        return field(owner, name);
    }

    /**
     * One game-loop step: update with the given seconds, then render.
     */
    private void frame(float dt) {
        gsm.update(dt);
        gsm.render();
    }

    /**
     * Gives the prey a new kind until it is a bomb, or else a prey of the chameleon's colour, and
     * puts it on the chameleon.
     */
    private Prey preyOnChameleon(int index, boolean bomb) {
        Prey prey = preys.get(index);
        // dispose and updatePrey(1) give the prey a new kind and colour. Kind 0 counts as the bomb
        // here, so the loop stops on kind 0 when a bomb is wanted, and otherwise on a non-zero
        // kind whose colour matches the chameleon's.
        do {
            prey.dispose();
            prey.updatePrey(1);
        } while (bomb ? prey.getPreyKind() != 0 : prey.getPreyKind() == 0 || prey.getColor() != chameleon.getColor());
        onChameleon(prey.getPreyBound());
        return prey;
    }

    private void onChameleon(Rectangle bounds) {
        // Five units above the chameleon's bound corner, the rectangle overlaps its bound on the
        // next update.
        bounds.setPosition(chameleon.getBounds().x, chameleon.getBounds().y + 5);
    }

    private boolean over() throws Exception {
        return PlayStateTest.<Boolean>of(play, "over");
    }

    @Test
    public void aRunSteersScoresEndsOnABombAndReturnsToThePanel() throws Exception {
        // Opening the play state has already hidden the banner once.
        verify(ads).hideBannerAd();
        HeadlessGdx.touch(400, 300);
        frame(0.01f);
        HeadlessGdx.release();
        // One 0.01 s frame with a touch at x = 400 leaves the chameleon's x at exactly 355.
        assertEquals(355, chameleon.getPosition().x, 0);

        preyOnChameleon(0, false);
        frame(0.01f);
        // One matching prey is worth 100 points.
        assertEquals(100, (int) PlayStateTest.<Integer>of(play, "score"));

        preyOnChameleon(1, true);
        frame(0.01f);
        assertTrue(over());
        // 0.5 s after the bomb, the run is over but no interstitial has been asked for yet.
        frame(0.5f);
        verify(ads, never()).showInterstitialAd(any(Runnable.class));
        // After another 0.6 s, 1.1 s in all, the run ends: score 100 is saved as level 1's high
        // score, the banner comes back, and an interstitial is asked for with a runnable.
        frame(0.6f);
        assertEquals(100, prefs.getInteger("highscore1", 0));
        verify(ads).showBannerAd();
        ArgumentCaptor<Runnable> then = ArgumentCaptor.forClass(Runnable.class);
        verify(ads).showInterstitialAd(then.capture());
        // The mock never runs the runnable, so it is run here; that runnable is what puts the
        // panel back.
        then.getValue().run();
        assertTrue(gsm.top instanceof PanelState);
    }

    @Test
    public void anEatenPreyCountsOnce() throws Exception {
        preyOnChameleon(0, false);
        frame(0.01f);
        // A second frame with the same prey still on the chameleon leaves the score at 100.
        frame(0.01f);
        assertEquals(100, (int) PlayStateTest.<Integer>of(play, "score"));
    }

    @Test
    public void aRunThatDoesNotBeatTheHighScoreLeavesIt() throws Exception {
        prefs.putInteger("highscore1", 500);
        // A bomb first ends the run with a score below the stored 500.
        preyOnChameleon(0, true);
        frame(0.01f);
        frame(1.1f);
        verify(ads).showInterstitialAd(any(Runnable.class));
        assertEquals(500, prefs.getInteger("highscore1", 0));
    }

    @Test
    public void armorAbsorbsOneHit() throws Exception {
        Texture skin = chameleon.getChameleon().getTexture();
        HideCoin hideCoin = of(play, "hideCoin");
        hideCoin.reposition(chameleon.getBounds().x, chameleon.getBounds().y + 5);
        frame(0.01f);
        // The mock GL gives each live texture handle 1, and a deleted texture's handle reads 0, so
        // 0 means the chameleon's first skin was released when it took the hideCoin.
        assertEquals(0, skin.getTextureObjectHandle());
        onChameleon(PlayStateTest.<Array<Stuff>>of(play, "stuffs").get(0).getStuffBound());
        frame(0.01f);
        // With armour on, hitting the first stuff does not end the run.
        assertFalse(over());
        Snake snake = of(play, "snake");
        snake.getPosition().set(chameleon.getBounds().x, chameleon.getBounds().y + 5);
        frame(0.01f);
        // The armour is gone after that hit, so the snake now ends the run.
        assertTrue(over());
    }

    @Test
    public void hidingKeepsThePredatorOffForThreeSeconds() throws Exception {
        HideStuff hideStuff = of(play, "hideStuff");
        hideStuff.reposition(chameleon.getBounds().x, chameleon.getBounds().y + 5);
        frame(0.01f);
        Predator predator = of(play, "predator");
        predator.getPosition().set(chameleon.getBounds().x, chameleon.getBounds().y + 5);
        frame(0.01f);
        // Right after hiding, a predator on the chameleon does not end the run.
        assertFalse(over());
        // This one frame moves 3 s past the hiding, and the predator, put back on the chameleon,
        // then ends the run.
        frame(3f);
        predator.getPosition().set(chameleon.getBounds().x, chameleon.getBounds().y + 5);
        frame(0.01f);
        assertTrue(over());
    }

    @Test
    public void aCoinAddsOneToTheStoredBonus() throws Exception {
        prefs.putInteger("bonus", 4);
        Coin coin = of(play, "coin");
        coin.getPosition().set(chameleon.getBounds().x, chameleon.getBounds().y + 5);
        frame(0.01f);
        // The bonus is checked after a second frame; stored 4 becomes 5.
        frame(0.01f);
        assertEquals(5, prefs.getInteger("bonus", 0));
    }
}
