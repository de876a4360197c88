/*
 * Builds a GameWorld from a level stream. The player and goal are created as soon as their
 * coordinates are read. Records are then collected into two lists until the end of the stream, and
 * only after that are the world's arrays sized and filled.
 */
package com.jalnorel.game2demo.game;

import com.jalnorel.game2demo.game.objects.BallData;
import com.jalnorel.game2demo.game.objects.ColoredBall;
import com.jalnorel.game2demo.game.objects.HazardBall;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Binary level format read with DataInputStream, so floats are big-endian. Player x, y come first,
 * then goal x, y. After that come 13-byte records (type byte, then x, y, radius floats) up to end
 * of stream.
 */
public class LevelLoader {

    public static void loadLevel(InputStream in,GameWorld gameWorld){
        // balls collects type 2 records, the moving ones; obstacles collects type 1 records.
        ArrayList<BallData> balls = new ArrayList<>(), obstacles = new ArrayList<>();
        /* Read data from "file" */
        try {
            // Any IOException other than EOF ends loading silently. The player and goal may
            // already exist without any objects allocated.
            DataInputStream dataIn = new DataInputStream(in);
            /* Read master data */
            float px,py,gx,gy, bx, by, br;
            byte type; boolean end;
            // An EOF within these first 16 bytes is caught by the outer catch, so the world may
            // end up with a player but no goal and no arrays.
            px = dataIn.readFloat();py = dataIn.readFloat();
            gameWorld.createPlayer(px,py);
            gx = dataIn.readFloat(); gy = dataIn.readFloat();
            gameWorld.createGoal(gx,gy);
            /* Color balls */
            type = 0;
            // Set so that Java's definite-assignment rule accepts the reads after the try; values
            // from a record cut short are never used.
            bx = 0; by = 0; br = 0;
            end = false;
            // EOF anywhere inside a record ends the loop, and the partial record is dropped.
            while(!end){
                try {
                    // Each record is 13 bytes: one type byte and three 4-byte floats. Example: a
                    // 16-byte header plus 39 bytes gives three records.
                    type = dataIn.readByte();bx = dataIn.readFloat(); by = dataIn.readFloat();
                    br = dataIn.readFloat();
                }catch(EOFException e){
                    // Only EOF ends the loop; any other IOException goes to the outer catch and
                    // leaves the arrays unallocated.
                    end = true;
                }
                // Types other than 1 and 2 are read and ignored.
                if(!end) {
                    /* Type 1 is an obstacle, type 2 a moving ball */
                    if(type == 1)
                        obstacles.add(new BallData(bx, by, br));
                    else if(type == 2)
                        balls.add(new BallData(bx,by,br));
                }
            }
            /* Close input stream */
            dataIn.close();
            /* Create game objects */
            gameWorld.allocateObjects(obstacles.size(),balls.size());
            // The arrays were sized from these lists, so the indices always fit. Obstacles and
            // balls keep their file order.
            int i = 0;
            // The stream is already closed here, and with it the caller's stream, since
            // DataInputStream.close closes the stream it wraps.
            for(BallData ball: obstacles){
                gameWorld.obstacles[i++] = new ColoredBall(ball);
            }
            // Reset so that movers also fill from index 0.
            i = 0;
            for(BallData ball: balls){
                gameWorld.movers[i++] = new HazardBall(ball);
            }
            /* Release data */
            obstacles.clear();
            balls.clear();
        } catch (IOException e) {
            /* Do nothing */
        }
    }
}
