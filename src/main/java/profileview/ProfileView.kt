package profileview

import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.local.auth.UserData
import com.brivevex.byon.domain.model.Npwp
import com.brivevex.byon.domain.model.UserChannel
import com.brivevex.byon.domain.model.UserProfile

/** The profile screen's host (ProfileActivity), as its steps see it. */
interface ProfileView {

    fun showEditProfile(profile: UserProfile)

    fun startEmailVerification(user: UserData, customUserChannel: UserChannel)

    fun showNpwpNikForm(npwp: Npwp)

    fun showUpdateNpwpGuide()

    /** A change was saved: back to the profile, which says so. */
    fun onProfileInfoSaved(fromFragment: BaseFragment, isNpwpJourney: Boolean)
}
