/*
 * Keeps decoded bitmaps in memory keyed by URL, in an access-ordered map whose running byte total
 * is held in currentSize. put adds an entry, then evicts from the least recently read end until
 * the total is back within maxSize.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.client;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class MemoryCache {

    private long maxSize = 1000000L;// Maximum amount of memory in bytes that
    // can be used for caching, set to our
    // default
    private Map<String, Bitmap> cacheMap = Collections
            .synchronizedMap(new LinkedHashMap<String, Bitmap>(10, 1.5f,
                    true));// Last argument true for LRU ordering

    private long currentSize = 0;// current allocated size

    public MemoryCache() {
        // use 25% of available heap size
        setLimit(Runtime.getRuntime().maxMemory() / 4);
    }

    public void setLimit(final long new_limit) {
        maxSize = new_limit;
        Log.i("MemoryCache",
                "MemoryCache will use up to "
                        + maxSize / 1024./1024. + "MB");
    }

    public Bitmap get(final String url) {
        try {
            if (!cacheMap.containsKey(url)) {
                return null;
            }

            return cacheMap.get(url);
        } catch (final NullPointerException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public void put(final String url, final Bitmap bitmap) {
        synchronized (cacheMap) {
        try {
            if (cacheMap.containsKey(url)) {
                // Subtracting the replaced bitmap's size first keeps currentSize equal to the sum
                // over the map when the same URL is stored again.
                currentSize -= sizeOf(cacheMap.get(url));
            }
            cacheMap.put(url, bitmap);
            currentSize += sizeOf(bitmap);
            Log.i("MemoryCache","cache size="+currentSize+" length="+cacheMap.size());
            if (currentSize > maxSize) {
                Iterator<Map.Entry<String, Bitmap>> iter = cacheMap.entrySet()
                        .iterator();// least recently accessed item will be the
                // first one iterated
                while (iter.hasNext()) {
                    // Example: limit 100, entries A(40) then B(50), then put C(30). The total of
                    // 120 drops A to reach 80 and stops. A bitmap larger than the limit on its own
                    // evicts everything, itself included.
                    final Map.Entry<String, Bitmap> entry = iter.next();
                    currentSize -= sizeOf(entry.getValue());
                    iter.remove();
                    if (currentSize <= maxSize) {
                        break;
                    }
                }
                Log.i("MemoryCache","Clean cache. New size "+cacheMap.size());
            }
        } catch (final Throwable th) {
            th.printStackTrace();
        }
        }
    }

    public void clear() {
        synchronized (cacheMap) {
        try {
            cacheMap.clear();
            currentSize = 0;
        } catch (final NullPointerException ex) {
            ex.printStackTrace();
        }
        }
    }

    private static long sizeOf(final Bitmap data) {
        if (data == null) {
            return 0;
        }

        // Bytes per row times rows: a 100×50 ARGB_8888 bitmap gives 400 × 50 = 20000.
        return data.getRowBytes() * data.getHeight();
    }

}
