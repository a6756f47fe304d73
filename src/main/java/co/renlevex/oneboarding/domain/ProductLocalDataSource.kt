/*
 * Keeps a product key both in a LocalCache-backed property and in private shared preferences.
 * Saving writes both, deleting removes the key from the preferences and from Hawk, and reading
 * tries the cached value first.
 */
package co.renlevex.oneboarding.domain

import android.content.Context
import android.content.SharedPreferences

import co.renlevex.oneboarding.util.LocalCache

import com.orhanobut.hawk.Hawk

class ProductLocalDataSource(
    val context: Context
) {
    private var planKey: String by LocalCache(".packageKey", "")

    private val pref: SharedPreferences = context.getSharedPreferences("oneboardingPref", Context.MODE_PRIVATE)

    fun saveProductKey(productKey: String) {
        pref.edit().putString(".packageKey", productKey).apply()
        planKey = productKey
    }

    fun deleteProductKey() {
        pref.edit().remove(".packageKey").apply()
        // Deletes the same key from Hawk directly rather than through planKey.
        Hawk.delete(".packageKey")
    }

    // Falls back to the shared preferences when the cached key is blank.
    fun getProductKey(): String {
        return planKey.ifBlank { pref.getString(".packageKey", "") ?: "" }
    }
}
