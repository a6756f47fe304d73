package zg

import android.view.View
import com.brivevex.byon.common_ui.widget.account_collapse_menu_view.AccountCollapseMenuView
import com.brivevex.onemobileapp.R

/** A tap that opens or closes an account menu ([kind] 1), then tells the menu's listener whether it is now closed. */
class CollapseClickListener(private val kind: Int, private val view: AccountCollapseMenuView) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind != TOGGLE) return
        view.toggleCollapse()
        view.onCollapseChanged(view.findViewById<View>(R.id.content_constraint_layout).visibility != View.VISIBLE)
    }

    private companion object {
        const val TOGGLE = 1
    }
}
