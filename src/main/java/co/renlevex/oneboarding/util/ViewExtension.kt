/*
 * Extension helpers for common view tasks: reading a dimension in pixels, applying a text
 * appearance, inflating a child layout and switching visibility.
 */
package co.renlevex.oneboarding.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

fun View.getDimensionPx(@DimenRes dimen: Int): Int = resources.getDimensionPixelSize(dimen)

fun TextView.setTextStyle(@StyleRes styleRes: Int) {
    TextViewCompat.setTextAppearance(this, styleRes)
}

/**
 * The parent supplies layout params, but the view is not attached, so the caller must add it.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View =
    LayoutInflater.from(context).inflate(layoutRes, this, false)

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}
