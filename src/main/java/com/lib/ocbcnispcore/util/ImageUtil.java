package com.lib.ocbcnispcore.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.dortaria.greatbase.shutil.SHImageUtil;

/**
 * The greatbase image helpers (cache files, resizing) plus screen captures for the core screens.
 */
public class ImageUtil extends SHImageUtil {

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * What the activity's window shows now.
     */
    public static Bitmap createScreenShot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The activity's screen, blurred by scaling it down to an eighth and back up with filtering.
     */
    public Bitmap cropAndBlur(Activity activity) {
        Bitmap screen = createScreenShot(activity);
        Bitmap small = Bitmap.createScaledBitmap(screen, Math.max(1, screen.getWidth() / 8), Math.max(1, screen.getHeight() / 8), true);
        return Bitmap.createScaledBitmap(small, screen.getWidth(), screen.getHeight(), true);
    }
}
