/*
 * Wraps one private SharedPreferences file named "BriveVex2" behind static read and write helpers
 * for strings, ints, longs, floats and booleans. initialize must run before any other call, since
 * each helper uses the static preferences field it sets. Writes use apply, so the in-memory values
 * change at once and reach disk in the background.
 */
package com.norlanix.brivevex.mbanking2.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

@SuppressLint("CommitPrefEdits")
public final class Shared {
    private Shared() {
    }

    private static SharedPreferences sPref;
    private static ContextWrapper sInstance;
    /**
     * Only the first call takes effect; later calls keep the original wrapper and file, whatever
     * context they pass.
     */
    public static void initialize(Context ctx) {
        if (sPref == null || sInstance == null){
            sInstance = new ContextWrapper(ctx);
            sPref = sInstance.getSharedPreferences("BriveVex2", Context.MODE_PRIVATE);
        }
    }

    /**
     * Removes every key stored in the "BriveVex2" file.
     */
    public static void clear() {
        SharedPreferences.Editor ed = sPref.edit();
        ed.clear();
        ed.apply();
    }

    /**
     * Reading a key that was stored with another type makes SharedPreferences throw
     * ClassCastException.
     */
    public static int readInt(String keyName, int defValue) {
        return sPref.getInt(keyName, defValue);
    }

    public static void writeInt(String keyName, int keyValue) {
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(keyName, keyValue);
        ed.apply();
    }

    public static void write(String keyName, String keyValue){
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(keyName, keyValue);
        ed.apply();
    }

    public static String read(String keyName){
        // A missing key returns null.
        return read(keyName, null);
    }

    public static String read(String keyName, String defValue){
        return sPref.getString(keyName,defValue);
    }

    public static void writeBoolean(String keyName, boolean keyValue) {
        SharedPreferences.Editor ed = sPref.edit();
        ed.putBoolean(keyName, keyValue);
        ed.apply();
    }

    public static boolean readBoolean(String keyName, boolean defValue) {
        return sPref.getBoolean(keyName, defValue);
    }

    public static void writeLong(String keyName, long keyValue) {
        SharedPreferences.Editor ed = sPref.edit();
        ed.putLong(keyName, keyValue);
        ed.apply();
    }

    public static long readLong(String keyName, long defValue) {
        return sPref.getLong(keyName, defValue);
    }

    public static void writeFloat(String keyName, float keyValue) {
        SharedPreferences.Editor ed = sPref.edit();
        ed.putFloat(keyName, keyValue);
        ed.apply();
    }

    public static float readFloat(String keyName, float keyValue) {
        return sPref.getFloat(keyName, keyValue);
    }

    public static float readFloat(String keyName) {
        // A missing key returns 0f.
        return sPref.getFloat(keyName, 0f);
    }

}
