/*
 * Wraps a SoundPool of up to four simultaneous streams on the music stream. loadTask fills the
 * static sound ids, and playSound plays an id at full volume, once, at normal rate.
 */
package com.jalnorel.game2demo.game;

import android.media.AudioManager;
import android.media.SoundPool;

public class SoundManager {

    GameActivity activity;
    SoundPool soundPool;

    public static int gameOverSoundId, nextLevelSoundId;

    public SoundManager(GameActivity activity){
        this.activity = activity;
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
    }

    public Runnable loadTask = new SoundLoadTask(this);

    public void pause(){
        soundPool.autoPause();
    }

    public void playSound(int id){
        soundPool.play(id,1,1,1,0,1);
    }

    public void resume(){
        soundPool.autoResume();
    }

    public void release(){
        soundPool.release();
    }
}
