package ah

import android.view.View
import com.brivevex.byon.common_ui.models.RegularBoxSelection
import com.brivevex.byon.common_ui.widget.OneRegularBoxSelectionItemView

/** A tap on a selection card's action menu: hands the card's selection to its action listener. */
class ActionMenuClickListener(
    private val view: OneRegularBoxSelectionItemView,
    private val selection: RegularBoxSelection
) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.onActionMenuClickListener?.invoke(selection)
    }
}
