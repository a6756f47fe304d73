package com.dortaria.greatbase_reg.shutil;

import android.content.Context;

/**
 * This fork's name for the greatbase sizing helper.
 */
public final class SHUtils {

    private SHUtils() {
    }

    public static int applyDimensionDp(Context context, int dp) {
        return com.dortaria.greatbase.shutil.SHUtils.applyDimensionDp(context, dp);
    }
}
