/*
 * Reads and writes custom levels as .hdr files in the Hydrogen folder, plus a JPEG preview with
 * the same base name. Both level calls check the external storage state first. They then stream
 * the electron and proton positions followed by type-tagged particle records, and report one of
 * the result codes instead of throwing.
 */
package com.jalnorel.game2demo.editor;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Custom levels in Hydrogen/ on external storage, in LevelLoader's format. Results are the
 * MessageHandler codes: 0 done, 1 not readable, 2 not writable, 3 malformed, 5 input/output error.
 */
public class LevelStorage {

    private static File file(String name, String extension) {
        // name is appended as given, so "a" becomes Hydrogen/a.hdr or Hydrogen/a.jpg.
        return new File(Environment.getExternalStorageDirectory() + "/Hydrogen/" + name + extension);
    }

    public static int loadLevel(String name, ArrayList<Particle> neutrons, ArrayList<Particle> positrons, Particle electron, Particle proton) {
        String state = Environment.getExternalStorageState();
        // Read-only media is enough for loading.
        if (!Environment.MEDIA_MOUNTED.equals(state) && !Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) return 1;
        // A missing file throws FileNotFoundException, which is an IOException, so it returns 5,
        // not 1.
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file(name, ".hdr"))))) {
            // Java evaluates arguments left to right, so x is read before y.
            electron.setPosition(in.readFloat(), in.readFloat());
            proton.setPosition(in.readFloat(), in.readFloat());
            // Records run to the end of the file; one cut short ends in EOFException.
            int type;
            // read() gives -1 only at a clean end between records; an EOF inside the header or
            // inside a record comes from readFloat and returns 3.
            while ((type = in.read()) != -1) {
                Particle p = new Particle(in.readFloat(), in.readFloat(), in.readFloat());
                // Records of other types are read and dropped. The lists are appended to, not
                // cleared, so callers should pass empty ones.
                if (type == 1) neutrons.add(p);
                else if (type == 2) positrons.add(p);
            }
        } catch (EOFException e) {
            // Particles read before the cut stay in the lists.
            return 3;
        } catch (IOException e) {
            return 5;
        }
        return 0;
    }

    public static int saveLevel(String name, ArrayList<Particle> neutrons, ArrayList<Particle> positrons, Particle electron, Particle proton) {
        // Saving needs fully mounted media; read-only media returns 2.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) return 2;
        File f = file(name, ".hdr");
        // Creates the Hydrogen folder if it is missing; an existing file with the same name is
        // overwritten.
        f.getParentFile().mkdirs();
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(f)))) {
            electron.writePosition(out);
            proton.writePosition(out);
            // Neutrons are written before positrons; on loading, the type byte sorts each record
            // back into its own list.
            for (Particle p : neutrons) {
                out.writeByte(1);
                p.save(out);
            }
            for (Particle p : positrons) {
                out.writeByte(2);
                p.save(out);
            }
        } catch (IOException e) {
            return 5;
        }
        return 0;
    }

    public static void saveBitmap(String name, Bitmap bitmap) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file(name, ".jpg"))) {
            // JPEG quality 90 out of 100. The storage state is not checked here, and failures
            // reach the caller as an IOException.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
