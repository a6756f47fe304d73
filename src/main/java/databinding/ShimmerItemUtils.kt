package databinding

import android.view.View
import androidx.core.content.ContextCompat
import com.brivevex.onemobileapp.R

/** Gives a shimmer list's placeholder row its look: a plain grey block the shimmer runs over. */
object ShimmerItemUtils {
    fun applyShimmer(item: View) {
        item.setBackgroundColor(ContextCompat.getColor(item.context, R.color.gray_light))
    }
}
