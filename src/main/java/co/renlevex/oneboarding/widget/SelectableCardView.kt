/*
 * Card view whose background is replaced by the bg_card_check drawable in both constructors.
 */
package co.renlevex.oneboarding.widget

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import co.renlevex.oneboarding.R

class SelectableCardView : CardView {

    constructor(context: Context) : super(context) {
        background = ContextCompat.getDrawable(context, R.drawable.bg_card_check)
    }

    constructor(context: Context, attrSet: AttributeSet) : super(context, attrSet) {
        background = ContextCompat.getDrawable(context, R.drawable.bg_card_check)
    }

    /**
     * Only forwards to the superclass and adds no behaviour of its own.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
    }

}
