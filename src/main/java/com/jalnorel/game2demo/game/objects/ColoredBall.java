/*
 * An obstacle circle whose color is chosen at random once and then fixed.
 */
package com.jalnorel.game2demo.game.objects;

import android.graphics.Color;

import java.util.Random;

/**
 * An obstacle (hydrogen). Its bluish color is picked once, when it is made.
 */
public class ColoredBall extends GameObject {

    private static final Random random = new Random();

    public int color;

    public ColoredBall(BallData data) {
        super(data.x, data.y, data.radius);
        // Red ranges over 0 to 127, green over 64 to 191 and blue over 192 to 255, so blue is
        // always the strongest channel. One shared Random serves every obstacle.
        color = Color.rgb(random.nextInt(128), 64 + random.nextInt(128), 192 + random.nextInt(64));
    }
}
