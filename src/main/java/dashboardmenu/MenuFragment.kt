package dashboardmenu

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brivevex.byon.core.model.remote.dashboard.Journey
import com.brivevex.byon.data.repository.HomeRepository
import com.brivevex.byon.ui.dashboard.home.DashboardMenuActivity
import com.brivevex.onemobileapp.R
import org.koin.android.ext.android.inject
import simplepage.SimpleListFragment

/**
 * Every menu of the dashboard, section by section; a menu of billers opens its billers, one with
 * a page opens the page.
 */
class MenuFragment : SimpleListFragment() {

    private val repository: HomeRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.all_menu))
        callServer({ repository.menuSections() }) { sections ->
            val menus = sections.flatMap { it.menus }
            showList(sections.flatMap { section -> section.menus.map { "${section.title} · ${it.title}" } }) { position ->
                val menu = menus[position]
                when {
                    menu.journey == Journey.BILLERMENU.name ->
                        startActivity(Intent(requireContext(), DashboardMenuActivity::class.java).putExtra(".menu-id", menu))
                    menu.url.isNotEmpty() -> startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(menu.url)))
                }
            }
        }
    }
}
