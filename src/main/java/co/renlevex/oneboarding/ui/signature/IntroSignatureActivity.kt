/*
 * Intro screen shown before signature capture, with a fixed background, title and subtitle, and a
 * next action that opens SignatureActivity. It fills in the hooks of BasePhotoIntroActivity and
 * turns skipping off through showSkip.
 */
package co.renlevex.oneboarding.ui.signature

import android.widget.Button
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.BasePhotoIntroActivity
import org.jetbrains.anko.startActivity

class IntroSignatureActivity : BasePhotoIntroActivity() {
    override val backgroundDrawable: Int get() = R.drawable.signature_intro

    override fun createTitle(): String = getString(R.string.ob_intro_signature_title)

    override fun createSubtitle(): String = getString(R.string.ob_intro_signature_subtitle)

    override fun showSkip(): Boolean = false

    override fun onSkipClick() {
    }

    override fun onNextClicked() {
        startActivity<SignatureActivity>()
    }

    override fun skipText(): String = getString(R.string.ob_submit_later)

    override val urlPage: String get() = this::class.java.simpleName

    override fun setupViews() {
        super.setupViews()
        // Runs after super.setupViews() so this label replaces whatever text the base setup gave
        // next_btn.
        findViewById<Button>(R.id.next_btn).text = getString(R.string.ob_sign_on_screen)
    }
}
