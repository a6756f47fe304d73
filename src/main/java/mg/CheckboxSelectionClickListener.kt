package mg

import android.view.View
import com.brivevex.byon.common_ui.models.RegularBoxSelection
import com.brivevex.byon.common_ui.widget.OneRegularBoxSelectionItemView

/**
 * A tap on a selection card (the card's one click, [kind] 1): hands the card's selection to its
 * item listener, which decides what the tap selects.
 */
class CheckboxSelectionClickListener(
    private val kind: Int,
    private val selection: RegularBoxSelection,
    private val view: OneRegularBoxSelectionItemView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == ITEM_CLICK) view.onItemClickListener?.invoke(selection)
    }

    private companion object {
        const val ITEM_CLICK = 1
    }
}
