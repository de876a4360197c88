/*
 * Holds one level's objects and moves them on each pass. GameActivity calls update with the finger
 * movement and acts on the code it returns. Every collision is a circle test that uses the
 * player's radius.
 */
package com.jalnorel.game2demo.game;

import com.jalnorel.game2demo.game.objects.ColoredBall;
import com.jalnorel.game2demo.game.objects.GameObject;
import com.jalnorel.game2demo.game.objects.HazardBall;

/**
 * Objects of one level in world units; filled by LevelLoader.
 */
public class GameWorld {

    public ColoredBall[] obstacles;
    public HazardBall[] movers;
    public GameObject player, goal;

    public void createPlayer(float x, float y) {
        // The player's radius is always 5.
        player = new GameObject(x, y, 5);
    }

    public void createGoal(float x, float y) {
        // The goal's radius is 30, so reaching it needs centres closer than 35.
        goal = new GameObject(x, y, 30);
    }

    public void allocateObjects(int obstacleCount, int moverCount) {
        obstacles = new ColoredBall[obstacleCount];
        movers = new HazardBall[moverCount];
    }

    /**
     * Moves the hazards, then the player by dx, dy; each axis is taken only if it does not run the
     * player into an obstacle, so the player slides along them. Returns the game state it leads
     * to: 0 still playing, 2 failed (a hazard touched), 3 goal reached.
     */
    public int update(float dx, float dy) {
        // Hazards move before the player, so the touch test uses their new places.
        for (HazardBall mover : movers) mover.move();
        // Example: moving diagonally into a wall on the right, x is refused but y is still tried
        // from the old x, so the player slides along the wall.
        if (isFree(player.x + dx, player.y)) player.x += dx;
        if (isFree(player.x, player.y + dy)) player.y += dy;
        for (HazardBall mover : movers)
            if (touches(player.x, player.y, mover)) return 2;
        return touches(player.x, player.y, goal) ? 3 : 0;
    }

    private boolean isFree(float x, float y) {
        for (ColoredBall obstacle : obstacles)
            if (touches(x, y, obstacle)) return false;
        return true;
    }

    /** True when the player placed at x, y overlaps the object. */
    private boolean touches(float x, float y, GameObject o) {
        float dx = x - o.x, dy = y - o.y, r = player.radius + o.radius;
        // Comparing squared distances avoids a square root. The test is strict, so circles that
        // only meet at one point do not touch: with radii 5 and 10 and centres 15 apart, it is
        // false.
        return dx * dx + dy * dy < r * r;
    }
}
