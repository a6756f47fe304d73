/*
 * Static helpers for storing data on the device. Strings go to plain files in the context's cache
 * directory and are addressed by path, and storeStringToCache returns the path that
 * getStringFromCache expects. Serialized objects go to private app files addressed by a key. The
 * string helpers print and swallow stream errors, while the object helpers propagate them to the
 * caller.
 */
package com.lib.ocbcnispcore.util;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class CacheUtil {

    public static String storeStringToCache(Context context, String string, String name) {

        File newFile = null;
        OutputStream os = null;
        try {

            newFile = new File(context.getCacheDir(), name);
            os = new BufferedOutputStream(new FileOutputStream(newFile));
            os.write(string.getBytes());
            os.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
            // A null context or string ends here with an empty string, while other IO errors fall
            // through and still return the file's path.
            return "";
        } finally {
            closeQuietly(os);
        }
        return Uri.fromFile(newFile).getPath();
    }

    public static String getStringFromCache(Context context, String path) {

        String string = null;
        FileInputStream fis = null;

        try {
            File file = new File(path);
            fis = new FileInputStream(file);
            // The whole file is read in one call into a buffer sized to its length and decoded
            // with the default charset; a missing file leaves the result null.
            byte[] buffer = new byte[(int) file.length()];
            fis.read(buffer);
            string = new String(buffer);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fis);
        }
        return string;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void writeObject(Context context, String key, Object object) throws IOException {
        // MODE_PRIVATE replaces any existing file with the same key.
        FileOutputStream fos = context.openFileOutput(key, Context.MODE_PRIVATE);
        ObjectOutputStream oos = new ObjectOutputStream(fos);
        oos.writeObject(object);
        oos.close();
        fos.close();
    }

    public static Object readObject(Context context, String key) throws IOException, ClassNotFoundException {
        FileInputStream fis = context.openFileInput(key);
        try {
            ObjectInputStream ois = new ObjectInputStream(fis);
            return ois.readObject();
        } finally {
            // Only the file stream is closed here; deserialization errors, including
            // ClassNotFoundException, reach the caller.
            fis.close();
        }

    }
}
