/*
 * Runs a pin flow that ends in a one-time code, obtained either through a scan or through a
 * challenge code screen. It starts with PinIBFragment and, as the PinCallback, launches the
 * scanner or ChallengeCodeActivity on request. A successful scan's output is paired with the pin
 * saved in extras and sent to PinViewModel. The pinResult states then map to a scan error dialog,
 * a view model error or the success fragment, while a successful challenge result goes straight to
 * the success fragment.
 */
package com.brivevex.softwaretoken.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import callback.PinCallback
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.onemobileapp.R
import com.cyvevex.digipass.sdk.utils.qrcodescanner.QRCodeScannerSDKActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import resource.createIntent
import keyboard.hideKeyboard
import resource.successOrNull

class PinIBActivity : BaseToolbarActivity(), PinCallback {

    companion object {
        const val defaultCode = 0
    }

    private val scanRequestCode = 4
    /**
     * Holds the pin between startQrScan and the scan result.
     */
    private val extras: Bundle = Bundle()
    private val viewModel: Lazy<PinViewModel> = viewModel()

    override fun setupViews() {
        setToolbarBackAction {
            hideKeyboard(View(this@PinIBActivity))
            onBackPressed()
        }
        val pinIBFragment = PinIBFragment()
        // A fragment that has not been added has no tag yet, so the class name is used.
        val tag = pinIBFragment.tag ?: PinIBFragment::class.java.name
        addFragmentWithDefaults(pinIBFragment, tag)
    }

    override fun setupListeners() {
        viewModel.value.let { viewModel ->
            viewModel.pinResult.observe(this) { result ->
                when (val data = result?.successOrNull) {
                    is PinViewModel.PinState.PinScanState -> {
                        showScanError()
                    }
                    is PinViewModel.PinState.PinFailureState -> {
                        showScanError()
                    }
                    is PinViewModel.PinState.PinSuccessState -> {
                        showPinSuccess(otpCode = data.otpCode)
                    }
                    is PinViewModel.PinState.PinErrorState -> {
                        showFailedResultError(data.errorState)
                    }
                    is PinViewModel.PinState.PinRetryState -> showScanError()
                    else -> {
                        /* Nothing */
                    }
                }
            }
        }
    }

    fun showScanError() {
        showFailedResultError(
            FailedResult(
                "",
                getString(R.string.cronto_scan_error_subtitle),
                getString(R.string.cronto_scan_error_title)
            )
        )
    }

    override fun showPinSuccess(
        otpCode: String
    ) {
        val pinSuccessFragment = PinSuccessFragment()
        // The code reaches PinSuccessFragment as the ".otpCode" argument.
        pinSuccessFragment.arguments = bundleOf(".otpCode" to otpCode)
        val tag = pinSuccessFragment.tag ?: PinSuccessFragment::class.java.name
        addFragmentWithDefaults(pinSuccessFragment, tag, true)
    }

    override fun startQrScan(otpCode: String) {

        val intent = Intent(this, QRCodeScannerSDKActivity::class.java).apply {
            putExtra(
                "extra_vibrate",
                true
            )
            putExtra(
                "extra_code_type",
                3
            )
            putExtra(
                "extra_scanner_overlay",
                true
            )
            putExtra(
                "pin_plain",
                otpCode
            )
        }

        startActivityForResult(
            intent,
            scanRequestCode
        )

        // The pin is also kept in extras, and onActivityResult reads it from there rather than
        // from the returned intent.
        extras.putString("pin_plain", otpCode)
    }

    override fun startChallengeCode(activity: BaseActivity, pin: String) {
        // The result goes to the activity passed in, so request 99 reaches this class's
        // onActivityResult only when that activity is this one.
        activity.startActivityForResult(
            createIntent(
                activity,
                ChallengeCodeActivity::class.java,
                Pair(
                    ".otp_code",
                    pin
                )
            ), 99
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Scans that end without RESULT_OK are ignored without any message.
        if (requestCode == scanRequestCode && resultCode == Activity.RESULT_OK) {
            val cryptoUrl = data?.getStringExtra("output_result")
            // With no stored pin, the submission uses an empty challenge code.
            val pinResult = extras.getString("pin_plain") ?: ""
            if (cryptoUrl != null) {
                viewModel.value sendEvent PinViewModel.Event.PinSubmitEvent(
                    code = cryptoUrl,
                    challengeCode = pinResult
                )
            } else {
                // A successful scan without "output_result" is treated as a failed scan.
                showScanError()
            }
        } else if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            val otpCode = data?.getStringExtra("pin_key")
            // A missing "pin_key" shows the success fragment with an empty code.
            showPinSuccess(otpCode = otpCode ?: "")
        }
    }
}
