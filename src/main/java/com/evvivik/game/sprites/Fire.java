/*
 * Provides a fast 4-frame fire animation that cycles every 0.05 seconds and sits at a fixed
 * position. It has no hitbox.
 */
package com.evvivik.game.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;

public class Fire {
    private Vector2 position;
    private Texture fireTexture;
    private Animation fireAnimation;

    public Fire(float x, float y) {
        position = new Vector2(x, y);

        fireTexture = new Texture("fireAnimation.png");
        fireAnimation = new Animation(new Sprite(fireTexture), 4, 0.05f, true);

    }

    public void update(float dt) {
        fireAnimation.update(dt);
    }

    public Vector2 getPosition() {
        return position;
    }

    public Sprite getFire() {
        return fireAnimation.getFrame();

    }

    public void dispose() {
        fireTexture.dispose();
    }
}
