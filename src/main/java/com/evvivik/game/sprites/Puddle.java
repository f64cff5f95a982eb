/*
 * Pairs a position with an animation built from the puddle texture; update advances the animation
 * by the elapsed time and getPuddle returns its current frame for drawing.
 */
package com.evvivik.game.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class Puddle {
    private Vector2 position;
    private Texture texture;
    private Animation puddleAnimation;

    public Puddle(float x, float y){
        position = new Vector2(x, y);
        texture = new Texture("puddleAnimation.png");
        puddleAnimation = new Animation(new Sprite(texture), 6, 5f, false);
    }

    public void update(float dt){
        puddleAnimation.update(dt);
    }

    /**
     * Moves the puddle to the left edge, x 0, at the new height, whatever x it had before.
     */
    public void reposition(float ypos){
        position = new Vector2(0,ypos);
    }

    public Vector2 getPosition(){
        return position;
    }

    public TextureRegion getPuddle(){
        return puddleAnimation.getFrame();
    }

    public void dispose(){
        texture.dispose();
    }
}
