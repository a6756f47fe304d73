/* Stand-in for anko-commons' view background properties (org.jetbrains.anko 0.10.x, not served). */
package org.jetbrains.anko

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat

/** The background colour (0 when the background is not a plain colour). */
var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(color) = setBackgroundColor(color)

var View.backgroundColorResource: Int
    get() = throw UnsupportedOperationException("backgroundColorResource has no getter")
    set(colorId) = setBackgroundColor(ContextCompat.getColor(context, colorId))

var View.backgroundDrawable: Drawable?
    get() = background
    set(drawable) {
        background = drawable
    }
