/*
 * Shows the income document intro screen and records whether the user submits documents now or
 * later. Before navigating, the choice is saved in a LocalCache-backed property. Submit opens the
 * document upload screen, and Later opens the NPWP photo intro.
 */
package co.renlevex.oneboarding.ui.document

import android.widget.Button
import android.widget.TextView
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.BasePhotoIntroActivity
import co.renlevex.oneboarding.ui.photo.NpwpPhotoIntroActivity
import co.renlevex.oneboarding.util.LocalCache
import co.renlevex.oneboarding.util.gone
import co.renlevex.oneboarding.util.visible
import org.jetbrains.anko.startActivity

class IntroDocumentActivity : BasePhotoIntroActivity() {

    /**
     * Holds "Submit" or "Later", as written by the two click handlers below.
     */
    private var incomeDocumentSubmissionType by LocalCache(
        ".incomeSubmissionType",
        "Later"
    )

    override fun createTitle(): String =
        getString(R.string.ob_intro_document_title)

    override val backgroundDrawable: Int get() = R.drawable.income_document_intro

    override fun createSubtitle(): String = getString(R.string.ob_intro_document_subtitle)

    override fun onNextClicked() {
        incomeDocumentSubmissionType = "Submit"
        startActivity<DocumentUploadActivity>()
    }

    /**
     * Returns false, yet setupViews still offers skipping through later_btn.
     */
    override fun showSkip(): Boolean = false

    override fun skipText(): String = getString(R.string.ob_intro_document_skip)

    override fun onSkipClick() {
        incomeDocumentSubmissionType = "Later"
        startActivity<NpwpPhotoIntroActivity>()
    }

    /**
     * Evaluates to the class's simple name, "IntroDocumentActivity".
     */
    override val urlPage: String get() = javaClass.simpleName

    override fun setupViews() {
        super.setupViews()

        findViewById<Button>(R.id.next_btn).text = getString(R.string.ob_intro_document_submit)
        findViewById<TextView>(R.id.submit_photo_subtitle_txt).text = getText(R.string.ob_intro_document_subtitle)
        // The base skip text is hidden and later_btn takes over as the skip control, calling
        // onSkipClick with skipText as its label.
        findViewById<TextView>(R.id.skip_txt).gone()
        findViewById<Button>(R.id.later_btn).run {
            visible()
            text = skipText()
            setOnClickListener {
                onSkipClick()
            }
        }
    }
}
