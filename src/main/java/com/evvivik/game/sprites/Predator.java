/*
 * Models a predator that falls down the screen and plays an 8-frame animation. The level sets its
 * speed and which species is chosen. update moves it each frame, and reposition drops it back into
 * one of three lanes at a given height, moving the hitbox straight away. getPredType reports the
 * species that updatePredator picked.
 */
package com.evvivik.game.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class Predator {

    private Vector2 position;
    private Animation predatorAnimation;
    /**
     * Speed in world units per second. Negative values move the predator down.
     */
    private int movement = -150;
    private Rectangle bounds;
    private Random rand = new Random();
    private Texture texture;
    private int predType;

    public Predator(float x, float y, int mLevel) {
        // Higher levels fall faster. For example, at level 3 the speed is -180, so a frame with dt
        // 0.5 moves it 90 units down.
        if (mLevel == 1) {
            movement = -150;
        } else if (mLevel == 2) {
            movement = -165;
        } else if (mLevel == 3) {
            movement = -180;
        } else if (mLevel == 4) {
            movement = -190;
        }

        position = new Vector2(x, y);

        // The species has to be chosen before bounds are built, because the width is taken from
        // the texture.
        updatePredator(mLevel);

        // The texture width is split across the 8 animation frames, so the hitbox covers one
        // frame.
        bounds = new Rectangle(x, y, texture.getWidth() / 8, texture.getHeight());
    }

    public void update(float dt) {
        predatorAnimation.update(dt);

        position.add(0, movement * dt);

        bounds.setPosition(position.x, position.y);
    }

    public Vector2 getPosition() {
        return position;
    }

    public TextureRegion getPredator() {
        return predatorAnimation.getFrame();
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public void dispose() {
        texture.dispose();
    }

    public void reposition(float y) {
        int prePos = rand.nextInt(3) + 1;

        switch (prePos) {
            case 1:
                position = new Vector2(-110, y);
                break;
            case 2:
                position = new Vector2(50, y);
                break;
            case 3:
                position = new Vector2(220, y);
                break;
        }
        // The rectangle moves at once, so collisions work even before the next update.
        bounds.setPosition(position.x, position.y);
    }

    public void updatePredator(int mLevel) {
        // Level 1 always gives a seagull and level 2 always gives an owl. Levels 3 and 4 pick one
        // of the two at random. Any other level keeps the previous predType, and on the first call
        // that value is 0, which falls through to the owl default.
        if (mLevel == 1) {
            predType = 1;
        } else if (mLevel == 2) {
            predType = 2;
        } else if (mLevel == 4 || mLevel == 3) {
            predType = rand.nextInt(2) + 1;
        }

        switch (predType) {
            case 1:
                texture = new Texture("seaGullAnim1.png");
                predatorAnimation = new Animation(new Sprite(texture), 8, 1.5f, true);
                break;
            case 2:
                texture = new Texture("owlAnim1.png");
                predatorAnimation = new Animation(new Sprite(texture), 8, 1.5f, true);
                break;
            default:
                texture = new Texture("owlAnim1.png");
                predatorAnimation = new Animation(new Sprite(texture), 8, 1.5f, true);
                break;
        }
    }

    /**
     * The new speed is used from the next update onward. A negative value keeps the predator
     * falling.
     */
    public void updateMovement(int newMovement) {
        movement = newMovement;
    }

    public int getPredType() {
        return predType;
    }
}
