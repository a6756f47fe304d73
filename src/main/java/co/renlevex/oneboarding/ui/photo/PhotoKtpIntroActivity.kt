/*
 * Shows the intro screen before the KTP photo, with a title, subtitle and background from
 * resources and the skip option hidden. On Next, if no KTP file path is stored yet, the camera
 * opens in "ktp" mode. Otherwise the stored path goes straight to a result screen chosen by the
 * current flow.
 */
package co.renlevex.oneboarding.ui.photo

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.BasePhotoIntroActivity
import co.renlevex.oneboarding.domain.local.BasicDataSource
import co.renlevex.oneboarding.ui.camera.CameraActivity
import co.renlevex.oneboarding.ui.ktp.CcPhotoKtpResultActivity
import co.renlevex.oneboarding.ui.ktp.PhotoKtpResultActivity
import co.renlevex.oneboarding.util.Flow
import co.renlevex.oneboarding.util.FlowHelper

class PhotoKtpIntroActivity : BasePhotoIntroActivity() {

    /**
     * Resolved once, on first use. ktpFile needs this value to build its BasicDataSource.
     */
    private val flow: Flow by lazy {
        FlowHelper(this).getCurrentFlow()
    }

    private val ktpFile by lazy {
        BasicDataSource(flow).ktpFile
    }

    /**
     * The page identifier is the activity's simple class name.
     */
    override val urlPage: String get() = javaClass.simpleName

    override fun subscribeState() {

    }

    override fun onSkipClick() {

    }

    override fun showSkip(): Boolean = false

    override fun skipText(): String = ""

    override fun createTitle(): String = getString(R.string.ob_take_shot)

    override val backgroundDrawable: Int get() = R.drawable.ktp_intro

    override fun createSubtitle(): String = getString(R.string.ob_submit_ktp)

    override fun onNextClicked() {
        // An empty path means no KTP photo has been taken yet.
        if (ktpFile.path.isEmpty()) {
            startActivity(CameraActivity.newIntent(this, "ktp"))
        } else {
           handleNextUserPhotoKtp(ktpFile.path)
        }
    }

    private fun handleNextUserPhotoKtp(path : String) {
        // Only SAVING and CC open a result screen. For any other flow, the tap starts nothing.
        when (flow) {
            Flow.SAVING -> {
                startActivity(PhotoKtpResultActivity.newIntent(this, path))
            }
            Flow.CC -> {
                startActivity(CcPhotoKtpResultActivity.newIntent(this, path))
            }
            else -> {

            }
        }

    }
}
