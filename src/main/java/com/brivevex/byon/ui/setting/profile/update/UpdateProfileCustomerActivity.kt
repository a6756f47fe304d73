package com.brivevex.byon.ui.setting.profile.update

import u3.BundleBuilder
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.domain.model.Address
import com.brivevex.byon.domain.model.UserProfile
import com.brivevex.onemobileapp.R
import updateaddress.UpdateAddressFragment
import updateprofile.UpdateProfileFragment
import updateprofileview.UpdateProfileCustomerView
import updateuserprofile.UpdateUserProfileFragment

/**
 * Container activity to update a user's profile.
 */
class UpdateProfileCustomerActivity : BaseToolbarActivity(), UpdateProfileCustomerView {

    /**
     * Setup initial navigation flow for the Update Customer Profile and related features.
     * The main fragment is [UpdateProfileFragment].
     */
    override fun setupViews() {
        val fragment = UpdateProfileFragment()
        // An empty bundle still gives the fragment non-null arguments.
        fragment.arguments = BundleBuilder.empty()
        addFragmentWithRandomTag(fragment)
        setToolbarBackAction { onBackPressed() }
    }

    /**
     * Display updating address screen [UpdateAddressFragment] for the [Address] information.
     *
     * @param address [Address] data model class to display a user's address information.
     * @param title The [String] to display on the screen toolbar.
     */
    override fun showAddressUpdate(
        address: Address, title: String) {
        val fragment = UpdateAddressFragment()
        // The title travels with the address, so the caller sets the screen's toolbar text.
        fragment.arguments = BundleBuilder.of(".addressDataKey" to address, ".titleKey" to title)
        addFragmentWithRandomTag(fragment)
    }

    /**
     * Display updating user profile screen [UpdateUserProfileFragment] for the current
     * [UserProfile].
     *
     * @param userProfile [UserProfile] data model class to display a user's profile information.
     */
    override fun showUserProfileUpdate(userProfile: UserProfile) {
        val fragment = UpdateUserProfileFragment()
        fragment.arguments = BundleBuilder.of(".userProfileKey" to userProfile)
        addFragmentWithRandomTag(fragment)
    }

    /**
     * Called when the device's main system back button is pressed.
     * Sets [backEnabled] when the displayed fragment is [UpdateAddressFragment] before the
     * back press is handled.
     */
    override fun onBackPressed() {
        // The fragment currently in the base frame decides how back is handled.
        val currentFragment = supportFragmentManager.findFragmentById(R.id.base_frame_container)
        // This is reset on every press before super is called. It is true only while the address
        // screen is showing, and false for any other fragment or none.
        backEnabled = when(currentFragment) {
            is UpdateAddressFragment -> {
                true
            } else -> {
            false
        }
        }
        super.onBackPressed()
    }
}
