package listener

import android.view.View
import com.brivevex.byon.common_ui.widget.SearchCustomView

/** A tap on a search field's clear button ([kind] 0): empties the field. */
class ClearClickListener(private val kind: Int, private val view: SearchCustomView) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == SearchCustomView.DEFAULT_FLAG) SearchCustomView.onClearClick(view)
    }
}
