/*
 * Fills a shared intro layout with text supplied by subclasses and sends the next button's clicks
 * to a subclass callback. setupViews binds the title, subtitle, skip label and button. Each view
 * lookup is null-safe, so a layout that lacks one of these ids is simply left alone.
 */
package co.renlevex.oneboarding.base

import android.widget.Button
import android.widget.TextView
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.util.invisible
import co.renlevex.oneboarding.util.visible

abstract class BaseIntroActivity : BaseActivity() {
    override fun setupViews() {
        findViewById<TextView>(R.id.title_intro_txt)?.apply {
            text = titleIntro
        }
        findViewById<TextView>(R.id.subtitle_intro_txt)?.apply {
            text = subtitleIntro
        }
        findViewById<TextView>(R.id.skip_txt)?.apply {
            text = skipText
            // A blank skipText, including one that is only whitespace, hides the skip label. Any
            // other text shows it.
            if (skipText.isBlank()) invisible() else visible()
        }
        findViewById<Button>(R.id.next_btn)?.apply {
            // A blank buttonText falls back to the ob_next string resource, so subclasses only
            // override buttonText to change the label.
            text = if (buttonText.isBlank()) getString(R.string.ob_next) else buttonText
            setOnClickListener {
                onNextButtonClick()
            }
        }

    }

    override val urlPage: String get() = ""
    /**
     * Intro screens have no view model state to observe.
     */
    override fun subscribeState() {}
    open val buttonText: String get() = ""


    override val layoutRes: Int
        get() = R.layout.base_intro_activity

    abstract fun onNextButtonClick()
    abstract val titleIntro: String
    abstract val subtitleIntro: String
    abstract val skipText: String

}
