package com.brivevex.byon.ui.setting.profile

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.domain.model.UserProfile
import pindialog.AuthCallback

/** The PIN check before editing the profile: accepted, the edit form opens. */
class ProfileEditCallback(private val activity: ProfileActivity, private val profile: UserProfile) : AuthCallback {

    override fun onAuthenticationSuccess(activity: Activity, otp: String) {
        this.activity.viewModel.value.onEditAllowed(profile)
    }

    override fun onAuthenticationFail(activity: FragmentActivity, errorCode: String, errorDesc: String) {
        this.activity.showFailedResultError(FailedResult(errorCode, null, errorDesc))
    }
}
