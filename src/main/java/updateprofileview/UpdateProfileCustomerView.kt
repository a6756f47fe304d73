package updateprofileview

import com.brivevex.byon.domain.model.Address
import com.brivevex.byon.domain.model.UserProfile

/** The profile update screen (UpdateProfileCustomerActivity): its steps ask it for the next one. */
interface UpdateProfileCustomerView {

    /** Editing [address], under the toolbar [title]. */
    fun showAddressUpdate(address: Address, title: String)

    /** Editing the work details of [userProfile]. */
    fun showUserProfileUpdate(userProfile: UserProfile)
}
