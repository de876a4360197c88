/*
 * The base circle for the player, goal, obstacles and hazards. Its fields are public and changed
 * in place, as HazardBall does when it moves.
 */
package com.jalnorel.game2demo.game.objects;

/**
 * A circle in world units.
 */
public class GameObject {

    public float x, y, radius;

    public GameObject(float x, float y, float radius) {
        this.x = x;
        this.y = y;
        this.radius = radius;
    }

    /** Own x less the other's. */
    public float relativeX(GameObject other) {
        // Example: an object at x 10 measured against one at x 25 gives -15.
        return x - other.x;
    }

    /** Own y less the other's. */
    public float relativeY(GameObject other) {
        return y - other.y;
    }
}
