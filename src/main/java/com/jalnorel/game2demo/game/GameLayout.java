/*
 * Derives every screen size and drawing rectangle from the view size by scaling a 480-pixel-wide
 * reference layout by viewWidth / 480. setSize stores the size and recomputes everything, and the
 * constructor goes through it, so the field defaults are replaced before first use. The renderers
 * read these rects. The source rects index into the lights and border bitmaps, whose scaled sizes
 * come from tileSize and boardSize, so those bitmaps must be reloaded after a size change.
 */
package com.jalnorel.game2demo.game;

import android.graphics.Rect;
import android.graphics.RectF;

public class GameLayout {

    /**
     * computeLayout overwrites these on construction, and from then on every size here is in
     * screen pixels, already multiplied by scale.
     */
    protected float centerRadius = 5,targetRadius = 30, viewWidth = 480, viewHeight = 800, scale = 1, ballRadius = 5,
    textSize = 64, cellSize= 48, centerX = 240, centerY = 400, centerRectHalf = 5, goalHalf = 15, markerHalf = 5;
    protected int tileSize = 96;
    protected RectF centerRect = new RectF();
    protected Rect tileSrc = new Rect();
    protected RectF goalRect = new RectF();
    protected Rect goalSrc = new Rect();
    protected RectF markerRect = new RectF();
    protected Rect markerSrc = new Rect();
    protected Rect cornerTopLeftSrc = new Rect(),edgeTopSrc = new Rect(),cornerTopRightSrc = new Rect(),
    edgeLeftSrc = new Rect(),edgeRightSrc = new Rect(),cornerBottomLeftSrc = new Rect(),
            edgeBottomSrc = new Rect(),cornerBottomRightSrc = new Rect();
    protected RectF cornerTopLeftDst = new RectF(),edgeTopDst = new RectF(),cornerTopRightDst = new RectF(),
            edgeLeftDst = new RectF(),edgeRightDst = new RectF(),cornerBottomLeftDst = new RectF(),
            edgeBottomDst = new RectF(),cornerBottomRightDst = new RectF();
    protected int borderCellSize = 128;
    protected float borderSize = 128;
    protected int boardSize = 640;

    public GameLayout(float sx,float sy){
        setSize(sx,sy);
    }

    public void computeLayout(){
        // Only the width sets the scale, so a 1080-wide view gives 2.25 whatever its height. The
        // height only moves centerY and the bottom and side border pieces.
        scale = viewWidth / 480f;
        centerRadius = 5 * scale;
        targetRadius = 30 * scale;
        ballRadius = 5 * scale;
        textSize = 64 * scale;
        cellSize = 48 * scale;
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
        centerRectHalf = 30 * scale;
        goalHalf = 60 * scale;
        markerHalf = 30 * scale;
        centerRect.set(centerX - centerRectHalf,centerY-centerRectHalf,
                centerX + centerRectHalf, centerY + centerRectHalf);
        // The goal and marker rects are built at the origin with only their size, and the renderer
        // moves them onto each object with offsetTo.
        goalRect.set(0,0,2 * goalHalf, 2 * goalHalf);
        markerRect.set(0,0,2 * markerHalf, 2 * markerHalf);
        // Truncated to int because source rects are integer, e.g. scale 2.25 gives 216. The lights
        // bitmap is three tiles in a row: center tile, marker, goal.
        tileSize = (int)(96 * scale);
        tileSrc.set(0,0,tileSize,tileSize);
        markerSrc.set(tileSize,0,tileSize * 2, tileSize);
        goalSrc.set(tileSize * 2,0,tileSize * 3, tileSize);
        // The border bitmap is a boardSize square cut into a 5 by 5 grid of borderCellSize cells,
        // e.g. scale 2.25 gives 994 and then 198 after truncation.
        boardSize = (int)(442 * scale);
        borderCellSize = (boardSize / 5);
        // borderSize is the drawn border thickness. Each corner is 2 by 2 cells drawn as a
        // 2*borderSize square, and each edge takes the middle cell of the grid and stretches it
        // along its side.
        borderSize = (96 * scale);
        cornerTopLeftSrc.set(0,0,borderCellSize * 2, borderCellSize * 2);
        cornerTopLeftDst.set(0,0,borderSize * 2, borderSize * 2);
        cornerTopRightSrc.set(boardSize - borderCellSize * 2, 0,boardSize, borderCellSize * 2);
        cornerTopRightDst.set(viewWidth - borderSize * 2, 0, viewWidth, borderSize * 2);
        edgeTopSrc.set(borderCellSize * 2, 0, borderCellSize * 3,borderCellSize * 2);
        // The top edge fills the gap between the two corners, e.g. x 432 to 648 on a 1080-wide
        // view.
        edgeTopDst.set(borderSize * 2, 0, viewWidth - borderSize * 2, borderSize * 2);
        edgeLeftSrc.set(0, borderCellSize * 2, borderCellSize,borderCellSize * 3);
        edgeLeftDst.set(0, borderSize * 2, borderSize, viewHeight - borderSize * 2);
        edgeRightSrc.set(boardSize - borderCellSize, borderCellSize * 2, boardSize,borderCellSize * 3);
        edgeRightDst.set(viewWidth - borderSize, borderSize * 2, viewWidth, viewHeight - borderSize * 2);
        cornerBottomLeftSrc.set(0, boardSize - borderCellSize * 2,borderCellSize * 2, boardSize);
        cornerBottomLeftDst.set(0,viewHeight - borderSize * 2,borderSize * 2,viewHeight);
        cornerBottomRightSrc.set(boardSize - borderCellSize * 2, boardSize - borderCellSize * 2, boardSize, boardSize);
        cornerBottomRightDst.set(viewWidth - borderSize * 2,viewHeight - borderSize * 2, viewWidth, viewHeight);
        edgeBottomSrc.set(borderCellSize * 2, boardSize - borderCellSize,borderCellSize * 3,boardSize);
        edgeBottomDst.set(borderSize * 2,viewHeight - borderSize,viewWidth - borderSize * 2,viewHeight);
    }

    public void setSize(float x,float y){
        viewWidth = x;
        viewHeight = y;
        computeLayout();
    }
}
