package dashboardmenu

import android.os.Bundle
import android.view.View
import com.brivevex.byon.data.repository.HomeRepository
import com.brivevex.byon.ui.dashboard.openMenu
import com.brivevex.onemobileapp.R
import org.koin.android.ext.android.inject
import simplepage.SimpleListFragment

/**
 * Every menu of the dashboard, section by section; each opens its journey (a menu of billers its
 * billers).
 */
class MenuFragment : SimpleListFragment() {

    private val repository: HomeRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.all_menu))
        callServer({ repository.menuSections() }) { sections ->
            val menus = sections.flatMap { it.menus }
            showList(sections.flatMap { section -> section.menus.map { "${section.title} · ${it.title}" } }) { position ->
                openMenu(requireActivity(), menus[position])
            }
        }
    }
}
