/*
 * Drives the gold savings account verification flow. setupViews sends a Start event, and a Success
 * state stores the documents response and shows ResultFragment. The navigator callbacks then push
 * identity, office or reference-number fragments, and those needing the stored reference number do
 * nothing until Success has arrived. Fragments gate the back button through setBackPressEnabled,
 * and restart relaunches the same intent.
 */
package com.brivevex.byon.ui.product.goldsavings.verification

import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.core.model.remote.goldsavings.PegadaianOffice
import com.brivevex.byon.core.model.remote.goldsavings.verification.GoldSavingsVerificationDocumentsResponse
import com.brivevex.onemobileapp.R

import document.DocumentType
import document.NavigationMode

import utils.WindowUtils

import org.koin.androidx.viewmodel.ext.android.viewModel

import documentupload.DocumentUploadFragment

import ut.VerificationNavigator

import vt.ResultFragment

import wt.KtpVerificationFragment
import wt.NationalIdentityCaptureFragment
import wt.TimeDepositInputFragment

import xt.OfficeSelectionFragment

class GoldSavingsVerificationActivity : BaseToolbarActivity(),
    VerificationNavigator {

    private val viewModel: GoldSavingsVerificationViewModel by viewModel()

    /**
     * Assigned only in the Success branch; every reader checks isInitialized first because earlier
     * callbacks would otherwise throw.
     */
    private lateinit var verificationResponse: GoldSavingsVerificationDocumentsResponse

    /**
     * While backEnabled is false, back presses are swallowed completely, super included. When the
     * current fragment is DocumentUploadFragment, the toolbar and a light gray status bar are
     * restored before it is popped.
     */
    override fun onBackPressed() {
        if (backEnabled) {
            val fragment =
                supportFragmentManager.findFragmentById(R.id.base_frame_container)

            if (fragment is DocumentUploadFragment) {
                showToolbar(true)
                val statusBarColor = ContextCompat.getColor(this, R.color.gray_light)
                window?.let {
                    WindowUtils.setStatusBarColor(
                        it,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                        statusBarColor
                    )
                }
                // Assigning systemUiVisibility replaces all other UI flags with only the
                // light-status-bar flag, which draws dark status bar icons.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            super.onBackPressed()
        }
    }

    override fun setupListeners() {
        viewModel.viewState.observe(this) {
            // The state is unwrapped through getIfNotHandled, and a null result skips the branch
            // entirely.
            it?.getIfNotHandled()?.let { state ->
                when (state) {
                    is GoldSavingsVerificationViewModel.State.Success -> {
                        // Later callbacks take their reference number from this stored response.
                        verificationResponse = state.response

                        addFragmentWithRandomTag(
                            ResultFragment.newInstance(verificationResponse)
                        )
                    }
                    is GoldSavingsVerificationViewModel.State.Error -> showError(state.message)
                    is GoldSavingsVerificationViewModel.State.Loading -> showLoading(state.showLoading)
                    is GoldSavingsVerificationViewModel.State.Message -> showMessage(state.message)
                }
            }
        }
    }

    /**
     * Relaunching with the same intent and then finishing starts the flow over, including a fresh
     * Start event and an empty verificationResponse.
     */
    override fun restart() {
        startActivity(intent)
        finish()
    }

    override fun setBackPressEnabled(enabled: Boolean) {
        backEnabled = enabled
    }

    override fun onIdentityImageCaptured(imageBase64: String) {
        // Silently ignored before a Success state has supplied the reference number.
        if (!::verificationResponse.isInitialized) return

        val fragment = NationalIdentityCaptureFragment().apply {
            arguments = bundleOf(
                ".nationalIdentityReferenceNumber" to verificationResponse.referenceNumber,
                ".nationalIdentityCardImage" to imageBase64
            )
        }

        addFragmentWithRandomTag(fragment)
    }

    override fun onOfficeSelected(selectedPegadaianOffice: PegadaianOffice) {
        if (!::verificationResponse.isInitialized) return

        val fragment = OfficeSelectionFragment().apply {
            arguments = bundleOf(
                ".referenceNumber" to verificationResponse.referenceNumber,
                ".selectedPegadaianOffice" to selectedPegadaianOffice
            )
        }

        addFragmentWithRandomTag(fragment)
    }

    /**
     * "EKTP" opens the KTP upload screen and is the only case tracked in analytics. "RSKTP" opens
     * selfie-with-KTP verification, and any other code does nothing.
     */
    override fun onDocumentTypeSelected(code: String) {
        if (code == "EKTP") {
            analyticManager.trackScreen(
                analyticManager.eventKey.visitGoldNTITakeKTPScreen.toEvent()
            )
            addFragmentWithRandomTag(
                DocumentUploadFragment.newInstance(
                    DocumentType.KTP,
                    NavigationMode.GOLD_SAVINGS_NATIONAL_IDENTITY_VERIFICATION
                )
            )
        }

        if (code == "RSKTP") {
            // The selfie step needs the reference number, so it is skipped until a Success has
            // been received.
            if (::verificationResponse.isInitialized) {
                addFragmentWithRandomTag(
                    KtpVerificationFragment().apply {
                        arguments = bundleOf(
                            "ARGS_EDOC_TYPE" to DocumentType.SELFIE_KTP,
                            "ARGS_NAVIGATION" to NavigationMode.GOLD_SAVINGS_NATIONAL_IDENTITY_VERIFICATION,
                            ".referenceNumber" to verificationResponse.referenceNumber
                        )
                    }
                )
            }
        }
    }

    override fun setupViews() {
        setToolbarBackAction(::onBackPressed)
        viewModel.handleEvent(GoldSavingsVerificationViewModel.Event.Start)
    }

    /**
     * Unlike the other callbacks, this one uses the reference number passed in, not the stored
     * response, so it works without a prior Success.
     */
    override fun openReferenceNumberScreen(referenceNumber: String) {
        addFragmentWithRandomTag(
            TimeDepositInputFragment().apply {
                arguments = bundleOf(".referenceNumber" to referenceNumber)
            }
        )
    }


}
