/*
 * A Runnable that loads the game-over and next-level sounds into the manager's pool and stores
 * their ids in SoundManager's static fields for later playSound calls.
 */
package com.jalnorel.game2demo.game;

import com.jalnorel.game2demo.R;

class SoundLoadTask implements Runnable {
    final SoundManager manager;

    SoundLoadTask(SoundManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            SoundManager.gameOverSoundId = manager.soundPool.load(manager.activity, R.raw.gameover, 1);
            SoundManager.nextLevelSoundId = manager.soundPool.load(manager.activity, R.raw.nextlevel, 1);
        }catch(Exception e){

        }
    }
}
