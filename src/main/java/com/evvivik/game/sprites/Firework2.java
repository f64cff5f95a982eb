/*
 * Provides a second firework, which has a 5-frame animation with a 1-second cycle. Its reposition
 * works the same way as Firework's but uses its own three launch spots and never repeats the last
 * one.
 */
package com.evvivik.game.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class Firework2 {
    private Random rand = new Random();
    /**
     * Remembers the spot last used. Its starting value of 0 matches no spot, so the first
     * reposition may pick any of the three.
     */
    int lastFirePos = 0;
    private Vector2 position;
    private Texture fireworkTex;
    private Animation fireworkAnim;


    public Firework2(float x, float y) {
        position = new Vector2(x, y);

        fireworkTex = new Texture("fireworkAnim2.png");
        fireworkAnim = new Animation(new Sprite(fireworkTex), 5, 1f, true);

    }

    public void update(float dt) {
        fireworkAnim.update(dt);
    }

    public Vector2 getPosition() {
        return position;
    }

    public Sprite getFirework() {
        return fireworkAnim.getFrame();

    }

    public void dispose() {
        fireworkTex.dispose();
    }

    public void reposition() {
        int firePos = rand.nextInt(3) + 1;
        // Rolls again until the pick differs from the previous one, so two calls in a row always
        // land in different places.
        while (lastFirePos == firePos) {
            firePos = rand.nextInt(3) + 1;

        }

        // Three fixed launch spots, distinct from Firework's. lastFirePos is updated so the next call
        // avoids this one.
        switch (firePos) {
            case 1:
                position = new Vector2(-35, 450);
                lastFirePos = 1;
                break;
            case 2:
                position = new Vector2(260, 465);
                lastFirePos = 2;
                break;
            case 3:
                position = new Vector2(30, 580);
                lastFirePos = 3;
                break;
        }
    }
}
