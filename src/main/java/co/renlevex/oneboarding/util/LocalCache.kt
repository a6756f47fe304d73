/*
 * Property delegate that reads and writes one value under a fixed Hawk key, returning the given
 * default when the key is absent, with helpers to clear or remove entries. Hawk must already be
 * initialized for every member except clearWithContext, which initializes it itself.
 */
package co.renlevex.oneboarding.util

import android.content.Context
import android.content.SharedPreferences
import com.orhanobut.hawk.Hawk
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LocalCache<T>(
    val name: String,
    val default: T
) : ReadWriteProperty<Any, T> {


    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        return Hawk.get(name, default)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        Hawk.put(name, value)
    }

    companion object {

        fun clearAllCache() {
            Hawk.deleteAll()
        }

        fun clearWithContext(context: Context) {
            // Initialize Hawk to prevent exception called with no initialization
            Hawk.init(context).build()
            Hawk.deleteAll()
        }

        fun removeData(key: String) {
            Hawk.delete(key)
        }

    }

}

fun <T> SharedPreferences.save(key: String, value: T) {
    val editor: SharedPreferences.Editor = this.edit()

    // Only Int, String, Long, Boolean and Float are accepted; any other type, including null,
    // throws IllegalArgumentException before anything is written.
    when(value) {
        is Int -> editor.putInt(key, value as Int)
        is String -> editor.putString(key, value as String)
        is Long -> editor.putLong(key, value as Long)
        is Boolean -> editor.putBoolean(key, value as Boolean)
        is Float -> editor.putFloat(key, value as Float)
        else -> throw IllegalArgumentException("Object not supported to save inside shared preferences")
    }

    editor.apply()
}
