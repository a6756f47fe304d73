/*
 * Maps URL strings to files in one cache directory chosen at construction: a LazyList folder on
 * external storage when it is mounted, otherwise the app's private cache directory. getFile only
 * builds a path in that directory, and clear empties it.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.client;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileCache {

    private File dir;

    public FileCache(Context context) {
        // Find the dir to save cached images
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED))
            dir = new File(Environment.getExternalStorageDirectory(),
                    "LazyList");
        else
            dir = context.getCacheDir();
        if (!dir.exists())
            dir.mkdirs();
    }

    public File getFile(final String url) {
        // Identify images by hashcode. Not a perfect solution.
        final String filename = String.valueOf(url.hashCode());
        // For example, "ab" hashes to 3105 and maps to a file named 3105. The file itself is not
        // created here.
        return new File(dir, filename);
    }

    public void clear() {
        final File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (final File f : files)
            f.delete();
    }

}
