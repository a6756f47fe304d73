/*
 * Stand-in for a vendor's native web-protection library (com.app.jni, not served). Its protection
 * is not rebuilt: assets and web content pass through as they are, and a script is run as the
 * page's own.
 */
package com.app.jni;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class NEJni {
    private NEJni() {
    }

    /** Opens an asset. */
    public static InputStream a(AssetManager assets, String fileName) throws IOException {
        return assets.open(fileName);
    }

    /** Loads a URL (or a javascript: URL) into the web view. */
    public static void o(WebView webView, String url) {
        webView.loadUrl(url);
    }

    /** Web content, as it is. */
    public static InputStream f8_(InputStream in) {
        return in;
    }

    /** An asset as a read-only file (copied into the cache folder); null when it can't be read. */
    public static ParcelFileDescriptor call(Context context, String assetFileName) {
        File file = new File(context.getCacheDir(), new File(assetFileName).getName());
        try (InputStream in = context.getAssets().open(assetFileName);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (IOException e) {
            return null;
        }
    }
}
