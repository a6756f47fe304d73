package content

import com.brivevex.byon.common_ui.base.BaseFragment
import navigator.DashboardNavigator

/**
 * A tab of the dashboard (DashboardActivity.showFragment): home, accounts, apply or more.
 */
abstract class ContentFragment : BaseFragment() {

    /** The dashboard, for the screens a tab opens. */
    val navigator: DashboardNavigator get() = requireActivity() as DashboardNavigator
}
