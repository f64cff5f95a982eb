/*
 * Holds a position and an animation built from the tongue texture; update advances the animation
 * by the elapsed time, getTongue hands the current frame to the caller as a Sprite, and dispose
 * frees the texture.
 */
package com.evvivik.game.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;

public class Tongue {

    private Vector2 position;
    private Texture tongueTexture;
    private Animation tongueAnimation;


    public Tongue(float x, float y) {
        position = new Vector2(x,y);
        tongueTexture = new Texture("tongueAnimation.png");
        tongueAnimation = new Animation(new Sprite(tongueTexture),10,1.2f, true);
    }


    public void update(float dt) {
        tongueAnimation.update(dt);
    }

    public Vector2 getPosition(){
        return position;
    }

    public Sprite getTongue() {
        return tongueAnimation.getFrame();
    }

    public void dispose() {
        tongueTexture.dispose();
    }

}
