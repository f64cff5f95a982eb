/*
 * Places one randomly chosen static obstacle image in one of three lanes and keeps a collision
 * rectangle the exact size of that image. The constructor picks the image for the level through
 * updateStuff, then the lane, then builds the bound. reposition later moves both position and
 * bound to a new lane at a given height without changing the image. collides tests overlap with
 * the player's rectangle.
 */
package com.evvivik.game.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class Stuff {

    /**
     * Created with the object, so updateStuff can use it from the constructor before anything else
     * runs.
     */
    private Random rand = new Random();
    private Texture stuff;
    private Rectangle stuffBound;
    private Vector2 posStuff;

    public Stuff(float ypos, int mLevel){
        updateStuff(mLevel);
        // Gives 1 to 3, so one of the cases at x 10, 175 or 340 always sets posStuff before the
        // bound is built from it.
        int stuffPos = rand.nextInt(3) + 1;
        switch(stuffPos) {
            case 1:
                posStuff = new Vector2(10,ypos);
                break;
            case 2:
                posStuff = new Vector2(175,ypos);
                break;
            case 3:
                posStuff = new Vector2(340,ypos);
                break;
        }

        // Unlike Prey, the bound matches the texture exactly, with no extra height.
        stuffBound = new Rectangle(posStuff.x, posStuff.y, stuff.getWidth(), stuff.getHeight());

    }

    /**
     * The bound is moved, not rebuilt, so its size stays that of the current image.
     */
    public void reposition(float ypos) {
        int stuffPos = rand.nextInt(3) + 1;

        switch(stuffPos) {
            case 1:
                posStuff = new Vector2(10,ypos);
                break;
            case 2:
                posStuff = new Vector2(175,ypos);
                break;
            case 3:
                posStuff = new Vector2(340,ypos);
                break;
        }

        stuffBound.setPosition(posStuff.x, posStuff.y);
    }

    public boolean collides(Rectangle player) {
        return player.overlaps(stuffBound);
    }

    public Texture getStuff(){
        return stuff;
    }

    public Vector2 getPosStuff(){
        return posStuff;
    }

    public Rectangle getStuffBound(){
        return stuffBound;
    }

    /**
     * Each level draws from its own band of cases: level 1 gets 1 to 9, level 2 gets 10 to 20,
     * level 3 gets 21 to 30 and level 4 gets 31 to 39. Any other level leaves stuffType at 1, so
     * illustTree_3.png loads. For example, level 3 with nextInt returning 4 gives 25 and loads
     * illustCar_5.png.
     */
    public void updateStuff(int mLevel){

        int stuffType = 1;

        if(mLevel == 1)
            stuffType = rand.nextInt(9) + 1;
        else if(mLevel == 2)
            stuffType = rand.nextInt(11) + 10;
        else if(mLevel == 3)
            stuffType = rand.nextInt(10) + 21;
        else if(mLevel == 4)
            stuffType = rand.nextInt(9) + 31;

        // Some images sit in more than one band, such as illustTree_3 at 1 and 14 or illustRock_7
        // at 20 and 39, so the same picture can turn up on different levels.
        switch(stuffType){
            case 1 : stuff = new Texture("illustTree_3.png"); break;
            case 2 : stuff = new Texture("illustTree_9.png"); break;
            case 3 : stuff = new Texture("illustTree_10.png"); break;
            case 4 : stuff = new Texture("illustWreckTree_1.png"); break;
            case 5 : stuff = new Texture("illustWreckTree_2.png"); break;
            case 6 : stuff = new Texture("illustRock_2.png"); break;
            case 7 : stuff = new Texture("illustRock_3.png"); break;
            case 8 : stuff = new Texture("illustRock_4.png"); break;
            case 9 : stuff = new Texture("illustRock_5.png"); break;
            case 10 : stuff = new Texture("puddle_1.png"); break;
            case 11 : stuff = new Texture("puddle_2.png"); break;

            case 12 : stuff = new Texture("illustTree_1.png"); break;
            case 13 : stuff = new Texture("illustTree_2.png"); break;
            case 14 : stuff = new Texture("illustTree_3.png"); break;
            case 15 : stuff = new Texture("illustTree_9.png"); break;
            case 16 : stuff = new Texture("illustTree_10.png"); break;
            case 17 : stuff = new Texture("illustWreckTree_3.png"); break;
            case 18 : stuff = new Texture("illustRock_5.png"); break;
            case 19 : stuff = new Texture("illustRock_6.png"); break;
            case 20 : stuff = new Texture("illustRock_7.png"); break;

            case 21 : stuff = new Texture("illustCar_1.png"); break;
            case 22 : stuff = new Texture("illustCar_2.png"); break;
            case 23 : stuff = new Texture("illustCar_3.png"); break;
            case 24 : stuff = new Texture("illustCar_4.png"); break;
            case 25 : stuff = new Texture("illustCar_5.png"); break;
            case 26 : stuff = new Texture("illustCar_6.png"); break;
            case 27 : stuff = new Texture("illustCar_7.png"); break;
            case 28 : stuff = new Texture("illustCar_8.png"); break;
            case 29 : stuff = new Texture("illustCar_9.png"); break;
            case 30 : stuff = new Texture("illustCar_10.png"); break;

            case 31 : stuff = new Texture("aleo_1.png"); break;
            case 32 : stuff = new Texture("cactus_1.png"); break;
            case 33 : stuff = new Texture("cactus_2.png"); break;
            case 34 : stuff = new Texture("cactus_3.png"); break;
            case 35 : stuff = new Texture("cactus_4.png"); break;
            case 36 : stuff = new Texture("camel.png"); break;
            case 37 : stuff = new Texture("deadTree_1.png"); break;
            case 38 : stuff = new Texture("illustRock_1.png"); break;
            case 39 : stuff = new Texture("illustRock_7.png"); break;

       }
    }

    /**
     * Frees the texture currently held in stuff.
     */
    public void dispose(){
        stuff.dispose();
    }
}
