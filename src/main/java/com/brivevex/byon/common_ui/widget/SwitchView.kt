/*
 * A SwitchCompat that uses the app's thumb and track selector drawables and a minimum width and
 * height of space_x6.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import com.brivevex.onemobileapp.R
import resource.dimenToPx

class SwitchView : SwitchCompat {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Each drawable is replaced only if it resolves; otherwise the default stays.
        androidx.core.content.ContextCompat.getDrawable(context, R.drawable.switch_thumb_selector)?.let { thumbDrawable = it }
        androidx.core.content.ContextCompat.getDrawable(context, R.drawable.switch_track_selector)?.let { trackDrawable = it }

        minWidth = this.dimenToPx(R.dimen.space_x6)
        minHeight = this.dimenToPx(R.dimen.space_x6)
    }

}
