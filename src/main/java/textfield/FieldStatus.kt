package textfield

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.brivevex.onemobileapp.R

/** The mark beside a checked field: none, valid or invalid. */
enum class FieldStatus(val statusVisibility: Boolean, @DrawableRes private val icon: Int?) {
    NONE(false, null),
    VALID(true, R.drawable.ic_checked_circle),
    INVALID(true, R.drawable.ic_exclamation);

    fun getStatusIcon(context: Context): Drawable? = icon?.let { ContextCompat.getDrawable(context, it) }
}
