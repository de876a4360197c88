package com.jalnorel.game2demo.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.TextureView;

import com.jalnorel.game2demo.R;

/**
 * Draws the world centred on the player. Bitmaps are drawn only after loadBitmaps has run; before
 * that, plain shapes alone are shown.
 */
public class GameRenderer {

    protected GameActivity activity;
    private Bitmap lightsBitmap,borderBitmap;
    protected Paint paint = new Paint();
    protected int fadeAlpha = 0;

    public GameRenderer(GameActivity a,TextureView view){
        activity = a;
        /* Prepare paints */
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Makes the next message dim fade in again from fully transparent.
     */
    public void resetFade(){
        fadeAlpha = 0;
    }

    /**
     * Runs loadBitmaps with the activity's current viewport, so bitmap sizes follow the latest
     * layout.
     */
    public Runnable reloadTask = new ReloadTask(this);

    public void drawBorder(Canvas canvas, GameLayout vp){
        // Draws nothing until the border is loaded, or while it is recycled during a reload.
        if(borderBitmap != null && !borderBitmap.isRecycled()) {
            canvas.drawBitmap(borderBitmap, vp.cornerTopLeftSrc, vp.cornerTopLeftDst, null);
            canvas.drawBitmap(borderBitmap, vp.edgeTopSrc, vp.edgeTopDst, null);
            canvas.drawBitmap(borderBitmap, vp.cornerTopRightSrc, vp.cornerTopRightDst, null);
            canvas.drawBitmap(borderBitmap, vp.edgeLeftSrc, vp.edgeLeftDst, null);
            canvas.drawBitmap(borderBitmap, vp.edgeRightSrc, vp.edgeRightDst, null);
            canvas.drawBitmap(borderBitmap, vp.cornerBottomLeftSrc, vp.cornerBottomLeftDst, null);
            canvas.drawBitmap(borderBitmap, vp.edgeBottomSrc, vp.edgeBottomDst, null);
            canvas.drawBitmap(borderBitmap, vp.cornerBottomRightSrc, vp.cornerBottomRightDst, null);
        }
    }

    public synchronized void draw(GameWorld world,Canvas canvas,GameLayout vp){
        /* Clear screen with full black */
        paint.setColor(Color.BLACK);
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);
        /* Draw obstacles that are on screen, each in its own color */
        paint.setColor(Color.GRAY);
        for(int i=0 ; i < world.obstacles.length; i++){
            // Culling widens the screen by the radius, so a circle whose edge pokes onto the
            // screen is drawn even when its center is off it.
            float r = world.obstacles[i].radius * vp.scale;
            if(world.obstacles[i].relativeX(world.player) * vp.scale + vp.centerX < -r)continue;
            if(world.obstacles[i].relativeX(world.player) * vp.scale + vp.centerX > vp.viewWidth + r)continue;
            if(world.obstacles[i].relativeY(world.player) * vp.scale + vp.centerY < -r)continue;
            if(world.obstacles[i].relativeY(world.player) * vp.scale + vp.centerY > vp.viewHeight + r)continue;
            // Overrides the gray set above, so every obstacle uses its own color.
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
            if(lightsBitmap != null) {
                // Shifts the shared marker rect so the marker is centred on this ball; the rect is
                // reused for every ball.
                vp.markerRect.offsetTo(world.movers[i].relativeX(world.player) * vp.scale + vp.centerX - vp.markerHalf,
                        world.movers[i].relativeY(world.player) * vp.scale + vp.centerY - vp.markerHalf);
                canvas.drawBitmap(lightsBitmap, vp.markerSrc, vp.markerRect, null);
            }
        }
        /* Draw target circle */
        paint.setColor(Color.GREEN);
        canvas.drawCircle(world.goal.relativeX(world.player )* vp.scale + vp.centerX,
                world.goal.relativeY(world.player) * vp.scale + vp.centerY,
                vp.targetRadius,paint);
        if(lightsBitmap != null) {
            // Centers the goal glow on the goal, offsetting by half its 2*goalHalf size.
            vp.goalRect.offsetTo(world.goal.relativeX(world.player) * vp.scale + vp.centerX - vp.goalHalf,
                    world.goal.relativeY(world.player) * vp.scale + vp.centerY - vp.goalHalf);
            canvas.drawBitmap(lightsBitmap, vp.goalSrc, vp.goalRect, null);
        }
        /* Draw cyan center */
        paint.setColor(Color.CYAN);
        canvas.drawCircle(vp.centerX,vp.centerY,vp.centerRadius,paint);
        if(lightsBitmap != null)
            canvas.drawBitmap(lightsBitmap,vp.tileSrc,vp.centerRect,null);
        /* Draw a nice border */
        drawBorder(canvas,vp);
        /* Draw dim for messages */
        if(GameActivity.gameState == 3 || GameActivity.gameState == 0) return;
        // Adds 5 alpha per frame and stops at 200, so the dim reaches full strength after 40
        // frames. Text alpha is fadeAlpha + 40, at most 240, within 255.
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
     * Existing bitmaps are recycled first, so every call builds new ones at the current layout
     * sizes. It holds the renderer's lock, as draw does, so no frame uses a bitmap being recycled.
     * Lights is 3 tiles by 1 to match the tile, marker and goal source rects. The border is
     * boardSize square to match the border source rects.
     */
    public synchronized void loadBitmaps(GameLayout vp){
        if(lightsBitmap != null && !lightsBitmap.isRecycled())
            lightsBitmap.recycle();
        if(lightsBitmap == null || lightsBitmap.isRecycled())
            lightsBitmap = Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(activity.getResources(), R.drawable.hydrogen_lights),
                    vp.tileSize * 3,vp.tileSize,true);
        if(borderBitmap != null && !borderBitmap.isRecycled())
            borderBitmap.recycle();
        if(borderBitmap == null || borderBitmap.isRecycled())
            borderBitmap = Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(activity.getResources(),R.drawable.hydrogen_border),
                    vp.boardSize,vp.boardSize,true);

    }

}
