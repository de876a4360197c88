/*
 * Moves a hazard around a fixed circle by turning an angle on each step.
 */
package com.jalnorel.game2demo.game.objects;

/**
 * A hazard (antihydrogen) of radius 5 running round a ring: the record's x, y are the centre and
 * its radius is the ring's. It starts east of the centre and moves SPEED world units per step.
 */
public class HazardBall extends GameObject {

    static final float SPEED = 2;

    final float centerX, centerY, ring;
    float angle;

    public HazardBall(BallData data) {
        // Angle 0 puts the hazard at the centre plus ring on x, which matches this starting place;
        // the first move already turns it.
        super(data.x + data.radius, data.y, 5);
        centerX = data.x;
        centerY = data.y;
        ring = data.radius;
    }

    public void move() {
        // The angle grows by SPEED / ring radians, so the arc covered per step is always 2 units:
        // a ring of 40 gives 0.05 rad, about 126 steps a lap. A ring of 0 makes the angle infinite
        // and the position NaN.
        angle += SPEED / ring;
        x = centerX + ring * (float) Math.cos(angle);
        y = centerY + ring * (float) Math.sin(angle);
    }
}
