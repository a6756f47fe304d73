package resource

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.onemobileapp.R

/** The text in a colour the server sends as "#RRGGBB"; a malformed colour leaves it as it is. */
fun TextView.setTextColorHex(hexColor: String) {
    runCatching { Color.parseColor(hexColor) }.onSuccess { setTextColor(it) }
}

fun View.setBackgroundColorRes(@ColorRes color: Int) {
    setBackgroundColor(ContextCompat.getColor(context, color))
}

/** Whether any of the accounts can be used: one with an account number. */
fun List<BankAccount>.containsValidAccount(): Boolean = any { it.accountNo.isNotEmpty() }

/**
 * Card and chart backgrounds: a gradient through the colours the server sends ("#RRGGBB");
 * malformed ones are skipped, one colour gives a plain fill, and none a clear one.
 */
object CardUtils {
    fun gradient(
        context: Context,
        colors: List<String>,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT
    ): GradientDrawable {
        val parsed = colors.mapNotNull { runCatching { Color.parseColor(it) }.getOrNull() }.toIntArray()
        return GradientDrawable(orientation, if (parsed.size < 2) IntArray(2) { parsed.firstOrNull() ?: Color.TRANSPARENT } else parsed).apply {
            cornerRadius = context.resources.displayMetrics.density * CORNER_RADIUS_DP
        }
    }

    /** A card's header background from the colours the server sends for it. */
    fun createBackground(context: Context, colors: List<String>): GradientDrawable = gradient(context, colors)

    /** The flag shown for a currency code ("USD"), or null when the app has none. */
    fun flagResource(currencyCode: String): Int? = FLAGS[currencyCode.uppercase()]

    /** The background of a card's design: the red gradient for "RED", the plain card otherwise. */
    fun cardGradientRes(cardDesign: String): Int =
        if (cardDesign.equals("RED", ignoreCase = true)) R.drawable.bg_red_gradient else R.drawable.bg_green_card

    /** Light status bar text over the card header, unless a tip is shown at its top. */
    fun isLightTips(tips: com.brivevex.byon.domain.model.Tips): Boolean = tips.isEmpty

    private const val CORNER_RADIUS_DP = 8f

    private val FLAGS = mapOf(
        "IDR" to R.drawable.flag_idr, "USD" to R.drawable.flag_usd, "SGD" to R.drawable.flag_sgd,
        "JPY" to R.drawable.flag_jpy, "EUR" to R.drawable.flag_eur, "AUD" to R.drawable.flag_aud,
        "HKD" to R.drawable.flag_hkd, "GBP" to R.drawable.flag_gbp, "CAD" to R.drawable.flag_cad,
        "CHF" to R.drawable.flag_chf, "NZD" to R.drawable.flag_nzd, "CNH" to R.drawable.flag_cnh
    )
}
