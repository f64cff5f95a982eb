/*
 * Provides a level-specific image drawn at a position that can be moved. It has no hitbox, so it
 * is only for display.
 */
package com.evvivik.game.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;

public class HidePrey {
    private Texture hide;
    private Vector2 posHide;

    public HidePrey(float x, float y, int mLevel) {
        // Levels 1 to 4 each pick their own image. With any other level the texture stays null.
        if (mLevel == 1) {
            hide = new Texture("hideL1.png");
        } else if (mLevel == 2) {
            hide = new Texture("hideL2.png");
        } else if (mLevel == 3) {
            hide = new Texture("hideL3.png");
        } else if (mLevel == 4) {
            hide = new Texture("hideL4.png");
        }

        posHide = new Vector2(x, y);
    }

    public void reposition(float x, float y) {
        posHide = new Vector2(x, y);
    }

    public Texture getHide() {
        return hide;
    }

    public Vector2 getPosHide() {
        return posHide;
    }

    public void dispose() {
        hide.dispose();
    }
}
