/*
 * Intro screen for the BO KTP photo step. It supplies the title, subtitle, background and skip
 * label to BasePhotoIntroActivity, and on Next it sends the user to the camera or to the result
 * screen, depending on whether a BO KTP photo path is already cached. showSkip returns false.
 */
package co.renlevex.oneboarding.ui.photo

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.BasePhotoIntroActivity
import co.renlevex.oneboarding.model.PhotoData
import co.renlevex.oneboarding.ui.camera.CameraActivity
import co.renlevex.oneboarding.ui.card.CardIntroActivity
import co.renlevex.oneboarding.ui.ktp.BoPhotoKtpResultActivity
import co.renlevex.oneboarding.util.LocalCache
import org.jetbrains.anko.startActivity

class BoPhotoKtpIntroActivity : BasePhotoIntroActivity() {

    /**
     * Read from the local cache under ".boKtpFile", with PhotoData() as the default value.
     */
    private val boKtpFile by LocalCache(".boKtpFile", PhotoData())

    override val urlPage: String get() {
        // Reports the runtime class's simple name as the page identifier.
        return this::class.java.simpleName
    }

    override fun createTitle(): String {
        return getString(R.string.ob_take_shot)
    }

    override val backgroundDrawable: Int get() {
        return R.drawable.ktp_intro
    }

    override fun createSubtitle(): String {
        return getString(R.string.ob_submit_bo_ktp)
    }

    override fun onNextClicked() {
        // An empty path means no photo is stored yet, so the camera opens with the "boKtp" key.
        // Otherwise the stored photo goes straight to review.
        if (boKtpFile.path.isEmpty()) {
            startActivity(CameraActivity.newIntent(this, "boKtp"))
        } else {
            startActivity<BoPhotoKtpResultActivity>()
        }
    }

    override fun skipText(): String {
        return getString(R.string.ob_submit_later)
    }

    override fun showSkip(): Boolean {
        return false
    }

    override fun onSkipClick() {
        startActivity<CardIntroActivity>()
    }
}
