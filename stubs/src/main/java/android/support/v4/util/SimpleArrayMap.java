/* Stand-in for the pre-AndroidX support library's SimpleArrayMap (not served; material-dialogs 0.9.6.0 uses it): AndroidX's map under the old name. */
package android.support.v4.util;

public class SimpleArrayMap<K, V> extends androidx.collection.SimpleArrayMap<K, V> {
}
