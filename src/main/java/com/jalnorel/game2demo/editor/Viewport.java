package com.jalnorel.game2demo.editor;

/**
 * Contains all about viewport.
 * Such as position, scrolls, converting coordinates and calculations.
 */
public class Viewport {
    /**
     * Static state shared by all editor code. Offsets are in world units, centers in screen
     * pixels, and scale is screen pixels per world unit.
     */
    public static float offsetX, offsetY, centerX, centerY, scale = 1;

    /**
     * Grid spacing in screen pixels.
     */
    public static int gridSize = 32;

    /**
     * @param x point x location
     * @param y point y location
     * @param a 2nd point x location
     * @param b 2nd point y location
     * @return distance between points
     */
    public static float distance(float x, float y, float a, float b) {
        return (float) Math.sqrt((x - a) * (x - a) + (y - b) * (y - b));
    }

    /**
     * Set offset to 0, not moved
     */
    public static void resetOffset() {
        offsetX = 0;
        offsetY = 0;
    }

    /**
     * Each offset is clamped to ±1500 world units. AddParticleTask rejects positions outside the
     * same bound.
     */
    public static void pan(float offX, float offY) {
        offsetX += offX;
        offsetY += offY;

        if (offsetX > 1500) offsetX = 1500;
        else if (offsetX < -1500) offsetX = -1500;

        if (offsetY > 1500) offsetY = 1500;
        else if (offsetY < -1500) offsetY = -1500;
    }

    /**
     * Example: worldX 100, offsetX 20, scale 2, centerX 0 gives 200 - 40 = 160.
     */
    public static float toScreenX(float worldX) {
        worldX = worldX * scale - offsetX * scale + centerX;
        return worldX;
    }

    public static float toScreenY(float worldY) {
        worldY = worldY * scale - offsetY * scale + centerY;
        return worldY;
    }

    /**
     * The inverse of toScreenX, with the center taken off. The result is still in screen scale.
     * Callers divide by density, which starts equal to scale, to get world units.
     */
    public static float toWorldX(float x) {
        x += offsetX * scale - centerX;
        return x;
    }

    public static float toWorldY(float y) {
        y += offsetY * scale - centerY;
        return y;
    }
}
