/*
 * Builds an animated obstacle whose image set depends on the level and keeps a collision rectangle
 * one frame wide. The constructor stores the position, then lets updateSnake load the texture,
 * animation and bound at that spot. update advances the animation and moves the bound onto the
 * current position, while reposition places the snake in one of three lanes. collides tests
 * overlap with the player's rectangle.
 */
package com.evvivik.game.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class Snake {

    private Vector2 position;

    private Texture texture;
    private Rectangle bounds;

    private Animation snakeAnimation;
    private Random rand = new Random();
    /**
     * 1 or 2, chosen by updateSnake; keeps its previous value, initially 0, for levels outside 1
     * to 4.
     */
    private int snakeType;


    public Snake(float x, float y, int mLevel) {
        position = new Vector2(x,y);
        updateSnake(x, y, mLevel);
    }


    public void update(float dt) {
        snakeAnimation.update(dt);
        // Keeps the bound on the current position every frame, so a lane change made by reposition
        // is matched here as well.
        bounds.setPosition(position.x, position.y);
    }

    public Vector2 getPosition(){
        return position;
    }

    public TextureRegion getSnake() {
        return snakeAnimation.getFrame();
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public void dispose() {
        texture.dispose();
    }


    public void reposition(float ypos) {
        // Lanes at x 10, 175 and 340, the same three used by Stuff.
        int snakePos = rand.nextInt(3) + 1;

        switch(snakePos) {
            case 1:
                position = new Vector2(10,ypos);
                break;
            case 2:
                position = new Vector2(175,ypos);
                break;
            case 3:
                position = new Vector2(340,ypos);
                break;
        }

        bounds.setPosition(position.x, position.y);
    }

    /**
     * Level 1 gives type 1, level 2 gives type 2, and levels 3 and 4 a random 1 or 2; any other
     * level keeps the earlier snakeType, and 0 falls to the default, which loads the same as type
     * 1. Each call builds a new bound at x, y.
     */
    public void updateSnake(float x, float y, int mLevel){
        if(mLevel == 1)
            snakeType = 1;
        if(mLevel == 2)
            snakeType = 2;
        if(mLevel == 4 || mLevel ==3)
            snakeType = rand.nextInt(2) + 1;

        switch(snakeType){
            case 1:
                texture = new Texture("snakeAnimation.png");
                snakeAnimation = new Animation(new Sprite(texture),10,0.9f, true);
                // Width is the sheet width divided by 10, the same count passed to Animation, so
                // the bound covers one frame; for example a 1000-wide sheet gives a 100-wide
                // bound.
                bounds = new Rectangle(x, y, texture.getWidth()/10, texture.getHeight());
                break;
            case 2:
                texture = new Texture("snakeAnimation2.png");
                snakeAnimation = new Animation(new Sprite(texture),8,0.9f, true );
                bounds = new Rectangle(x, y, texture.getWidth()/8, texture.getHeight());
                break;
            default:
                texture = new Texture("snakeAnimation.png");
                snakeAnimation = new Animation(new Sprite(texture),10,0.9f, true );
                bounds = new Rectangle(x, y, texture.getWidth()/10, texture.getHeight());

        }
    }

    public int getSnakeType(){
        return snakeType;
    }

    public boolean collides(Rectangle player) {
        return player.overlaps(bounds);
    }

}
