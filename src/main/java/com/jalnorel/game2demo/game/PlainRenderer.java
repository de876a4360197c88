package com.jalnorel.game2demo.game;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.TextureView;

/**
 * Shape-only renderer: it never loads bitmaps, so the markers, goal glow, center tile and border are
 * never drawn.
 */
public class PlainRenderer extends GameRenderer{
    public PlainRenderer(GameActivity a, TextureView view) {
        super(a, view);
    }

    @Override
    public void draw(GameWorld world, Canvas canvas, GameLayout vp) {
        /* Clear screen with full black */
        paint.setColor(Color.BLACK);
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);
        /* Draw obstacles that are on screen, each in its own color */
        paint.setColor(Color.GRAY);
        // Same culling as the base renderer: the screen widened by the radius.
        for(int i=0 ; i < world.obstacles.length; i++){
            float r = world.obstacles[i].radius * vp.scale;
            if(world.obstacles[i].relativeX(world.player) * vp.scale + vp.centerX < -r)continue;
            if(world.obstacles[i].relativeX(world.player) * vp.scale + vp.centerX > vp.viewWidth + r)continue;
            if(world.obstacles[i].relativeY(world.player) * vp.scale + vp.centerY < -r)continue;
            if(world.obstacles[i].relativeY(world.player) * vp.scale + vp.centerY > vp.viewHeight + r)continue;
            paint.setColor(world.obstacles[i].color);
            canvas.drawCircle(world.obstacles[i].relativeX(world.player) * vp.scale + vp.centerX,
                    world.obstacles[i].relativeY(world.player) * vp.scale + vp.centerY,
                    world.obstacles[i].radius * vp.scale,paint);
        }
        /* Draw all ball circles */
        paint.setColor(Color.RED);
        for(int i=0; i< world.movers.length; i++){
            canvas.drawCircle(world.movers[i].relativeX(world.player ) * vp.scale + vp.centerX,
                    world.movers[i].relativeY(world.player) * vp.scale + vp.centerY,
                    vp.ballRadius,paint);
        }
        /* Draw target circle */
        paint.setColor(Color.GREEN);
        canvas.drawCircle(world.goal.relativeX(world.player )* vp.scale + vp.centerX,
                world.goal.relativeY(world.player) * vp.scale + vp.centerY,
                vp.targetRadius,paint);
        /* Draw cyan center */
        paint.setColor(Color.CYAN);
        // The base drawBorder is still called below, but it draws nothing here because the border
        // bitmap stays null.
        canvas.drawCircle(vp.centerX,vp.centerY,vp.centerRadius,paint);
        /* Draw a nice border */
        drawBorder(canvas,vp);
        /* Draw dim for messages */
        if(GameActivity.gameState == 3 || GameActivity.gameState == 0) return;
        // The fade grows 5 per frame up to 200. The text alpha stays at most 240.
        if(fadeAlpha < 200)fadeAlpha+=5;
        paint.setColor(Color.argb(fadeAlpha,0,0,0));
        canvas.drawRect(0,0,canvas.getWidth(),canvas.getHeight(),paint);
        /* Draw additional messages */
        paint.setColor(Color.argb(fadeAlpha + 40,255,255,255));
        paint.setTextSize(vp.textSize);
        if(GameActivity.gameState == 2)
            canvas.drawText("FAIL",canvas.getWidth()/2,canvas.getHeight()/2,paint);
        else if(GameActivity.gameState == 1)
            canvas.drawText("Paused",canvas.getWidth()/2,canvas.getHeight()/2,paint);
    }

    /**
     * Left empty so both bitmaps stay null and every bitmap draw in the base class is skipped.
     */
    @Override
    public void loadBitmaps(GameLayout vp) {
        /* Skip all */
    }
}
