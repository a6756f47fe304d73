/*
 * Shows a full-window intro picture before card selection and sends the user on to
 * CardPickActivity. In setupViews the picture is cropped to the screen's proportions and set as
 * the window background, and the back and next buttons are wired.
 */
package co.renlevex.oneboarding.ui.card

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.widget.Button
import android.widget.ImageView

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.BaseActivity
import co.renlevex.oneboarding.util.cropBitmapToScreenRatio

import org.jetbrains.anko.startActivity

class CardIntroActivity : BaseActivity() {
    override val urlPage: String get() = javaClass.simpleName

    override val layoutRes: Int get() = R.layout.card_intro_activity

    /**
     * This screen has no view model state to observe, so the hook is empty.
     */
    override fun subscribeState() {}

    override fun setupViews() {
        val bitmap = BitmapFactory.decodeResource(this.resources, R.drawable.pick_card_intro)
        // Cropping to the screen ratio first keeps the picture from being stretched when the
        // drawable fills the window.
        val croppedBitmap = bitmap.cropBitmapToScreenRatio(this)
        window.setBackgroundDrawable(BitmapDrawable(this.resources, croppedBitmap))

        // The lookup is nullable, so a layout without img_back simply gets no back listener.
        val backImage: ImageView? = findViewById(R.id.img_back)
        backImage?.setOnClickListener { onBackPressed() }

        // Unlike the back image, next_btn must exist: a null result fails on assignment to the
        // non-null type.
        val btnNext: Button = findViewById(R.id.next_btn)
        btnNext.setOnClickListener {
            startActivity<CardPickActivity>()
        }
    }
}
