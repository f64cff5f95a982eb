/*
 * One run of a level. The Chameleon moves by its own update, the camera follows it, and each frame
 * update tests the chameleon's bounds against every object on the road. Whatever falls below the
 * view's bottom edge is moved TRACK units ahead, so a fixed set of objects repeats along an
 * endless road. Fatal contacts go through hit(), which spends the armor or sets over. After that,
 * update only animates the fire and, a second later, calls end() once; end() stores the high score
 * and shows the interstitial, whose callback returns to the level's panel.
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
import com.badlogic.gdx.utils.Array;
import com.evvivik.game.sprites.Chameleon;
import com.evvivik.game.sprites.Coin;
import com.evvivik.game.sprites.Fire;
import com.evvivik.game.sprites.HideCoin;
import com.evvivik.game.sprites.HidePrey;
import com.evvivik.game.sprites.HideStuff;
import com.evvivik.game.sprites.Predator;
import com.evvivik.game.sprites.Prey;
import com.evvivik.game.sprites.Puddle;
import com.evvivik.game.sprites.Snake;
import com.evvivik.game.sprites.Stuff;

import java.util.Random;

/**
 * One run of a level. The chameleon climbs by itself and the player touches the left, middle or
 * right third of the screen to change its lane. A bomb, an obstacle, a snake or the predator ends
 * the run; about a second later the high score is stored and the interstitial leads back to the
 * level's panel.
 */
public class PlayState extends State {
    /**
     * The chameleon's lanes, in line with those of the sprites: it meets what lies in its lane.
     */
    private static final int[] LANE_X = {25, 190, 355};
    /**
     * Stuff's and Snake's lanes, where HideStuff is put too, and Coin's, where HideCoin is put.
     */
    private static final int[] STUFF_LANE_X = {10, 175, 340};
    private static final int[] COIN_LANE_X = {45, 205, 365};
    /**
     * Whatever drops below the camera is placed this far ahead again, so each keeps its place in
     * the 1800-unit cycle of the road.
     */
    private static final int TRACK = 1800;
    /**
     * The tracks that CopyrightState credits for levels 1 to 4.
     */
    private static final String[] MUSIC = {"modestlyRude.mp3", "iDunno.mp3", "bass17w21.mp3", "spinnin.mp3"};

    private final float SCREENWIDTHRATIO = 480.0f / Gdx.graphics.getWidth();
    private SpriteBatch sb = new SpriteBatch();
    private Preferences prefs = Gdx.app.getPreferences("my-preferences");
    private Random rand = new Random();
    private int level;
    private int score;
    /**
     * armor comes from a HideCoin and absorbs one hit. hidden comes from HideStuff and lasts
     * hideTime seconds, during which the predator cannot hit.
     */
    private boolean armor;
    private boolean hidden;
    private float hideTime;
    /**
     * over is set by the fatal hit. ended keeps end() to a single call, because update keeps being
     * called until the interstitial's callback switches state.
     */
    private boolean over;
    private float overTime;
    private boolean ended;

    private Texture background;
    private Chameleon chameleon;
    private Array<Prey> preys = new Array<Prey>();
    private Array<Stuff> stuffs = new Array<Stuff>();
    private Snake snake;
    private Predator predator;
    private Coin coin;
    private HideCoin hideCoin;
    private HideStuff hideStuff;
    private HidePrey hidePrey;
    private Puddle puddle;
    private Fire fire;
    private FreeTypeFontGenerator generator;
    private BitmapFont font;
    private Music music;

