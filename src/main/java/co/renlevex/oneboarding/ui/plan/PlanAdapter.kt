/*
 * Serves a caller-built list of PlanFragment pages to the pager: addFragment appends a page, and
 * getItem and getCount read that list by index.
 */
package co.renlevex.oneboarding.ui.plan

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import java.util.ArrayList

class PlanAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {
    private val fragmentList = ArrayList<PlanFragment>()

    fun addFragment(fragment: PlanFragment) {
        fragmentList.add(fragment)
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }
}
