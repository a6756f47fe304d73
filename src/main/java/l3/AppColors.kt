package l3

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The app's colours. */
object AppColors {
    object ColorHelper {
        fun getColor(context: Context, @ColorRes color: Int): Int = ContextCompat.getColor(context, color)
    }
}
