/*
 * Provides a level-specific obstacle image with a collision rectangle the size of the whole
 * texture. reposition moves the image and its rectangle together.
 */
package com.evvivik.game.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class HideStuff {
    private Texture hide;
    private Vector2 posHide;
    private Rectangle bounds;

    public HideStuff(float x, float y, int mLevel) {
        // Levels 1 to 4 each pick their own image. With any other level no texture is loaded, and
        // building the rectangle below fails.
        if (mLevel == 1) {
            hide = new Texture("hideStuffL1.png");
        } else if (mLevel == 2) {
            hide = new Texture("hideStuffL2.png");
        } else if (mLevel == 3) {
            hide = new Texture("hideStuffL3.png");
        } else if (mLevel == 4) {
            hide = new Texture("hideStuffL4.png");
        }

        posHide = new Vector2(x, y);

        bounds = new Rectangle(x, y, hide.getWidth(), hide.getHeight());
    }

    public void reposition(float x, float y) {
        // Replaces the position vector, then moves the rectangle so the hitbox stays with the
        // image.
        posHide = new Vector2(x, y);
        bounds.setPosition(posHide.x, posHide.y);
    }

    public Texture getHide() {
        return hide;
    }

    public Vector2 getPosHide() {
        return posHide;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public void dispose() {
        hide.dispose();
    }
}
