package com.jalnorel.game2demo.editor;

import com.jalnorel.game2demo.game.objects.GameObject;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Editor-side particle.
 * Adds conversion between screen and game coordinates.
 */

public class Particle extends GameObject {
    /**
     * Position and radius are in world units.
     */
    public Particle(float _x, float _y, float _radius) {
        super(_x, _y, _radius);
    }

    /**
     * Saves this object to <code>DataOutputStream</code>
     *
     * @param stream target
     */
    public void save(DataOutputStream stream) throws IOException {
        // The record is three floats, 12 bytes, in the order x, y, radius.
        writePosition(stream);
        stream.writeFloat(radius);
    }

    /**
     * Tests, if this particle contains point in EDITOR COORDINATES!
     *
     * @param touchX screen x of the point
     * @param touchY screen y of the point
     * @return true if the point lies within the particle
     */
    public boolean containsPoint(float touchX, float touchY) {
        // Compares squared distances to avoid a square root. The point is in screen pixels, the
        // radius is scaled to pixels, and a point on the edge counts as inside.
        return (Viewport.toScreenX(x) - touchX) * (Viewport.toScreenX(x) - touchX) + (Viewport.toScreenY(y) - touchY) * (Viewport.toScreenY(y) - touchY) <=
                radius * Viewport.scale * radius * Viewport.scale;
    }

    /**
     * Sets new object position
     *
     * @param x new X
     * @param y new Y
     */
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Writes only object locaton to stream
     *
     * @param stream target
     * @throws IOException when writing fails
     */
    public void writePosition(DataOutputStream stream) throws IOException {
        // Eight bytes, x before y.
        stream.writeFloat(x);
        stream.writeFloat(y);
    }
}
