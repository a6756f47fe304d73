package com.brivevex.byon.ui.setting.profile

import android.app.Activity
import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.core.model.local.auth.UserData
import com.brivevex.byon.domain.model.Npwp
import com.brivevex.byon.domain.model.UserChannel
import com.brivevex.byon.domain.model.UserProfile
import com.brivevex.byon.ui.verificationcode.VerificationActivity
import editprofile.EditProfileFragment
import editprofile.EditProfileViewModel
import npwpform.ProfileNpwpNikFormFragment
import npwpguide.UpdateNpwpGuideFragment
import otp.OtpCategory
import pindialog.PinDialogLauncher
import profileevents.ProfileEditEvents
import profilelanding.ProfileInfoLandingFragment
import profileview.ProfileView
import extensions.IntentFactory
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope

/**
 * Screens shown from here are added as fragments, and only the edit screen gets a fixed tag, which
 * the email verification result uses to find it.
 */
class ProfileActivity : BaseToolbarActivity(), ProfileView {
    // Resolved on first access from this activity's view model store
    val viewModel = lazy(LazyThreadSafetyMode.NONE) {
        // The factory runs inside the lambda, so viewModelStore and the extras are read on first
        // access, not when the activity is constructed.
        resolveViewModel(ProfileViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, getKoinScope(), null)
    }

    /**
     * Setup initial navigation flow for the Profile and related features.
     */
    override fun setupViews() {
        setToolbarBackAction { onBackPressed() }
        addFragmentWithRandomTag(ProfileInfoLandingFragment())
    }

    /**
     * Register to view model events and respond to observed data changes.
     * Display profile editing with current profile and user data.
     */
    override fun setupListeners() {
        viewModel.value.profileState.observe(this) {
            // A null resource or null content falls to the empty branch, and only a loaded profile
            // opens the edit screen.
            when (val data = it?.getContentIfNotHandled()) {
                is ProfileViewModel.ProfileState.ProfileLoadedState -> {
                    val fragment = EditProfileFragment()
                    fragment.arguments = bundleOf(".profile" to data.profile)
                    // This tag must match the lookup after email verification, or the success
                    // event is never delivered.
                    addFragmentWithRandomTag(fragment, tag = ".EditProfile")
                }
                else -> { }
            }
        }
    }

    /**
     * Display update NPWP/NIK flow [ProfileNpwpNikFormFragment] for the selected [Npwp] data.
     *
     * @param npwp Representing the user's selected [Npwp] data information.
     */
    override fun showNpwpNikForm(npwp: Npwp) {
        val fragment = ProfileNpwpNikFormFragment()
        fragment.arguments = bundleOf(".npwpKey" to npwp)
        replaceFragment(
            fragment,
            ProfileNpwpNikFormFragment::class.java.name)
    }

    /**
     * Display the guide screen [UpdateNpwpGuideFragment] for updating the NPWP [Npwp].
     */
    override fun showUpdateNpwpGuide() {
        replaceFragment(
            UpdateNpwpGuideFragment(),
            UpdateNpwpGuideFragment::class.java.name)
    }

    /**
     * Return to [ProfileInfoLandingFragment] with a success result.
     *
     * @param fromFragment The current [BaseFragment] that sends the result.
     * @param isNpwpJourney [Boolean] value to sign if the current journey is for user's NPWP
     * information.
     */
    override fun onProfileInfoSaved(fromFragment: BaseFragment, isNpwpJourney: Boolean) {
        // Returns to the landing screen with the result under "success-message-key", and the flag
        // records whether the save came from the NPWP journey.
        fromFragment.setResultAndNavigateBack(
            toFragmentClassName = ProfileInfoLandingFragment::class.java.name,
            resultKey = "success-message-key",
            bundle = bundleOf(
                ".isNpwpJourney" to isNpwpJourney
            ), popBackStack = true)
    }

    /**
     * Navigate to VerificationActivity to start Email address change verification flow.
     *
     * @param user [UserData] representing the user's information to be verified.
     * @param customUserChannel The [UserChannel] to be verified.
     */
    override fun startEmailVerification(user: UserData, customUserChannel: UserChannel) {
        // Verification runs for an email change rather than registration, and is asked to navigate
        // back when done.
        startActivityForResultWith(IntentFactory.create(
            this,
            VerificationActivity::class.java,
            *VerificationActivity.buildArguments(
                userData = user,
                pinMode = false,
                otpCategory = OtpCategory.CHANGE_EMAIL,
                verifyOtpOnly = true,
                customChannel = customUserChannel
            )
        )) {
            // Any result other than RESULT_OK, such as a cancel, leaves the edit screen unchanged.
            if (it.resultCode == Activity.RESULT_OK) {
                val editProfileFragment = supportFragmentManager.fragments.firstOrNull {
                    it.tag == ".EditProfile"
                }
                // If the edit screen is no longer in the fragment manager, the success event is
                // dropped.
                if (editProfileFragment != null) {
                    // In this activity the ".EditProfile" tag is only given to
                    // EditProfileFragment, so the cast matches.
                    val fragment = editProfileFragment as EditProfileFragment
                    (fragment.viewModelLazy.value as EditProfileViewModel).handleEvent(
                        ProfileEditEvents.ProfileEditEvent.ProfileEditSuccessEvent)
                }
            }
        }
    }

    /**
     * Start editing of the user profile through [PinDialogLauncher].
     *
     * @param profile [UserProfile] data model class to display profile data information to be
     * updated.
     */
    override fun showEditProfile(profile: UserProfile) {
        // The edit screen is not opened here, and the profile goes to the callback handed to the
        // PIN dialog.
        PinDialogLauncher.launch(
            this,
            ProfileEditCallback(this, profile),
            null
        )
    }
}
