/*
 * Builds a photo-intro screen from values supplied by subclasses: the background drawable, the
 * title and subtitle, the skip label and the click handlers. setupViews first paints a cropped
 * background onto the window. It then wires the back arrow to onBackPressed and fills in the text.
 * It adds the styled, clickable skip label only when showSkip() allows it, and finally sends
 * next-button clicks to onNextClicked.
 */
package co.renlevex.oneboarding.base

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.util.bold
import co.renlevex.oneboarding.util.color
import co.renlevex.oneboarding.util.cropBitmapToScreenRatio
import co.renlevex.oneboarding.util.onClick
import co.renlevex.oneboarding.util.underline

abstract class BasePhotoIntroActivity : BaseActivity() {


    abstract fun showSkip(): Boolean
    abstract fun skipText(): String
    abstract fun onSkipClick()
    abstract val backgroundDrawable: Int
    abstract fun createTitle(): String
    abstract fun createSubtitle(): String
    abstract fun onNextClicked()

    override fun subscribeState() {}

    override fun setupViews() {
        setWindowBackground(backgroundDrawable)
        findViewById<ImageView>(R.id.img_back)?.apply {
            setOnClickListener { onBackPressed() }
        }

        findViewById<TextView>(R.id.submit_photo_title_txt)?.apply { text = createTitle() }
        findViewById<TextView>(R.id.submit_photo_subtitle_txt)?.apply { text = createSubtitle() }
        // When showSkip() is false, skip_txt keeps whatever visibility the layout gives it.
        if (showSkip()) setupSkipText()

        findViewById<Button>(R.id.next_btn)?.apply {
            setOnClickListener {
                onNextClicked()
            }
        }
    }

    /**
     * Decodes the whole drawable resource into a bitmap and crops it with cropBitmapToScreenRatio
     * for this activity. It then installs the result as the window background, which is drawn
     * behind the content view.
     */
    internal fun setWindowBackground(drawableRes: Int) {
        val bitmap = BitmapFactory.decodeResource(resources, drawableRes)
        val cropedBitmap = bitmap.cropBitmapToScreenRatio(this)
        window.setBackgroundDrawable(
            BitmapDrawable(resources, cropedBitmap)
        )
    }

    override val layoutRes: Int
        get() = R.layout.photo_ktp_intro_activity

    /**
     * Each styling helper gets the same skipText() value, so bold, underline, click and colour all
     * target the full label.
     */
    private fun setupSkipText() {
        val textSkip = SpannableStringBuilder(skipText())
            .bold(skipText())
            .underline(skipText())
            .onClick(skipText()) {
                onSkipClick()
            }
            .color(this, R.color.ocbcNewRed3, skipText())
        findViewById<TextView>(R.id.skip_txt)?.apply {
            visibility = View.VISIBLE
            text = textSkip
            // LinkMovementMethod is what delivers touches to the click span. Without it,
            // onSkipClick would never be called.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

}
