package sof

import home.ApplySummaryFragment
import sofselection.SofType

/**
 * What the account selection screen (SelectSOFActivity) is opened for and who hears the choice;
 * set by the screen that opens it.
 */
object SofRegistry {

    var sofType: SofType = SofType.PURCHASE

    var sofCallback: ApplySummaryFragment = object : ApplySummaryFragment {
        override fun selected(activity: androidx.fragment.app.FragmentActivity, account: com.brivevex.byon.core.model.remote.sof.ResponseAccount) {
            activity.finish()
        }
    }
}
