package rg

import android.graphics.Color
import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat
import com.brivevex.onemobileapp.R

/** The logo of the card network named [this] (the card's provider), or none. */
fun String.getCardBackgroundRes(): Int = when (this) {
    "VISA" -> R.drawable.ic_logo_visa
    "MASTERCARD" -> R.drawable.ic_logo_mastercard
    "GPN" -> R.drawable.ic_logo_gpn
    else -> R.color.transparent
}

/** Whether the card's colours are white (or none), so what is drawn over them must be dark. */
fun List<String>.isWhiteColor(): Boolean =
    isEmpty() || all { runCatching { Color.parseColor(it) == Color.WHITE }.getOrDefault(false) }

/** Dark status bar icons over a light header ([isLight]), light ones over a dark header. */
fun Window.setStatusBarColor(isLight: Boolean) {
    WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = isLight
}
