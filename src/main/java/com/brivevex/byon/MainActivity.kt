/*
 * When the activity is started with the .need-to-setup-pin extra set to true, setupViews sets
 * AppConfig.pinState, opens VerificationActivity in PIN mode for PIN_ACTIVATION with
 * AppConfig.user, and finishes itself; without the extra it does nothing.
 */
package com.brivevex.byon

import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.ui.verificationcode.VerificationActivity
import config.AppConfig
import otp.OtpCategory
import extensions.IntentFactory

class MainActivity : BaseToolbarActivity() {

    override fun setupViews() {
        if (intent.getBooleanExtra(".need-to-setup-pin", false)) {
            AppConfig.pinState = "U"
            startActivity(
                IntentFactory.create(
                    this@MainActivity,
                    VerificationActivity::class.java,
                    *VerificationActivity.buildArguments(
                        userData = AppConfig.user,
                        pinMode = true,
                        otpCategory = OtpCategory.PIN_ACTIVATION
                    )
                )
            )
            // Finishing takes this screen off the back stack, so pressing back from verification
            // does not return here.
            finish()
        }
    }
}
