/*
 * Provides an animated 7-frame coin that can be moved to one of three fixed lanes. The caller
 * repositions it, and update then moves the collision rectangle to the new position.
 */
package com.evvivik.game.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class Coin {
    private Random rand = new Random();
    private Vector2 position;

    private Texture coinTexture;
    private Animation coinAnimation;

    private Rectangle bounds;

    public Coin(float x, float y) {
        position = new Vector2(x, y);

        coinTexture = new Texture("coin100.png");
        coinAnimation = new Animation(new Sprite(coinTexture), 7, 1f, true);

        // The hitbox is one seventh of the texture width, so it matches one frame of the 7-frame
        // sheet.
        bounds = new Rectangle(x, y,coinTexture.getWidth() / 7, coinTexture.getHeight() );
    }

    public void update(float dt) {
        coinAnimation.update(dt);

        // Runs every frame, so a position changed by reposition reaches the hitbox on the next
        // update.
        bounds.setPosition(position.x, position.y);
    }

    public Vector2 getPosition() {
        return position;
    }

    public Sprite getCoin() {
        return coinAnimation.getFrame();

    }

    public void dispose() {
        coinTexture.dispose();
    }

    public void reposition(float y) {
        // Picks a value from 1 to 3, which selects the lane at x = 45, 205 or 365 at the height
        // given.
        int coinPos = rand.nextInt(3) + 1;

        switch (coinPos) {
            case 1:
                position = new Vector2(45, y);
                break;
            case 2:
                position = new Vector2(205, y);
                break;
                case 3:
                position = new Vector2(365, y);
        }
    }

    public Rectangle getCoinBound() {
        return bounds;
    }
}
