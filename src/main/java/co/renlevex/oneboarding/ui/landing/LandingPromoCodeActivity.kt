/*
 * Shows a promo-code landing screen that lists the documents to prepare, reads a code and reacts
 * to states from LandingPromoCodeViewModel. setupViews sends OnViewCreated to the view model,
 * fills four document cards, wires the back and next buttons, limits the code field and sets a
 * blurred background. Pressing next passes the field's text to the view model as OnClickNext.
 * subscribeState turns each unhandled state into a screen change: opening RegisterActivity,
 * showing or hiding the additional-document and signature cards, or relabelling the signature
 * card.
 */
package co.renlevex.oneboarding.ui.landing

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.text.InputFilter
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.BaseActivity
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.ui.register.RegisterActivity
import co.renlevex.oneboarding.ui.web.WebViewActivity
import co.renlevex.oneboarding.util.cropBitmapToScreenRatio
import co.renlevex.oneboarding.util.gone
import co.renlevex.oneboarding.util.hideKeyboard
import co.renlevex.oneboarding.util.visible
import com.google.android.material.textfield.TextInputEditText
import org.jetbrains.anko.startActivity

class LandingPromoCodeActivity: BaseActivity() {
    /**
     * Lazy, so the view model is fetched on first use in setupViews or subscribeState rather than
     * at construction.
     */
    private val viewModel by lazy {
        getViewModel<LandingPromoCodeViewModel>()
    }

    /**
     * Resolves to the runtime class's simple name, here "LandingPromoCodeActivity".
     */
    override val urlPage: String get() = javaClass.simpleName
    override val layoutRes: Int get() = R.layout.landing_promo_code_activity
    /**
     * Maximum code length, applied by the LengthFilter on check_edt.
     */
    private val CODE_LENGTH = 30

    override fun setupViews() {
        viewModel.onEventReceived(LandingPromoCodeViewModel.Event.OnViewCreated)

        findViewById<ImageView>(R.id.img_back)?.setOnClickListener {
            onBackPressed()
        }

        // Each card uses the same child ids, so run makes findViewById search only inside that
        // card and not the whole window.
        findViewById<View>(R.id.landing_document_layout)?.run {
            findViewById<TextView>(R.id.item_document_preparation_title_txt)?.text = getString(R.string.ktp)
            findViewById<TextView>(R.id.item_document_preparation_description_txt)?.text = getString(R.string.promo_ktp_description)
            findViewById<ImageView>(R.id.item_document_preparation_img)?.setImageResource(R.drawable.ic_ktp_red)
        }

        findViewById<View>(R.id.landing_signature_document_layout)?.run {
            findViewById<TextView>(R.id.item_document_preparation_title_txt)?.text = getString(R.string.ob_signature)
            findViewById<TextView>(R.id.item_document_preparation_description_txt)?.text = getString(R.string.ob_promo_signature_description)
            findViewById<ImageView>(R.id.item_document_preparation_img)?.setImageResource(R.drawable.ic_signature_doc)
        }

        findViewById<View>(R.id.landing_income_document_layout)?.run {
            findViewById<TextView>(R.id.item_document_preparation_title_txt)?.text = getString(R.string.ob_income)
            findViewById<TextView>(R.id.item_document_preparation_description_txt)?.text = getString(R.string.ob_promo_income_description)
            findViewById<ImageView>(R.id.item_document_preparation_img).setImageResource(R.drawable.ic_document)
        }

        findViewById<View>(R.id.landing_npwp_document_layout)?.run {
            findViewById<TextView>(R.id.item_document_preparation_title_txt)?.text = getString(R.string.ob_npwp)
            findViewById<TextView>(R.id.item_document_preparation_description_txt)?.text = getString(R.string.ob_promo_npwp_description)
            findViewById<ImageView>(R.id.item_document_preparation_img).setImageResource(R.drawable.ic_npwp)
        }

        // Looked up but not used
        findViewById<View>(R.id.promo_code_input)
        findViewById<TextInputEditText>(R.id.check_edt)?.hint = getString(R.string.enter_code_here)
        findViewById<Button>(R.id.next_btn)?.setOnClickListener { v ->
            hideKeyboard(v)
            // Reads the field at click time, so the text is already trimmed to CODE_LENGTH and
            // uppercased by the filters below.
            viewModel.onEventReceived(LandingPromoCodeViewModel.Event.OnClickNext(findViewById<TextInputEditText>(R.id.check_edt).text.toString()))
        }

        // LengthFilter drops characters past 30 and AllCaps uppercases input, so typing "abc"
        // stores "ABC".
        findViewById<TextInputEditText>(R.id.check_edt)?.filters = arrayOf(InputFilter.LengthFilter(CODE_LENGTH), InputFilter.AllCaps())

        // Decodes the full bitmap, then crops it to the screen's aspect ratio before it becomes
        // the window background.
        val bm = BitmapFactory.decodeResource(resources, R.drawable.pilot_basic_plan_explanation_blur)
        window.setBackgroundDrawable(BitmapDrawable(resources, bm.cropBitmapToScreenRatio(this)))
    }

    override fun subscribeState() {
        viewModel.state.observe(this, Observer { wrapper ->
            val event = wrapper?.eventIfNotHandled ?: return@Observer
            when (val state = event) {
                LandingPromoCodeViewModel.State.ShowRegisterPage -> {
                    startActivity<RegisterActivity>()
                }
                is LandingPromoCodeViewModel.State.ShowAdditionalDoc -> {
                    showAdditionalDoc(state.isShow)
                }
                is LandingPromoCodeViewModel.State.ShowSignature -> {
                    showSignature(state.isShow)
                }
                is LandingPromoCodeViewModel.State.ChangeInfoSignature -> {
                    handleChangeInfoSignature(state.isChange)
                }
            }
        })
    }

    /**
     * Only true changes anything: the signature card then shows the NPWP title, text and icon.
     * False leaves the card unchanged, and nothing here restores the signature content.
     */
    private fun handleChangeInfoSignature(change: Boolean) {
        change.let { landingPromoCode ->
                if (landingPromoCode){
                    findViewById<View>(R.id.landing_signature_document_layout)?.run {
                        findViewById<TextView>(R.id.item_document_preparation_title_txt)?.text = getString(R.string.ob_npwp)
                        findViewById<TextView>(R.id.item_document_preparation_description_txt)?.text = getString(R.string.ob_promo_npwp_description)
                        findViewById<ImageView>(R.id.item_document_preparation_img)?.setImageResource(R.drawable.ic_npwp)
                    }
                }
        }
    }

    /**
     * gone() is used for false, so the hidden card also gives up its layout space.
     */
    private fun showSignature(show: Boolean) {
       show.let {

           if (it) findViewById<View>(R.id.landing_signature_document_layout).visible()
           else findViewById<View>(R.id.landing_signature_document_layout).gone()
       }
    }

    /**
     * Same show/hide rule as showSignature, applied to the additional-document card.
     */
    private fun showAdditionalDoc(show: Boolean) {
        show.let {

            if (it) findViewById<CardView>(R.id.additional_document_cv).visible()
            else findViewById<CardView>(R.id.additional_document_cv).gone()
        }
    }

    private fun openWebView(content : String) {
        // WebViewActivity.withData returns an array that the spread operator passes to Anko's
        // startActivity as extras.
        startActivity<WebViewActivity>(*WebViewActivity.withData(content))
    }

}
