/*
 * Holds the game's settings and progress in static fields shared app-wide, read from and written
 * to the "settings" preferences file. loadSettings must run before the fields are read, or they
 * keep their defaults; saveSettings writes them back and always stamps version 2. The editor and
 * ads unlocks are not stored as flags: saveUnlockToken stores a hex checksum of a fixed string,
 * extra data and the key name, and loading recomputes that checksum and compares.
 */
package com.jalnorel.game2demo;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

public class GameSettings {

    public static float sensitivity = 1.f;
    public static int sensitivityOffset;
    public static int hiScore = 0;
    public static int time = 0;
    public static int v2Time = 0;
    public static int v2HiScore = 0;
    public static int measureLevel = 0;
    public static int v2MeasureLevel = 0;
    public static int classicUnlocked = 0;
    public static int v2Unlocked = 0;
    public static boolean editorUnlocked = false;
    public static boolean adsUnlocked = false;
    public static boolean effectsEnabled = true;
    public static boolean privacyV2Accepted = false;
    public static boolean shopNoticeDismissed = false;

    public static int version = 2;

    public static void loadSettings(Context context)
    {
        SharedPreferences sp = context.getSharedPreferences("settings", 0);
        version = sp.getInt("version", 1);
        // Stored as a whole percentage: a stored 100 loads as 1.0, and 85 loads as 0.85.
        sensitivity = sp.getInt("sensitivity", 100) / 100.f;
        // Offset from the 100% baseline: sensitivity 0.85 gives Math.round(85 - 100) = -15.
        sensitivityOffset = Math.round(100.f * sensitivity - 100.f);
        hiScore = sp.getInt("hiscore", 0);
        time = sp.getInt("time", 0);
        // cres is only read as the fallback for classic_unlocked when that key is absent.
        int cres = sp.getInt("cres", 0);
        v2HiScore = sp.getInt("v2_hiscore", 0);
        v2Time = sp.getInt("v2_time", 0);
        classicUnlocked = sp.getInt("classic_unlocked", cres);
        // A missing v2_unlocked key leaves the field at whatever value it already holds.
        v2Unlocked = sp.getInt("v2_unlocked", v2Unlocked);
        // Read after the unlock counts because they are its defaults: a missing measure_level
        // takes the classicUnlocked just loaded.
        measureLevel = sp.getInt("measure_level", classicUnlocked);
        v2MeasureLevel = sp.getInt("v2_measure_level", v2Unlocked);
        editorUnlocked = isUnlockTokenValid("editor", "unlocked", sp);
        adsUnlocked = isUnlockTokenValid("ads", "unlocked", sp);
        effectsEnabled = sp.getBoolean("effects", true);
        privacyV2Accepted = sp.getBoolean("privacyv2", false);
    }

    public static void saveUnlockToken(String name, String extraData, Context context)
    {

        SharedPreferences sp = context.getSharedPreferences("settings", 0);
        SharedPreferences.Editor editor = sp.edit();
        // The token depends only on these strings, so the same name and extraData always give the
        // same hex value.
        final String priv = Settings.Secure.ANDROID_ID + extraData + name;
        editor.putString(name, Long.toHexString(new Crc32Hasher(priv.getBytes()).getChecksum()));
        // commit writes synchronously, so the token is stored before this method returns.
        editor.commit();
    }

    public static boolean isUnlockTokenValid(String name, String extraData, SharedPreferences sp)
    {
        // A missing key yields a placeholder string that is then compared like any stored value.
        final String pub = sp.getString(name, "<unknown>");
        final String priv = Settings.Secure.ANDROID_ID + extraData + name;
        // The comparison ignores case, so upper- or lower-case hex both match; Long.toHexString
        // writes no leading zeros.
        return pub.equalsIgnoreCase(Long.toHexString(new CrcChecksum(priv.getBytes()).getChecksum()));
    }

    public static void saveSettings(Context context)
    {
        SharedPreferences sp = context.getSharedPreferences("settings", 0);
        SharedPreferences.Editor editor = sp.edit();
        // Loading treats a missing version key as 1, so only files written here carry 2.
        editor.putInt("version", 2);
        // Inverse of the load scaling: 1.25 saves as 125. The unlock flags are not written here
        // and persist only through saveUnlockToken.
        editor.putInt("sensitivity", Math.round(sensitivity * 100.f));
        editor.putInt("hiscore", hiScore);
        editor.putInt("time", time);
        editor.putInt("v2_time", v2Time);
        editor.putInt("v2_hiscore", v2HiScore);
        editor.putInt("classic_unlocked", classicUnlocked);
        editor.putInt("v2_unlocked", v2Unlocked);
        editor.putInt("measure_level", measureLevel);
        editor.putInt("v2_measure_level", v2MeasureLevel);
        editor.putBoolean("effects", effectsEnabled);
        editor.putBoolean("privacyv2", privacyV2Accepted);
        editor.commit();
    }
}
