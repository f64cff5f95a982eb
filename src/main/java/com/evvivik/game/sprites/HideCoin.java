/*
 * Provides the level-specific image that covers a coin, along with a collision rectangle the size
 * of the whole texture. reposition moves the image and its rectangle together.
 */
package com.evvivik.game.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class HideCoin {
    private Texture hideCoin;
    private Vector2 posHideCoin;
    private Rectangle bounds;

    public HideCoin(float x, float y, int mLevel) {
        // Levels 1 to 4 each pick their own image. With any other level no texture is loaded, and
        // building the rectangle below fails.
        if (mLevel == 1) {
            hideCoin = new Texture("hideCoinL1.png");
        } else if (mLevel == 2) {
            hideCoin = new Texture("hideCoinL2.png");
        } else if (mLevel == 3) {
            hideCoin = new Texture("hideCoinL3.png");
        } else if (mLevel == 4) {
            hideCoin = new Texture("hideCoinL4.png");
        }

        posHideCoin = new Vector2(x, y);

        bounds = new Rectangle(x, y, hideCoin.getWidth(), hideCoin.getHeight());
    }

    public void reposition(float x, float y) {
        // Replaces the position vector instead of changing it, then moves the rectangle so the
        // hitbox stays with the image.
        posHideCoin = new Vector2(x, y);
        bounds.setPosition(posHideCoin.x, posHideCoin.y);
    }

    public Texture getHideCoin() {
        return hideCoin;
    }

    public Vector2 getPosHideCoin() {
        return posHideCoin;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public void dispose() {
        hideCoin.dispose();
    }
}
