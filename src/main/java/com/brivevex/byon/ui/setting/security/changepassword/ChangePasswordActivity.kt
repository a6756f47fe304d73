/*
 * Hosts the password-change flow: setup adds an InputPasswordFragment, and when that fragment
 * hands back a new password through submitPassword, a PasswordRequest fragment for the
 * CHANGE_PASSWORD step is added on top of it.
 */
package com.brivevex.byon.ui.setting.security.changepassword

import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import registration.RegistrationType
import registration.InputPasswordFragment
import lo.PasswordRequest
import my.PasswordSubmitListener

class ChangePasswordActivity : BaseToolbarActivity(), PasswordSubmitListener {

    override fun setupViews() {
        // The toolbar back arrow behaves like the system back button.
        setToolbarBackAction(::onBackPressed)

        addFragmentWithRandomTag(
            InputPasswordFragment.create("", "", RegistrationType.ETB_ON_BOARDING, "")
        )
    }

    override fun submitPassword(newPassword: String) {
        addFragmentWithRandomTag(
            PasswordRequest.create(
                step = PasswordRequest.Step.CHANGE_PASSWORD,
                newPassword = newPassword
            )
        )
    }

}
