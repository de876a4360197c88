/*
 * A plain holder for one level record's x, y and radius, passed from LevelLoader into the game
 * objects' constructors.
 */
package com.jalnorel.game2demo.game.objects;

/**
 * One level record: position and radius in world units.
 */
public class BallData {

    public float x, y, radius;

    public BallData(float x, float y, float radius) {
        this.x = x;
        this.y = y;
        this.radius = radius;
    }
}
