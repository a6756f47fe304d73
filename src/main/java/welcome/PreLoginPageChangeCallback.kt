package welcome

import androidx.viewpager2.widget.ViewPager2
import com.brivevex.byon.ui.prelogin.PreLoginActivity

/** Keeps the carousel's page number and its title label in step with the page shown. */
class PreLoginPageChangeCallback(private val activity: PreLoginActivity) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        activity.currentPage = position
        activity.welcomeItems.getOrNull(position)?.let { activity.binding.eventLabelTextView.text = it.title }
    }
}