    public PlayState(GameStateManager gsm, int mLevel) {
        super(gsm);
        level = mLevel;
        cam.setToOrtho(false, 480, 750);

        background = new Texture("playBackground" + level + ".png");
        chameleon = new Chameleon(LANE_X[1], 80, level);
        // Prey start 450 apart, at 300, 750, 1200 and 1650, so four of them fill one 1800-unit
        // cycle evenly. The two Stuffs sit 900 apart, at 450 and 1350.
        for (int i = 0; i < 4; i++) {
            preys.add(new Prey(300 + 450 * i, level));
        }
        stuffs.add(new Stuff(450, level));
        stuffs.add(new Stuff(1350, level));
        coin = new Coin(COIN_LANE_X[1], 600);
        coin.reposition(600);
        snake = new Snake(STUFF_LANE_X[1], 900, level);
        snake.reposition(900);
        // The hide spot and hide coin start in random lanes, and get a new random lane each time
        // they are moved ahead.
        hideStuff = new HideStuff(STUFF_LANE_X[rand.nextInt(3)], 1050, level);
        puddle = new Puddle(0, 1500);
        hideCoin = new HideCoin(COIN_LANE_X[rand.nextInt(3)], 1800, level);
        hidePrey = new HidePrey(LANE_X[1], 80, level);
        predator = new Predator(0, 0, level);
        // The predator starts at 2000, beyond the first cycle, and is later placed relative to the
        // camera rather than by TRACK.
        predator.reposition(2000);

        generator = new FreeTypeFontGenerator(Gdx.files.internal("FLUBBER_.TTF"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 30;
        // font only draws the score.
        parameter.characters = "SCORE0123456789";
        font = generator.generateFont(parameter);
        font.setColor(Color.WHITE);

        music = loadMusic(MUSIC[level - 1], true, 0.2f, prefs.getBoolean("sound", true));

        // The banner stays hidden for the run; end() shows it again.
        gsm.getAdsController().hideBannerAd();
    }

    @Override
    public void handleInput() {
        if (!over && Gdx.input.justTouched()) {
            // The screen's left, middle and right thirds pick the lane.
            int lane = Math.min((int) (Gdx.input.getX() * SCREENWIDTHRATIO / 160), 2);
            chameleon.getPosition().x = LANE_X[lane];
        }
    }

    @Override
    public void update(float dt) {
        handleInput();
        // While over, the return skips all movement and collision, so the scene freezes around the
        // fire.
        if (over) {
            fire.update(dt);
            overTime += dt;
            // Without the !ended guard, end() would be called on every frame after the first
            // second until the callback replaces this state.
            if (overTime >= 1 && !ended) {
                ended = true;
                end();
            }
            return;
        }

        chameleon.update(dt);
        // The view is 750 high, so bottom = chameleon y + 295 - 375 = chameleon y - 80. The
        // chameleon starts at y 80, which puts bottom at 0 on the first frame.
        cam.position.y = chameleon.getPosition().y + 295;
        cam.update();
        float bottom = cam.position.y - 375;
        Rectangle bounds = chameleon.getBounds();

        if (hidden) {
            hideTime -= dt;
            // hideTime counts down from 3, and the hide sprite follows the chameleon until it runs
            // out.
            hidden = hideTime > 0;
            hidePrey.reposition(chameleon.getPosition().x, chameleon.getPosition().y);
        }

        for (Prey prey : preys) {
            // A prey moves only once its full height is below bottom. At y 300 with height 60 and
            // bottom 400, 360 < 400, so it goes to 2100.
            if (prey.getPosPrey().y + prey.getPreyBound().height < bottom) {
                prey.reposition(prey.getPosPrey().y + TRACK);
                prey.makeUnClicked();
                prey.dispose();
                prey.updatePrey(level);
            } else if (!prey.getClicked() && prey.eats(bounds)) {
                // makeClicked marks the prey so it counts only once and render stops drawing it.
                // Kind 0 is a hit; a prey matching the chameleon's colour scores 100, so level 1's
                // figure of 2000 takes 20 matches.
                prey.makeClicked();
                if (prey.getPreyKind() == 0) {
                    hit();
                } else if (prey.getColor() == chameleon.getColor()) {
                    score += 100;
                }
            }
        }

        for (Stuff stuff : stuffs) {
            if (stuff.getPosStuff().y + stuff.getStuffBound().height < bottom
                    || (stuff.collides(bounds) && hit())) {
                stuff.reposition(stuff.getPosStuff().y + TRACK);
            }
        }

        snake.update(dt);
        if (snake.getPosition().y + snake.getBounds().height < bottom
                || (snake.collides(bounds) && hit())) {
            snake.reposition(snake.getPosition().y + TRACK);
        }

        predator.update(dt);
        if (predator.getPosition().y + predator.getBounds().height < bottom
                || (!hidden && predator.getBounds().overlaps(bounds) && hit())) {
            predator.reposition(cam.position.y + 375 + 1000);
        }

        coin.update(dt);
        if (coin.getCoinBound().overlaps(bounds)) {
            // The bonus count is shared by all levels and is stored and flushed at once, so a coin
            // counts even if the run then ends.
            prefs.putInteger("bonus", prefs.getInteger("bonus", 0) + 1);
            prefs.flush();
            coin.reposition(coin.getPosition().y + TRACK);
        } else if (coin.getPosition().y + coin.getCoinBound().height < bottom) {
            coin.reposition(coin.getPosition().y + TRACK);
        }

        if (hideCoin.getBounds().overlaps(bounds)) {
            armor = true;
            chameleon.updateChameleon(true, false);
            hideCoin.reposition(COIN_LANE_X[rand.nextInt(3)], hideCoin.getPosHideCoin().y + TRACK);
        } else if (hideCoin.getPosHideCoin().y + hideCoin.getBounds().height < bottom) {
            hideCoin.reposition(COIN_LANE_X[rand.nextInt(3)], hideCoin.getPosHideCoin().y + TRACK);
        }

        // A hide spot is not moved on pickup. The !hidden guard stops it from restarting the
        // 3-second timer while the chameleon still overlaps it, and it moves ahead only after
        // dropping below bottom.
        if (!hidden && hideStuff.getBounds().overlaps(bounds)) {
            hidden = true;
            hideTime = 3;
            chameleon.updateChameleon(false, true);
            hidePrey.reposition(chameleon.getPosition().x, chameleon.getPosition().y);
        } else if (hideStuff.getPosHide().y + hideStuff.getBounds().height < bottom) {
            hideStuff.reposition(STUFF_LANE_X[rand.nextInt(3)], hideStuff.getPosHide().y + TRACK);
        }

        puddle.update(dt);
        if (puddle.getPosition().y + puddle.getPuddle().getRegionHeight() < bottom) {
            puddle.reposition(puddle.getPosition().y + TRACK);
        }
    }

    /**
     * A hit that would end the run. Armor absorbs it instead: the chameleon takes a random colour
     * again and true is returned, so that what hit it is placed ahead.
     */
    private boolean hit() {
        // A second fatal contact in the same frame, such as stuff and snake together, returns here
        // without making another Fire.
        if (over) {
            return false;
        }
        if (armor) {
            armor = false;
            chameleon.updateChameleon(false, false);
            return true;
        }
        over = true;
        fire = new Fire(chameleon.getPosition().x, chameleon.getPosition().y);
        // Returning false on a fatal hit leaves the obstacle in place beside the fire.
        return false;
    }

    private void end() {
        // The stored high score only ever rises. A missing key reads as 0, so any positive score
        // is stored on a first run.
        if (score > prefs.getInteger("highscore" + level, 0)) {
            prefs.putInteger("highscore" + level, score);
            prefs.flush();
        }
        gsm.getAdsController().showBannerAd();
        // The switch to PanelState waits in this callback. AndroidLauncherTest shows the launcher
        // posting it to the application's runnables whether or not an ad was loaded.
        gsm.getAdsController().showInterstitialAd(new Runnable() {
            @Override
            public void run() {
                music.stop();
                gsm.set(new PanelState(gsm, level));
            }
        });
    }

    @Override
    public void render() {
        sb.setProjectionMatrix(cam.combined);
        sb.begin();
        // Two copies of the background, one screen apart, cover the camera wherever it is.
        float bottom = cam.position.y - 375;
        // Snaps to the 750-unit tile below bottom: bottom 1000 gives copies at 750 and 1500,
        // covering the view's 1000 to 1750.
        sb.draw(background, 0, bottom - bottom % 750);
        sb.draw(background, 0, bottom - bottom % 750 + 750);
        sb.draw(puddle.getPuddle(), puddle.getPosition().x, puddle.getPosition().y);
        sb.draw(hideStuff.getHide(), hideStuff.getPosHide().x, hideStuff.getPosHide().y);
        for (Stuff stuff : stuffs) {
            sb.draw(stuff.getStuff(), stuff.getPosStuff().x, stuff.getPosStuff().y);
        }
        sb.draw(snake.getSnake(), snake.getPosition().x, snake.getPosition().y);
        sb.draw(coin.getCoin(), coin.getPosition().x, coin.getPosition().y);
        sb.draw(hideCoin.getHideCoin(), hideCoin.getPosHideCoin().x, hideCoin.getPosHideCoin().y);
        for (Prey prey : preys) {
            if (!prey.getClicked()) {
                sb.draw(prey.getPrey(), prey.getPosPrey().x, prey.getPosPrey().y);
            }
        }
        // The chameleon is drawn after the prey and obstacles so it sits on top; the hide sprite,
        // predator and fire are drawn over it.
        sb.draw(chameleon.getChameleon(), chameleon.getPosition().x, chameleon.getPosition().y);
        if (hidden) {
            sb.draw(hidePrey.getHide(), hidePrey.getPosHide().x, hidePrey.getPosHide().y);
        }
        sb.draw(predator.getPredator(), predator.getPosition().x, predator.getPosition().y);
        if (over) {
            sb.draw(fire.getFire(), fire.getPosition().x, fire.getPosition().y);
        }
        // cam.position.y + 360 is 15 units below the view's top edge, so the score stays on screen
        // as the camera climbs.
        font.draw(sb, "SCORE " + score, 10, cam.position.y + 360);
        sb.end();
    }

    @Override
    public void dispose() {
        background.dispose();
        chameleon.dispose();
        for (Prey prey : preys) {
            prey.dispose();
        }
        for (Stuff stuff : stuffs) {
            stuff.dispose();
        }
        snake.dispose();
        predator.dispose();
        coin.dispose();
        hideCoin.dispose();
        hideStuff.dispose();
        hidePrey.dispose();
        puddle.dispose();
        // fire exists only once a fatal hit has happened.
        if (fire != null) {
            fire.dispose();
        }
        font.dispose();
        generator.dispose();
        sb.dispose();
        music.dispose();
    }
}
