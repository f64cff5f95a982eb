/*
 * Holds one randomly chosen pickup sprite: a texture picked from 28 images, its colour and kind
 * codes, a position in one of three lanes, and a collision rectangle. The constructor first runs
 * updatePrey, which both creates the random generator and loads the texture, then places the
 * sprite and sizes its bound from that texture. reposition later moves sprite and bound together
 * to a new lane at a given height. eats tests overlap with the player's rectangle, and the clicked
 * flag is only set and cleared by callers.
 */
package com.evvivik.game.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class Prey {

    /**
     * Texture drawn for this prey; its size also sets the bound's width and height when the bound
     * is built.
     */
    private Texture prey;
    private Random rand;
    private Vector2 posPrey;
    private Rectangle preyBound;
    /**
     * Colour code set by updatePrey: 0 blue, 1 red, 2 green, 3 yellow, and 4 for every bomb image
     * whatever its colour.
     */
    private int color;
    private boolean clicked = false;
    /**
     * Kind code set by updatePrey: 0 for bombs, then 1 to 6 for each group of four images; it
     * holds 1 only until updatePrey overwrites it.
     */
    private int preyKind = 1;

    public Prey(float ypos, int mLevel){
        // Must run before rand is used below, because updatePrey is what creates rand; it also
        // loads the texture the bound is sized from.
        updatePrey(mLevel);
        // nextInt(3) gives 0 to 2, so preyPos is 1 to 3 and one of the lane cases at x 50, 220 or
        // 380 always assigns posPrey.
        int preyPos = rand.nextInt(3) + 1;
        switch(preyPos) {
            case 1:
                posPrey = new Vector2(50,ypos);
                break;
            case 2:
                posPrey = new Vector2(220,ypos);
                break;
            case 3:
                posPrey = new Vector2(380,ypos);
        }
        // The bound is 35 units taller than the texture, so overlap registers over a taller area
        // than the drawn image; its width matches the texture.
        preyBound = new Rectangle(posPrey.x, posPrey.y, prey.getWidth(), prey.getHeight()+35);

    }

    /**
     * Picks a new random lane at the given height; texture, colour and kind stay as they were, and
     * the existing bound is moved rather than rebuilt, so its size is kept.
     */
    public void reposition(float ypos) {
        int preyPos = rand.nextInt(3) + 1;
        switch(preyPos) {
            case 1:
                posPrey = new Vector2(50,ypos);
                break;
            case 2:
                posPrey = new Vector2(220,ypos);
                break;
            case 3:
                posPrey = new Vector2(380,ypos);
                break;
        }

        preyBound.setPosition(posPrey.x, posPrey.y);
    }

    public boolean eats(Rectangle player) {
        return player.overlaps(preyBound);
    }

    public Texture getPrey(){
        return prey;
    }

    public Vector2 getPosPrey(){
        return posPrey;
    }

    public Rectangle getPreyBound(){
        return preyBound;
    }

    /**
     * Replaces rand with a fresh generator, then draws preyType from 1 to 28 and loads the
     * matching image with its colour and kind; for example 10 loads greenDragon.png with color 2
     * and preyKind 2.
     */
    public void updatePrey(int mLevel){

        rand = new Random();
        int preyType = rand.nextInt(28) + 1;

        switch(preyType){
            case 1 : prey = new Texture("blueBomb.png"); color=4; preyKind=0; break;
            case 2 : prey = new Texture("redBomb.png"); color=4; preyKind=0; break;
            case 3 : prey = new Texture("greenBomb.png"); color=4; preyKind=0; break;
            case 4 : prey = new Texture("yellowBomb.png"); color=4; preyKind=0; break;

            case 5: prey = new Texture("blueButterfly.png"); color=0; preyKind=1; break;
            case 6: prey = new Texture("redButterfly.png"); color=1; preyKind=1; break;
            case 7: prey = new Texture("greenButterfly.png"); color=2; preyKind=1; break;
            case 8: prey = new Texture("yellowButterfly.png"); color=3; preyKind=1; break;

            case 9 : prey = new Texture("blueDragon.png"); color=0; preyKind=2; break;
            case 10 : prey = new Texture("greenDragon.png"); color=2; preyKind=2; break;
            case 11 : prey = new Texture("redDragon.png"); color=1; preyKind=2; break;
            case 12 : prey = new Texture("yellowDragon.png"); color=3; preyKind=2; break;

            case 13 : prey = new Texture("redFly.png"); color=1; preyKind=3; break;
            case 14 : prey = new Texture("greenFly.png"); color=2; preyKind=3; break;
            case 15 : prey = new Texture("blueFly.png"); color=0; preyKind=3; break;
            case 16 : prey = new Texture("yellowFly.png"); color=3; preyKind=3; break;

            case 17: prey = new Texture("redGrasshopper.png"); color=1; preyKind=4; break;
            case 18: prey = new Texture("greenGrasshopper.png"); color=2; preyKind=4; break;
            case 19: prey = new Texture("blueGrasshopper.png"); color=0; preyKind=4; break;
            case 20: prey = new Texture("yellowGrasshopper.png"); color=3; preyKind=4; break;

            case 21: prey = new Texture("redSnail.png"); color=1; preyKind=5; break;
            case 22: prey = new Texture("greenSnail.png"); color=2; preyKind=5; break;
            case 23: prey = new Texture("blueSnail.png"); color=0; preyKind=5; break;
            case 24: prey = new Texture("yellowSnail.png"); color=3; preyKind=5; break;

            case 25: prey = new Texture("redSpider.png"); color=1; preyKind=6; break;
            case 26: prey = new Texture("greenSpider.png"); color=2; preyKind=6; break;
            case 27: prey = new Texture("blueSpider.png"); color=0; preyKind=6; break;
            case 28: prey = new Texture("yellowSpider.png"); color=3; preyKind=6; break;

            default: prey = new Texture("yellowSpider.png"); color=0; preyKind=6; break;
        }
    }

    public void dispose(){
        prey.dispose();
    }

    public int getColor(){
        return this.color;
    }

    public int getPreyKind(){
        return preyKind;
    }

    /**
     * Sets the flag read back by getClicked; makeUnClicked is what clears it.
     */
    public void makeClicked(){
        clicked = true;
    }

    public void makeUnClicked(){
        clicked = false;
    }

    public boolean getClicked(){
        return clicked;
    }
}
