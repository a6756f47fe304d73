/*
 * Intro screen for the NPWP photo step, with title, subtitle and Next label chosen by the current
 * Flow (KPR, CC or other). It records how the user submits the NPWP in the local cache. Next
 * stores "Submit". The CC-only later button and skip link store "Later" or "Skip" and go straight
 * to TncActivity. Next opens the camera with the "npwp" key, or the result screen if
 * baseLocalDataSource already holds an NPWP path.
 */
package co.renlevex.oneboarding.ui.photo

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.BasePhotoIntroActivity
import co.renlevex.oneboarding.ui.camera.CameraActivity
import co.renlevex.oneboarding.ui.tnc.TncActivity
import co.renlevex.oneboarding.util.Flow
import co.renlevex.oneboarding.util.FlowHelper
import co.renlevex.oneboarding.util.LocalCache
import co.renlevex.oneboarding.util.bold
import co.renlevex.oneboarding.util.color
import co.renlevex.oneboarding.util.gone
import co.renlevex.oneboarding.util.underline
import co.renlevex.oneboarding.util.visible
import org.jetbrains.anko.startActivity

class NpwpPhotoIntroActivity : BasePhotoIntroActivity() {

    /**
     * Lazy, so the flow is read once on first use and reused by setupViews, getNextText,
     * createTitle and createSubtitle.
     */
    private val flow by lazy { FlowHelper(this).getCurrentFlow() }
    /**
     * Defaults to "Skip" when nothing is cached. Each submission choice on this screen overwrites
     * it.
     */
    private var npwpDocSubmissionType by LocalCache(".npwpSubmissionType", "Skip")

    override fun skipText(): String {
        return getString(R.string.ob_submit_later)
    }

    override val backgroundDrawable: Int get() {
        return R.drawable.npwp_intro
    }

    /**
     * Closes only this screen instead of running the inherited back handling.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun setupViews() {
        // The base setup runs first, then the back icon, the Next label and the CC controls are
        // adjusted on top of it.
        super.setupViews()
        findViewById<ImageView>(R.id.img_back)?.apply {
            setOnClickListener { onBackPressed() }
            setImageResource(R.drawable.ic_back_white)
        }
        findViewById<Button>(R.id.next_btn)?.text = getNextText()
        // In the CC flow the generic skip text is hidden and replaced by two exits: a later button
        // and a styled skip link.
        if (flow == Flow.CC) {
            findViewById<TextView>(R.id.skip_txt).gone()
            findViewById<Button>(R.id.later_btn).apply {
                visible()
                text = context.getString(R.string.ob_later_npwp)
                setOnClickListener {
                    npwpDocSubmissionType = "Later"
                    startActivity<TncActivity>()
                }
            }
            // The same string is passed as the target of bold, underline and color, so the whole
            // link text gets all three styles.
            SpannableStringBuilder(skipUploadText()).bold(skipUploadText()).underline(skipUploadText()).color(
                this,
                R.color.ocbcNewRed3,
                skipUploadText()
            ).let { spannable ->
                findViewById<TextView>(R.id.skip_upload_txt).apply {
                    visible()
                    text = spannable
                    movementMethod = LinkMovementMethod.getInstance()
                    setOnClickListener {
                        npwpDocSubmissionType = "Skip"
                        startActivity<TncActivity>()
                    }
                }
            }
        }
    }

    private fun getNextText(): String {
        return when (flow) {
            Flow.KPR -> getString(R.string.ob_next)
            Flow.CC -> getString(R.string.ob_npwp_next_cc)
            else -> getString(R.string.ob_upload_now)
        }
    }

    private fun skipUploadText(): String {
        return getString(R.string.ob_skip_upload_npwp)
    }

    override fun createTitle(): String {
        return when (flow) {
            Flow.KPR -> getString(R.string.ob_npwp_intro_title_kpr)
            Flow.CC -> getString(R.string.ob_npwp_intro_title_cc)
            else -> getString(R.string.ob_npwp_intro_title)
        }
    }

    override fun createSubtitle(): String {
        return when (flow) {
            Flow.KPR -> getString(R.string.ob_npwp_intro_subtitle_kpr)
            Flow.CC -> getString(R.string.ob_npwp_intro_subtitle_cc)
            else -> getString(R.string.ob_npwp_intro_subtitle)
        }
    }

    override fun onNextClicked() {
        // Set before branching, so both the camera path and the result path record "Submit".
        npwpDocSubmissionType = "Submit"
        if (baseLocalDataSource.npwpFile.path.isEmpty()) {
            startActivity(CameraActivity.newIntent(this, "npwp"))
        } else {
            startActivity<NpwpPhotoResultActivity>()
        }
    }

    override val urlPage: String get() {
        // An empty page identifier, unlike screens that report their class name.
        return ""
    }

    override fun showSkip(): Boolean {
        return false
    }

    /**
     * Left empty because showSkip returns false, and the CC flow uses its own later and skip
     * controls.
     */
    override fun onSkipClick() {
        //ignore
    }
}
