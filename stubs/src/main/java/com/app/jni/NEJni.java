/*
 * Stand-in for the web-protection vendor's native library (not served). The vendor ships the
 * app's assets and web content encrypted and decrypts them natively; here they are plain, so
 * assets are read as they are and streams pass through unchanged.
 */
package com.app.jni;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;
import android.webkit.WebView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class NEJni {

    private NEJni() {
    }

    /** Opens a protected asset. */
    public static InputStream a(AssetManager assets, String name) throws IOException {
        return assets.open(name);
    }

    /** Loads a protected page (with the vendor's script) into the web view. */
    public static void o(WebView webView, String url) {
        webView.loadUrl(url);
    }

    /** Decrypts a protected stream. */
    public static InputStream f8_(InputStream in) {
        return in;
    }

    /** A readable descriptor of a protected asset, or null when there is no such asset. */
    public static Object call(Context context, String assetName) {
        File file = new File(context.getCacheDir(), "nejni-" + assetName.replaceAll("[^A-Za-z0-9._-]", "_"));
        try (InputStream in = context.getAssets().open(assetName); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException e) {
            return null;
        }
    }
}
