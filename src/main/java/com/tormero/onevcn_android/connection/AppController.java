package com.tormero.onevcn_android.connection;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The VDC module's process-wide holder: the application context (for the helpers' texts) and the
 * one Volley request queue. The app's Application is another program's, so every VDC screen
 * (ParentActivity) makes sure this exists.
 */
public class AppController {

    public static final String TAG = AppController.class.getSimpleName();

    private static AppController mInstance;
    private final Context context;
    private RequestQueue mRequestQueue;

    private AppController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized void init(Context context) {
        if (mInstance == null) {
            mInstance = new AppController(context);
        }
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(context);
        }
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        mRequestQueue.add(req);
    }
}
