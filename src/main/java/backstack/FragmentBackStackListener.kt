package backstack

import androidx.fragment.app.FragmentManager
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import kotlin.jvm.internal.Ref

/**
 * Follows the host's back stack from [fragmentCount] entries: when a screen is popped, the
 * loading state it left on the host is cleared.
 */
class FragmentBackStackListener(
    private val fragmentCount: Ref.IntRef,
    private val activity: BaseToolbarActivity,
) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        val count = activity.supportFragmentManager.backStackEntryCount
        if (count < fragmentCount.element) activity.setLoading(false)
        fragmentCount.element = count
    }
}
