package utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/** A gradient through the given colour codes (a code that doesn't parse is drawn transparent). */
@Suppress("UnusedReceiverParameter")
fun Context.getGradientDrawable(colors: List<String>, orientation: GradientDrawable.Orientation): GradientDrawable =
    GradientDrawable(orientation, colors.map { runCatching { Color.parseColor(it) }.getOrDefault(Color.TRANSPARENT) }.toIntArray())
