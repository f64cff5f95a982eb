/*
 * Provides a 2-frame eye animation that cycles once every 5 seconds. The size flag chooses between
 * two sprite sheets.
 */
package com.evvivik.game.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;

public class Eye {
    private Vector2 position;
    private Texture eyeTexture;
    private Animation eyeAnimation;

    public Eye(float x, float y, int mSize) {
        position = new Vector2(x, y);

        // A size of 1 loads the first sheet and a size of 0 loads the second. Any other value
        // loads no texture.
        if (mSize == 1) {
            eyeTexture = new Texture("eyeAnimation1.png");
        } else if (mSize == 0) {
            eyeTexture = new Texture("eyeAnimation2.png");
        }

        eyeAnimation = new Animation(new Sprite(eyeTexture), 2, 5f, true);

    }

    public void update(float dt) {
        eyeAnimation.update(dt);
    }

    public Vector2 getPosition() {
        return position;
    }

    public Sprite getEye() {
        return eyeAnimation.getFrame();

    }

    public void dispose() {
        eyeTexture.dispose();
    }
}
