/*
 * Models the player-controlled chameleon, which climbs up the screen at a set speed while playing
 * a 4-frame animation. A call to updateChameleon swaps its skin: armor always gives the green
 * armor sheet, otherwise one of four colored sheets is picked at random, and getColor reports the
 * matching color code. The level chosen at construction sets how fast the animation cycles. update
 * must run every frame so that position and the collision rectangle stay in step.
 */
package com.evvivik.game.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class Chameleon {
    private Vector2 position;
    private Animation chameleonAnimation;
    /**
     * Speed in world units per second. Positive values move the chameleon up.
     */
    private int movement = 175;
    private Rectangle bounds;
    private Random rand = new Random();
    private boolean invis;
    private Texture texture;
    private int color; //0 = blue, 1 = red, 2 = green, 3 = yellow
    /**
     * Seconds per animation cycle. It is read only when updateChameleon builds a new Animation.
     */
    private float cycleTime = .65f;

    public Chameleon(float x, float y, int mLevel) {
        position = new Vector2(x, y);
        // Higher levels cycle the animation faster. Any level other than 1 to 4 keeps the default
        // of 0.65.
        if (mLevel == 1) {
            cycleTime = .65f;
        } else if (mLevel == 2) {
            cycleTime = .6f;
        } else if (mLevel == 3) {
            cycleTime = .55f;
        } else if (mLevel == 4) {
            cycleTime = .5f;
        }

        // The first skin has to be chosen before bounds are built, because the width is taken from
        // the texture.
        updateChameleon(false, false);

        // The texture width is split across the 4 animation frames, so the hitbox covers one
        // frame.
        bounds = new Rectangle(x, y, texture.getWidth() / 4, texture.getHeight());
    }

    public void update(float dt) {
        chameleonAnimation.update(dt);

        // The position moves by movement times dt. For example, 175 times 0.016 gives 2.8 units up
        // in one frame.
        position.add(0, movement * dt);

        bounds.setPosition(position.x, position.y);
    }

    public void updateChameleon(boolean mArmor, boolean mInvis) {
        invis = mInvis;
        // Releases the previous skin's texture; the constructor's first call has none.
        if (texture != null) {
            texture.dispose();
        }

        if (mArmor) {
            texture = new Texture("armor2.png");
            chameleonAnimation = new Animation(new Sprite(texture), 4, cycleTime, true);
            // The armor skin reports code 2, the same code as the green skin.
            color = 2;
        } else {
            // Picks a value from 1 to 4, which selects one of the four colored sheets below.
            int chameleonType = rand.nextInt(4) + 1;

            switch (chameleonType) {
                case 1:
                    texture = new Texture("prettyChameleonAnimBlue1.png");
                    chameleonAnimation = new Animation(new Sprite(texture), 4, cycleTime, true);
                    color = 0;
                    break;
                case 2:
                    texture = new Texture("prettyChameleonAnimGreen1.png");
                    chameleonAnimation = new Animation(new Sprite(texture), 4, cycleTime, true);
                    color = 2;
                    break;
                case 3:
                    texture = new Texture("prettyChameleonAnimRed1.png");
                    chameleonAnimation = new Animation(new Sprite(texture), 4, cycleTime, true);
                    color = 1;
                    break;
                case 4:
                    texture = new Texture("prettyChameleonAnimYellow1.png");
                    chameleonAnimation = new Animation(new Sprite(texture), 4, cycleTime, true);
                    color = 3;
                    break;
                default:
                    texture = new Texture("prettyChameleonAnimBlue1.png");
                    chameleonAnimation = new Animation(new Sprite(texture), 4, cycleTime, true);
                    color = 0;
                    break;
            }
        }
    }

    public void dispose() {
        texture.dispose();
    }

    public void updateMovement(int newMovement) {
        movement = newMovement;
    }

    /**
     * This changes only animations built later by updateChameleon, not the one that is already
     * running.
     */
    public void updateCycleTime(float newCycle) {
        cycleTime = newCycle;
    }

    public int getColor() {
        return color;
    }

    public Vector2 getPosition() {
        return position;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public Sprite getChameleon() {

        return chameleonAnimation.getFrame();
    }

}
