package com.jalnorel.game2demo.editor;

import java.util.ArrayList;

class AddParticleTask implements Runnable {

    final EditorActivity editor;
    private float x,y,radius;
    private ArrayList targets;

    public AddParticleTask(EditorActivity editor, float x, float y, float radius, ArrayList target) {
        this.editor = editor;
        this.x = x;
        this.y = y;
        this.radius = radius;
        this.targets = target;
    }

    @Override
    public void run() {
        // Positions outside ±1500 are dropped before taking the lock, matching the pan limit.
        if (x > 1500 || x < -1500) return;
        if (y > 1500 || y < -1500) return;
        // Under the lists' lock the wait and the claim are one step, so no two tasks hold busy.
        synchronized (editor.neutrons) {
            while (editor.busy) {
                try {
                    Thread.sleep(3);
                } catch (Exception e) {
                    // An interrupt cancels the task before it claims busy.
                    return;
                }
            }
            editor.busy = true;
        }
        while (editor.drawing) {
            try {
                Thread.sleep(3);
            } catch (Exception e) {

            }
        }
        // The list is changed only while holding busy and after drawing ends, so the frame loops
        // never see it change mid-iteration.
        targets.add(new Particle(x, y, radius));
        editor.busy = false;
    }
}
