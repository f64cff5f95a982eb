package com.evvivik.game.sprites;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;

/**
 * Plays a strip of frameCount equal frames laid side by side, one cycle every cycleTime seconds.
 * A looping animation starts again after its last frame; any other stays on it.
 */
public class Animation {
    private Array<Sprite> frames = new Array<Sprite>();
    private float maxFrameTime;
    private float currentFrameTime;
    private int frameCount;
    private int frame;
    private boolean looping;

    public Animation(Sprite strip, int frameCount, float cycleTime, boolean looping) {
        int frameWidth = strip.getRegionWidth() / frameCount;
        for (int i = 0; i < frameCount; i++) {
            frames.add(new Sprite(strip, i * frameWidth, 0, frameWidth, strip.getRegionHeight()));
        }
        this.frameCount = frameCount;
        this.looping = looping;
        maxFrameTime = cycleTime / frameCount;
        frame = 0;
    }

    public void update(float dt) {
        currentFrameTime += dt;
        while (currentFrameTime >= maxFrameTime) {
            currentFrameTime -= maxFrameTime;
            frame++;
            if (frame >= frameCount) {
                frame = looping ? 0 : frameCount - 1;
            }
        }
    }

    public Sprite getFrame() {
        return frames.get(frame);
    }
}
