/*
 * Shows the signature picture whose file path comes in the intent, and lets the user accept it or
 * take it again. setupViews wires the views and then sends OnCreate with that path to
 * SignatureSuccessVM. subscribeState handles each state the view model emits: it draws the image,
 * opens the occupation screen, shows errors or toggles loading. Taps on the next button go to the
 * view model as events instead of acting directly.
 */
package co.renlevex.oneboarding.ui.signature

import android.graphics.BitmapFactory
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.Observer

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.BaseActivity
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.ui.occupation.UserInputOccupationActivity
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.bold
import co.renlevex.oneboarding.util.color
import co.renlevex.oneboarding.util.onClick
import co.renlevex.oneboarding.util.underline

import java.io.File


import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

// Views of signature_success_activity, looked up by id (in place of the kotlinx.android.synthetic properties)
private val SignatureSuccessActivity.agreement_info_txt: TextView get() = findViewById(R.id.agreement_info_txt)
/**
 * Each of these properties calls findViewById on every access, so nothing is cached between uses.
 */
private val SignatureSuccessActivity.agreement_check: CheckBox get() = findViewById(R.id.agreement_check)
private val SignatureSuccessActivity.next_btn: Button get() = findViewById(R.id.next_btn)
private val SignatureSuccessActivity.retake_txt: TextView get() = findViewById(R.id.retake_txt)
private val SignatureSuccessActivity.toolbar: View get() = findViewById(R.id.toolbar)
private val SignatureSuccessActivity.sign_image: ImageView get() = findViewById(R.id.sign_image)
private val SignatureSuccessActivity.root_layout: ConstraintLayout get() = findViewById(R.id.root_layout)

class SignatureSuccessActivity : BaseActivity() {
    companion object {
        const val PATH_KEY = ".pathKey"
        const val RETAKE = 1

        /**
         * Builds the intent extra pair that callers pass when they start this activity, keyed by
         * PATH_KEY.
         */
        fun withData(pathImage: String): Pair<String, *> = PATH_KEY to pathImage
    }

    // Overrides from BaseActivity

    override val layoutRes: Int
        get() = R.layout.signature_success_activity

    override fun setupViews() {
        findViewById<View>(R.id.agreement)
        agreement_info_txt.text = getString(R.string.ob_signature_thicking)
        // The next button follows the checkbox, so it is enabled only while the agreement is
        // ticked.
        agreement_check?.setOnCheckedChangeListener { _, isChecked ->
            next_btn?.isEnabled = isChecked
        }
        next_btn?.setOnClickListener {
            viewModel.onEvent(SignatureSuccessVM.Event.uploadSignatureImage(""))
        }
        val message = getString(R.string.ob_retake_signature)
        // The full text is the unclear-photo line, a space, then the retake phrase. Only the
        // retake phrase is underlined, bolded, coloured and clickable.
        val clickable = getString(R.string.ob_unclear_photo) + " " + message
        retake_txt?.text = SpannableStringBuilder(clickable)
            .underline(message)
            .bold(message)
            .color(this, R.color.colorPrimary, message)
            .onClick(message) {
                // Closes this screen and opens SignatureActivity with request code RETAKE.
                finish()
                startActivityForResult<SignatureActivity>(RETAKE)
            }
        // Without a LinkMovementMethod, the click span set above does not receive taps.
        retake_txt?.movementMethod = LinkMovementMethod()
        toolbar?.findViewById<ImageView>(R.id.img_back)?.setOnClickListener { onBackPressed() }

        // getStringExtra returns null when no path extra was given, and that value is passed on
        // unchanged.
        val pathImage = intent.getStringExtra(PATH_KEY)
        viewModel.onEvent(SignatureSuccessVM.Event.OnCreate(pathImage))
    }

    override fun subscribeState() {
        viewModel.state.observe(this, Observer {
            // Null values are skipped, so only what eventIfNotHandled yields is acted on.
            val state = it?.eventIfNotHandled ?: return@Observer
            when (state) {
                is SignatureSuccessVM.State.ShowImageSignature -> handleShowImage(state.imagePath)
                is SignatureSuccessVM.State.OpenNextPage -> startActivity<UserInputOccupationActivity>()
                is SignatureSuccessVM.State.ShowErrorGlobal -> showErrorGlobal(state.errorCode)
                is SignatureSuccessVM.State.ShowErrorRequest -> showErrorRequest(state.errorRequest)
                is SignatureSuccessVM.State.ShowLoading -> showLoading(state.isShow, this, root_layout)
            }
        })
    }

    override val urlPage: String
        get() = ""

    // Created on first access, which happens in setupViews or the observer.
    private val viewModel: SignatureSuccessVM by lazy {
        getViewModel<SignatureSuccessVM>()
    }

    private fun handleShowImage(imagePath: String) {
        val imgFile = File(imagePath)

        // When the file is missing, the image view is left as it was.
        if (imgFile.exists()) {

            // decodeFile returns null for an unreadable image, which leaves the view empty.
            val myBitmap = BitmapFactory.decodeFile(imgFile.absolutePath)
            sign_image?.setImageBitmap(myBitmap)
        }
    }

    private fun showErrorRequest(errorRequest: ErrorRequest) {
        // The retry action goes through onEventReceived with RetryLastRequest, not through
        // onEvent.
        handleErrorRequest(errorRequest = errorRequest, listener = {
            viewModel.onEventReceived(SignatureSuccessVM.Event.RetryLastRequest)
        })
    }

    private fun showErrorGlobal(errorCode: String) {
        // The listener does nothing, so dismissing a global error triggers no further action.
        handleErrorGlobal(errorCode = errorCode, listener = {})
    }

}
