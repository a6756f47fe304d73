package listener

import android.view.View
import com.brivevex.byon.common_ui.widget.SearchCustomView

/** A tap on a search field's magnifier ([kind] 0): focuses the field and shows the keyboard. */
class SearchClickListener(private val kind: Int, private val view: SearchCustomView) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == SearchCustomView.DEFAULT_FLAG) SearchCustomView.showKeyboardAndFocus(view)
    }
}
