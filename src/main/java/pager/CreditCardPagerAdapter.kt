package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The credit card dashboard's pages (card information, current transactions), in tab order. */
class CreditCardPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    var fragments: List<Fragment> = emptyList()

    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int) = fragments[position]
}
