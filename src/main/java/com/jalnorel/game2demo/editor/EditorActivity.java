/*
 * Level editor screen that builds maps from hydrogen and antihydrogen particles plus one proton
 * and one electron. The UI thread turns touches on the preview into panning, selection, dragging
 * and placement according to the chosen tool. A background render loop calls drawScene about every
 * 40 ms, and short-lived threads add, delete, load and save particles. The particle lists are
 * shared between these threads: a task claims busy and then waits while drawing is set, and
 * drawScene draws nothing while busy is set. Viewport's static offset, scale and center convert
 * world coordinates to screen pixels and back.
 */
package com.jalnorel.game2demo.editor;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.jalnorel.game2demo.R;

import java.util.ArrayList;

/**
 * Activity class of level editor.
 */
public class EditorActivity extends Activity implements
    View.OnClickListener, View.OnTouchListener, CompoundButton.OnCheckedChangeListener,
    RadioGroup.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {
    
    /*============== Variables and instantiations ==============*/
    
    /** Hydrogen particles. */
    ArrayList<Particle> neutrons = new ArrayList<>();
    /** Antihydrogen particles. */
    ArrayList<Particle> positrons = new ArrayList<>();
    /** Base electron. */
    Particle electron = new Particle(0, 0, 5f);
    /** Base proton. */
    Particle proton = new Particle(100, 100, 30f);
    /** Object, that is currently selected */
    Particle selected = null;
    /** Currently selected tool
     * 0: Pan
     * 1: Picker
     * 2: Hydrogen creator
     * 3: Antihydrogen creator
     * 4: Move proton
     * 5: Move electron */
    private int tool = 0;
    /** Screen pixel density. */
    float density = 1;
    /** If locked true, objects in arrays are not allowed to be modified */
    volatile boolean busy = false;
    /** If locked true, canvas is being drawn. Canvas drawing can not be interrupted.*/
    boolean drawing = false;

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private FloatingActionButton deleteButton;

    private GestureDetector gestureDetector;

    private Paint paint = new Paint();

    /**
     * When true, placement touches snap to grid lines and drawScene overlays the grid.
     */
    private boolean snapEnabled = false;

    /**
     * Created with the activity on the UI thread, so the codes that background tasks post are
     * shown there by MessageHandler.
     */
    Handler handler = new MessageHandler(this);

    /**
     * One instance each, reused by every new Thread started for a save, load or delete.
     */
    private Runnable saveTask = new SaveTask(this), loadTask = new LoadTask(this), deleteTask = new DeleteTask(this);

    /**
     * Comes from the launching intent's "load" extra. SaveTask swaps it for a date-and-time name
     * when it is shorter than two characters.
     */
    String mapName;

    /**
     * Surface that the render loop draws on and that SaveTask captures for the thumbnail.
     */
    TextureView preview;

    //render thread
    boolean rendering = true;
    private Runnable renderLoop = new RenderLoop(this);
    /**
     * Created in onStart and set back to null in onStop, so each start gets a fresh thread.
     */
    private Thread renderThread = null;

    /*============== Canvas drawing ==============*/

    private boolean touching = false;
    /**
     * touchStart holds the touch-down point in screen pixels, snapped when snapping is on. While
     * panning or moving the proton or electron it is the latest point instead. last holds the
     * current end of a creation drag or the last dragged position.
     */
    private float touchStartX, touchStartY, lastX, lastY, pointerDownX, pointerDownY;
    /**
     * Set once a picker drag passes 32 dp; after that, moves shift the selected particle.
     */
    private boolean dragging = false;

    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureListener(this);

    /**
     * Picks the first particle whose on-screen circle contains the screen point. Antihydrogen is
     * checked before hydrogen, so an antihydrogen particle is chosen where the two overlap. The
     * selection ends up null when nothing is hit.
     */
    private void selectAt(float x, float y) {
        selected = null;
        for (Particle p : positrons) {
            if (p.containsPoint(x, y)) {
                selected = p;
                return;
            }
        }
        for (Particle p : neutrons) {
            if (p.containsPoint(x, y)) {
                selected = p;
                return;
            }
        }
    }

    /**
     * Draws all items to canvas
     * @param c target instance
     */
    void drawScene(Canvas c) {
        // Draws nothing at all while a task holds busy, background included.
        if (!busy) {
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.FILL);
            c.drawRect(0, 0, c.getWidth(), c.getHeight(), paint);

            // drawing is set while the lists are walked, so a task that has already claimed busy
            // waits before changing them.
            drawing = true;
            paint.setColor(Color.GRAY);
            for (Particle p : neutrons) {
                if (p == null) continue;
                // The selected particle is drawn yellow, and the list colour is restored for the
                // rest of the list.
                if (p == selected) {
                    paint.setColor(Color.YELLOW);
                    // The position goes through Viewport to screen pixels, while the radius,
                    // stored in world units, is multiplied by density.
                    c.drawCircle(Viewport.toScreenX(p.x), Viewport.toScreenY(p.y), p.radius * density , paint);
                    paint.setColor(Color.GRAY);
                } else {
                    c.drawCircle(Viewport.toScreenX(p.x), Viewport.toScreenY(p.y), p.radius * density , paint);
                }
            }
            // Antihydrogen is drawn as 8 px red outlines, hydrogen as filled grey discs.
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(8f);
            for (Particle p : positrons) {
                if (p == null) continue;
                if (p == selected) {
                    paint.setColor(Color.YELLOW);
                    c.drawCircle(Viewport.toScreenX(p.x), Viewport.toScreenY(p.y), p.radius * density , paint);
                    paint.setColor(Color.RED);
                } else {
                    c.drawCircle(Viewport.toScreenX(p.x), Viewport.toScreenY(p.y), p.radius * density , paint);
                }
            }
            drawing = false;

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.GREEN);
            c.drawCircle(Viewport.toScreenX(proton.x), Viewport.toScreenY(proton.y), proton.radius * density , paint);
            paint.setColor(Color.CYAN);
            c.drawCircle(Viewport.toScreenX(electron.x), Viewport.toScreenY(electron.y), electron.radius * density, paint);

            // While a touch is in progress, an outline previews what lifting will do. Tools 2 and
            // 3 show a circle from the touch-down point through the current end; tools 4 and 5
            // show the proton or electron at its pending spot.
            if (touching) {
                if (tool == 3) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(Color.RED);
                    c.drawCircle(touchStartX, touchStartY, Viewport.distance(touchStartX, touchStartY, lastX, lastY), paint);
                } else if (tool == 2) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(Color.GRAY);
                    c.drawCircle(touchStartX, touchStartY, Viewport.distance(touchStartX, touchStartY, lastX, lastY), paint);
                } else if (tool == 5) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(Color.CYAN);
                    c.drawCircle(touchStartX, touchStartY, electron.radius * density, paint);
                } else if (tool == 4) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(Color.GREEN);
                    c.drawCircle(touchStartX, touchStartY, proton.radius * density, paint);
                }
            }

            if (snapEnabled) {
                paint.setColor(Color.argb(100, 255, 0, 255));
                paint.setStrokeWidth(3);
                // The first grid line comes from the pan offset. Example: gridSize 64, offsetX 10
                // and scale 2 give (int)((64 - 10) * 2) = 108, and 108 % 64 = 44, so vertical
                // lines fall at x = 44, 108, 172 and so on.
                int xOffset = ((int)((Viewport.gridSize - Viewport.offsetX) * Viewport.scale) % Viewport.gridSize),
                        yOffset = ((int)((Viewport.gridSize - Viewport.offsetY) * Viewport.scale) % Viewport.gridSize);
                for (int x = xOffset; x < c.getWidth(); x += Viewport.gridSize) {
                    c.drawLine(x, 0, x, c.getHeight(), paint);
                }
                for (int y = yOffset; y < c.getHeight(); y += Viewport.gridSize) {
                    c.drawLine(0, y, c.getWidth(), y, paint);
                }
            }
        }
    }
    
    /**
     * Clears all objects and resets tool, paint and viewport offset
     */
    private void resetEditor() {
        // The proton and electron keep their positions; only the two lists, tool, paint, offset
        // and selection are reset.
        neutrons.clear();
        positrons.clear();
        tool = 0;
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        Viewport.resetOffset();
        selected = null;
    }

    /**
     * Deletes the focused particle
     */
    final void deleteSelected() {
        // Removes the selected particle by identity from whichever list holds it, searching
        // antihydrogen first. It returns right after the removal, so the loop never continues over
        // a changed list. DeleteTask calls it while holding busy, which keeps the render loop off
        // the lists.
        for (Particle p : positrons) {
            if (p == selected) {
                positrons.remove(p);
                selected = null;
                return;
            }
        }
        for (Particle p : neutrons) {
            if (p == selected) {
                neutrons.remove(p);
                selected = null;
                return;
            }
        }
    }
    
    /*============== GUI ==============*/

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Shows the grid-size seek bar only while snapping is on.
        if (buttonView.getId() == R.id.enableSnapping) {
            snapEnabled = buttonView.isChecked();
            findViewById(R.id.snapBar).setVisibility(snapEnabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Changing tool drops the selection and hides the delete button. The radio ids map to the
        // tool numbers listed at the tool field.
        selected = null;
        deleteButton.setVisibility(View.GONE);
        if (group.getCheckedRadioButtonId() == R.id.picker) {
            tool = 1;
        } else if (group.getCheckedRadioButtonId() == R.id.pan) {
            tool = 0;
        } else if (group.getCheckedRadioButtonId() == R.id.neutron) {
            tool = 2;
        } else if (group.getCheckedRadioButtonId() == R.id.positron) {
            tool = 3;
        } else if (group.getCheckedRadioButtonId() == R.id.electron) {
            tool = 5;
        } else if (group.getCheckedRadioButtonId() == R.id.proton) {
            tool = 4;
        }
    }

    @Override
    public void onClick(View v) {
        // Deletion runs on its own thread because it may sleep while waiting for busy and drawing.
        // The button hides at once either way.
        if (v.getId() == R.id.deleteButton) {
            if (selected != null) {
                new Thread(deleteTask).start();
            }
            v.setVisibility(View.GONE);
        } else if (v.getId() == R.id.buttonSave) {
            new Thread(saveTask).start();
        } else if (v.getId() == R.id.buttonGoToElectron) {
            // Centres the view on the electron by setting the offset straight to its world
            // position, without pan's ±1500 clamp.
            Viewport.offsetX = electron.x;
            Viewport.offsetY = electron.y;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the drawer toggle's action bar icon in step with the new configuration.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_editor);
        gestureDetector = new GestureDetector(this, gestureListener);
        drawerLayout = ((DrawerLayout)findViewById(R.id.drawerLayout));
        // The toggle's open and close descriptions are the toolbox and editor strings.
        drawerToggle = new DrawerToggle(this, this, drawerLayout, R.string.toolbox, R.string.editor);
        drawerLayout.setDrawerListener(drawerToggle);

        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);

        ((RadioGroup)findViewById(R.id.toolsGroup)).setOnCheckedChangeListener(this);
        deleteButton = (FloatingActionButton) findViewById(R.id.deleteButton);
        deleteButton.setOnClickListener(this);
        ((CheckBox)findViewById(R.id.enableSnapping)).setOnCheckedChangeListener(this);
        ((SeekBar)findViewById(R.id.snapBar)).setOnSeekBarChangeListener(this);

        preview = (TextureView)findViewById(R.id.preview);
        // The view has its size only once it is laid out, so the center is taken then.
        preview.post(() -> {
            Viewport.centerX = preview.getWidth() / 2f;
            Viewport.centerY = preview.getHeight() / 2f;
        });

        preview.setOnTouchListener(this);

        // density converts world units to pixels. Scale starts equal to it, and the default grid
        // is 32 world units, for example 64 px at density 2.
        density = getResources().getDisplayMetrics().density;

        Viewport.scale = density;
        Viewport.gridSize = (int)(32f * density);
        resetEditor();

        // The "load" extra names the map to open. An empty name leaves a blank map; otherwise
        // LoadTask fills the lists on its own thread.
        mapName = getIntent().getStringExtra("load");
        if (mapName.length() < 1) return;
        new Thread(loadTask).start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Lets the home button open or close the drawer before other menu handling.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches are handled only on the preview, and only while the start drawer is neither open
        // nor partly visible.
        if (v.getId() == R.id.preview && !(drawerLayout.isDrawerOpen(Gravity.START) || drawerLayout.isDrawerVisible(Gravity.START))) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // A touch that started no action ends none either.
                    if (!touching) break;
                    // Drags shorter than 10 screen pixels are ignored, so a tap makes no particle.
                    // Values are divided by density to get world units. Example: density 2,
                    // offsetX 50, centerX 0, touch x 200 gives (200 + 100) / 2 = 150, and a 60 px
                    // drag gives radius 30.
                    if (tool == 2) {//hydrogen
                        if (Viewport.distance(touchStartX, touchStartY, lastX, lastY) >= 10) {
                            new Thread(new AddParticleTask(this, Viewport.toWorldX(touchStartX) / density, Viewport.toWorldY(touchStartY) / density, Viewport.distance(touchStartX, touchStartY, lastX, lastY) / density, neutrons)).start();
                        }
                    } else if (tool == 3) {//antimatter
                        if (Viewport.distance(touchStartX, touchStartY, lastX, lastY) >= 10) {
                            new Thread(new AddParticleTask(this, Viewport.toWorldX(touchStartX) / density, Viewport.toWorldY(touchStartY) / density, Viewport.distance(touchStartX, touchStartY, lastX, lastY) / density, positrons)).start();
                        }
                    } else if (tool == 4) {//Drop protons
                        // The proton and electron take the touch-down point in world units. That
                        // point follows the finger during moves and is snapped when snapping is
                        // on.
                        proton.setPosition(Viewport.toWorldX(touchStartX) / density, Viewport.toWorldY(touchStartY) / density);
                    } else if (tool == 5) {//Drop electron
                        electron.setPosition(Viewport.toWorldX(touchStartX) / density, Viewport.toWorldY(touchStartY) / density);
                    } else if (tool == 1) {
                        // Lifting ends a picker drag; the particle keeps the position it was moved
                        // to.
                        if (dragging) {
                            dragging = false;
                        }
                    }
                    touching = false;
                    break;
                case MotionEvent.ACTION_DOWN:
                    // Touches within 16 px of the left or right edge start no action and leave
                    // touching false, so their moves and lift do nothing.
                    if (event.getX() > 16 && event.getX() < preview.getWidth() - 16) {
                        if (tool == 1) {//Select object
                            // The touch-down point is recorded so that a later move can measure
                            // the drag threshold from it.
                            selectAt(event.getX(), event.getY());
                            touchStartX = event.getX();
                            touchStartY = event.getY();
                            deleteButton.setVisibility(selected == null ? View.GONE : View.VISIBLE);
                        } else if (tool == 2 || tool == 3 || tool == 4 || tool == 5) {//Put new particle
                            // Snapping rounds down to a grid cell, then adds the first line's
                            // offset. Example: gridSize 64, xOffset 44 and touch x 150 give 44 +
                            // (150 / 64) * 64 = 44 + 128 = 172.
                            if (snapEnabled) {
                                int xOffset = ((int)((Viewport.gridSize - Viewport.offsetX) * Viewport.scale) % Viewport.gridSize),
                                        yOffset = ((int)((Viewport.gridSize - Viewport.offsetY) * Viewport.scale) % Viewport.gridSize);
                                touchStartX = xOffset + ((int)event.getX() / Viewport.gridSize) * Viewport.gridSize;
                                touchStartY = yOffset + ((int)event.getY() / Viewport.gridSize) * Viewport.gridSize;
                                // The end starts equal to the start, so lifting without moving
                                // gives radius 0, which the 10 px check ignores.
                                lastX = touchStartX;
                                lastY = touchStartY;
                            } else {
                                touchStartX = event.getX();
                                touchStartY = event.getY();
                                lastX = event.getX();
                                lastY = event.getY();
                            }
                        } else if (tool == 0) {
                            // Panning measures each move from this point, and the point is then
                            // advanced.
                            touchStartX = event.getX();
                            touchStartY = event.getY();
                        }
                        touching = true;
                    } else {
                        pointerDownX = event.getX(0);
                        pointerDownY = event.getY(0);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves of a touch that began no action are ignored.
                    if (!touching || drawerLayout.isDrawerOpen(Gravity.START) || drawerLayout.isDrawerVisible(Gravity.START)) {
                        break;
                    }

                    // A creation drag only moves its end point; the particle is added on lift.
                    if (tool == 2 || tool == 3) {//Creating new particle
                        if (snapEnabled) {
                            int xOffset = ((int)((Viewport.gridSize - Viewport.offsetX) * Viewport.scale) % Viewport.gridSize),
                                    yOffset = ((int)((Viewport.gridSize - Viewport.offsetY) * Viewport.scale) % Viewport.gridSize);
                            lastX = xOffset + ((int)event.getX() / Viewport.gridSize) * Viewport.gridSize;
                            lastY = yOffset + ((int)event.getY() / Viewport.gridSize) * Viewport.gridSize;
                        } else {
                            lastX = event.getX();
                            lastY = event.getY();
                        }
                    } else if (tool == 0) {//Panning
                        // Pans by the pixel movement since the last event, divided by density.
                        // Example: the finger moves right 20 px at density 2, offsetX falls by 10,
                        // and the scene shifts 20 px right, following the finger.
                        Viewport.pan((touchStartX - event.getX())/density,(touchStartY - event.getY())/density);
                        touchStartX = event.getX();
                        touchStartY = event.getY();
                    } else if (tool == 4 || tool == 5) {//Moving proton or electron
                        if (snapEnabled) {
                            int xOffset = ((int)((Viewport.gridSize - Viewport.offsetX) * Viewport.scale) % Viewport.gridSize),
                                    yOffset = ((int)((Viewport.gridSize - Viewport.offsetY) * Viewport.scale) % Viewport.gridSize);
                            // For the proton and electron the start point itself follows the
                            // finger, so lifting drops them where the finger left the screen.
                            touchStartX = xOffset + ((int)event.getX() / Viewport.gridSize) * Viewport.gridSize;
                            touchStartY = yOffset + ((int)event.getY() / Viewport.gridSize) * Viewport.gridSize;
                        } else {
                            touchStartX = event.getX();
                            touchStartY = event.getY();
                        }
                    } else if (tool == 1 && selected != null) {//Moving object
                        // Moves the selected particle by the pixel change divided by density; 30
                        // px at density 2 moves it 15 world units.
                        if (dragging) {
                            selected.x += (event.getX() - lastX) / density;
                            selected.y += (event.getY() - lastY) / density;
                            lastX = event.getX();
                            lastY = event.getY();
                        } else {
                            // The drag begins only after the finger is more than 32 dp from the
                            // touch-down point (64 px at density 2), so a tap's jitter does not
                            // move the particle.
                            if (Viewport.distance(touchStartX, touchStartY, event.getX(), event.getY()) > 32 * density) {
                                dragging = true;
                                lastX = event.getX();
                                lastY = event.getY();
                            }
                        }
                    }
                    break;
            }
        }

        // Consumes every event, so the preview keeps receiving the rest of each gesture.
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The grid grows by 16 dp per step from 16 dp at progress 0. Example: progress 3 at
        // density 2 gives 4 * 2 * 16 = 128 px.
        Viewport.gridSize = (int)((progress + 1) * density * 16f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the drawer indicator with the drawer's restored state once creation has finished.
        drawerToggle.syncState();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // rendering must be true before the thread starts, because the loop exits as soon as it
        // reads false.
        rendering = true;
        if (renderThread == null) renderThread = new Thread(renderLoop);
        if (renderThread != null && !renderThread.isAlive()) renderThread.start();
    }

    @Override
    protected void onStop() {
        // Clearing rendering ends the loop after its current frame. interrupt cuts its 40 ms sleep
        // short, and join waits so no frame is drawn after the stop.
        rendering = false;
        renderThread.interrupt();
        //wait until thread dies
        try {
            renderThread.join();
        } catch (Exception e) {

        }
        // Dropping the finished thread lets onStart build a new one, since a Thread can be started
        // only once.
        renderThread = null;
        super.onStop();
    }
}
