/*
 * Intro screen for the passport photo step. Next opens the camera with "passport" when no passport
 * photo is cached, and opens the result screen otherwise. Skip is hidden, although its click
 * handler would open the card intro.
 */
package co.renlevex.oneboarding.ui.photo

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.BasePhotoIntroActivity
import co.renlevex.oneboarding.model.PhotoData
import co.renlevex.oneboarding.ui.camera.CameraActivity
import co.renlevex.oneboarding.ui.card.CardIntroActivity
import co.renlevex.oneboarding.util.LocalCache
import org.jetbrains.anko.startActivity

class PassportPhotoIntroActivity : BasePhotoIntroActivity() {

    /**
     * Read through LocalCache under ".passportFile", defaulting to an empty PhotoData when nothing
     * is stored.
     */
    private val passportFile by LocalCache(".passportFile", PhotoData())

    override fun createTitle() = getString(R.string.ob_take_shot)

    override fun createSubtitle() = getString(R.string.ob_submit_bo_passport)

    override val backgroundDrawable get() = R.drawable.passport_intro

    override fun showSkip(): Boolean = false

    override fun skipText(): String = getString(R.string.ob_submit_later)

    override fun onSkipClick() {
        startActivity<CardIntroActivity>()
    }

    override fun onNextClicked() {
        // An empty path means no photo has been captured yet.
        if (passportFile.path.isEmpty()) {
            startActivity(CameraActivity.newIntent(this, "passport"))
        } else {
            startActivity<PassportPhotoResultActivity>()
        }
    }

    override val urlPage: String get() = this::class.java.simpleName
}
