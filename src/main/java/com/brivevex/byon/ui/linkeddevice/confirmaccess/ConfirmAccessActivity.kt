/*
 * Hosts the linked-device access flow. setupViews shows the confirm fragment to a primary user on
 * a linked device and the request fragment to everyone else. The activity also acts as
 * ConfirmAccessContract, so the shown fragment reports errors and confirmation back here.
 */
package com.brivevex.byon.ui.linkeddevice.confirmaccess

import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.models.ErrorType
import config.AppConfig
import linkeddevice.ConfirmAccessContract
import linkeddevice.ConfirmAccessFragment
import linkeddevice.ErrorAction
import linkeddevice.ErrorLaterAction
import linkeddevice.RequestAccessFragment

class ConfirmAccessActivity : BaseToolbarActivity(), ConfirmAccessContract {

    override fun setupViews() {
        // Both checks must pass; a non-primary user, or a primary user on a device that is not
        // linked, gets the request screen.
        if (AppConfig.user.isPrimary && AppConfig.isLinkedDevice) {
            replaceFragment(
                fragment = ConfirmAccessFragment(),
                tag = "confirm_access_fragment"
            )
        } else {
            replaceFragment(
                fragment = RequestAccessFragment(),
                tag = "request_access_fragment"
            )
        }
    }

    override fun showError(errorType: ErrorType, actionNext: ErrorAction, actionLater: ErrorLaterAction) {
        showErrorScreen(errorType = errorType, actionNext = actionNext, actionLater = actionLater)
    }

    override fun onAccessConfirmed() {
        // This screen is finished before the dashboard starts, so going back from the dashboard
        // does not return here.
        finish()
        startActivity(createDashboardIntent())
    }

}
