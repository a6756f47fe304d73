package com.brivevex.byon.common_ui.base.common

import android.app.Activity
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.core.model.local.SuccessData
import com.brivevex.byon.core.model.local.SuccessScreenData
import com.brivevex.onemobileapp.R
import extensions.getParcelable
import extensions.getSerializable
import resource.hide
import resource.show
import success.SuccessType

/**
 * The success screen (BaseActivity.showSuccessScreen): a picture, a title, a message and up to
 * two buttons; it answers its caller with the button that was tapped.
 */
class SuccessActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE, SuccessBindingInflater(this))

    private val viewModel by lazy(LazyThreadSafetyMode.NONE, SuccessViewModelProvider(this, SuccessParamsProvider(this)))

    private val successType: SuccessType by lazy {
        intent.getSerializable(".successType", SuccessType::class.java) ?: SuccessType.DYNAMIC_SUCCESS
    }

    override fun getLayoutResId(): Int = 0

    override fun getCustomContentView(): View = binding.root

    /** The screen the caller asked for: the texts it passed, or those of the success type. */
    fun getViewModelParameter(): SuccessScreenData {
        val data = intent.getParcelable(".successData", SuccessData::class.java) ?: SuccessData()
        val texts = TYPE_TEXTS[successType]
        val title = intent.getStringExtra(".successTitle").orEmpty().ifEmpty { data.titleSuccess }
            .ifEmpty { texts?.let { getString(it.first) }.orEmpty() }
        val message = intent.getStringExtra(".successMessage").orEmpty().ifEmpty { data.msgSuccess }
            .ifEmpty { texts?.let { getString(it.second) }.orEmpty() }
        return when (successType) {
            SuccessType.BIOMETRIC_SAVED_REGISTRATION, SuccessType.BIOMETRIC_SAVED_SETTING -> SuccessScreenData(
                image = R.drawable.status_result_finished,
                titleSuccess = getString(R.string.biometric_saved_title),
                msgSuccess = getString(R.string.biometric_saved_message),
                btnText = getString(R.string.ok)
            )
            else -> SuccessScreenData(
                image = R.drawable.status_result_finished,
                titleSuccess = title,
                msgSuccess = message,
                descriptionMsgSuccess = data.descriptionMsgSuccess,
                btnText = intent.getStringExtra(".nextBtnText").orEmpty().ifEmpty { getString(R.string.ok) },
                btnLaterText = intent.getStringExtra(".laterBtnText").orEmpty().ifEmpty { data.btnLaterText },
                panText = intent.getStringExtra(".panText").orEmpty()
            )
        }
    }

    override fun setupViews() {
        val screen = viewModel.screen
        binding.successImg.setImageDrawable(AppCompatResources.getDrawable(this, screen.image))
        binding.successTitleTxt.text = screen.titleSuccess
        binding.successMsgTxt.text = screen.msgSuccess
        showOrHide(binding.successDescTxt, screen.descriptionMsgSuccess)
        showOrHide(binding.panTxt, screen.panText)
        showOrHide(binding.nextBtn, screen.btnText)
        showOrHide(binding.laterBtn, screen.btnLaterText)
    }

    override fun setupListeners() {
        binding.nextBtn.setOnClickListener { close(RESULT_BTN_NEXT) }
        binding.laterBtn.setOnClickListener { close(RESULT_BTN_LATER) }
    }

    override fun onBackPressed() {
        close(RESULT_DISMISS_ERROR)
    }

    private fun showOrHide(view: android.widget.TextView, text: String) {
        if (text.isEmpty()) {
            view.hide()
        } else {
            view.text = text
            view.show()
        }
    }

    private fun close(result: Int) {
        setResult(result)
        finish()
    }

    companion object {
        /** The title and message of the success types whose callers pass none. */
        private val TYPE_TEXTS = mapOf(
            SuccessType.SUCCESS_BLOCK_CARD to (R.string.card_blocked_title to R.string.card_blocked_message),
            SuccessType.SUCCESS_BLOCK_ONLINE_DEBIT_CARD to (R.string.card_blocked_title to R.string.card_blocked_message),
            SuccessType.SUCCESS_UNBLOCK_CARD to (R.string.card_unblocked_title to R.string.card_unblocked_message),
            SuccessType.SUCCESS_UNBLOCK_ONLINE_DEBIT_CARD to (R.string.card_unblocked_title to R.string.card_unblocked_message),
            SuccessType.SUCCESS_REQUEST_PREMIER_BANKING to (R.string.premier_banking_request_title to R.string.banking_request_message),
            SuccessType.SUCCESS_REQUEST_PRIVATE_BANKING to (R.string.private_banking_request_title to R.string.banking_request_message),
        )

        /** What the screen answers its caller with (BaseActivity.showSuccessScreen acts on it). */
        const val RESULT_BTN_NEXT = Activity.RESULT_OK
        const val RESULT_BTN_LATER = Activity.RESULT_FIRST_USER
        const val RESULT_DISMISS_ERROR = Activity.RESULT_CANCELED
    }
}
