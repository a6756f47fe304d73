package com.norlanix.brivevex.eone.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The module's shared preferences file, opened once by BaseActivity.
 */
public final class Shared {
    private static SharedPreferences sPref;

    private Shared() {
    }

    /**
     * Later calls keep the file opened by the first one.
     */
    public static void initialize(Context ctx) {
        if (sPref == null) {
            sPref = ctx.getApplicationContext().getSharedPreferences("BriveVexEOne", Context.MODE_PRIVATE);
        }
    }
}
