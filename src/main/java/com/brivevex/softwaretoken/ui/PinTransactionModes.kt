package com.brivevex.softwaretoken.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.AuthRepository
import com.brivevex.onemobileapp.R
import databinding.PinTransactionBinding
import extensions.getSerializable
import journey.JourneyDetails
import journey.JourneyType
import org.koin.android.ext.android.inject
import pindialog.PinDialogLauncher
import resource.hide
import resource.show

/**
 * A step of the transaction PIN screen: entering the PIN to authorise a transaction, or one step
 * of creating or changing it. The host (PinTransactionActivity) moves from step to step.
 */
class PinTransactionModes : BaseFragment() {

    enum class PinModeType {
        Verification,
        VerificationInternetBanking,
        Create,
        ConfirmCreate,
        Change,
        ConfirmChange,
        VerifyChange
    }

    /** What the steps of one creation or change share: the new PIN and the current one. */
    class PinSteps : ViewModel() {
        var newPin = ""
        var currentPin = ""
    }

    private val steps: PinSteps by activityViewModels()
    private val repository: AuthRepository by inject()
    private lateinit var binding: PinTransactionBinding

    private val pinMode by lazy {
        requireArguments().let { args ->
            @Suppress("DEPRECATION")
            args.getSerializable(ARG_MODE) as? PinModeType
        } ?: PinModeType.Verification
    }

    private val host get() = requireActivity() as TimeDepositInputFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PinTransactionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.pinTitleTxt.setText(
            when (pinMode) {
                PinModeType.Create, PinModeType.ConfirmChange -> R.string.pin_create_title
                PinModeType.ConfirmCreate, PinModeType.VerifyChange -> R.string.pin_confirm_title
                else -> R.string.pin_enter_title
            }
        )
        val canForget = pinMode in listOf(PinModeType.Verification, PinModeType.VerificationInternetBanking, PinModeType.VerifyChange)
        if (canForget) binding.forgotPinTxt.show() else binding.forgotPinTxt.hide()
        binding.forgotPinTxt.setOnClickListener { host.onPinModeAction(pinMode) }
        binding.pinNextBtn.setOnClickListener { submit(binding.pinEditText.text.toString()) }
    }

    private fun submit(pin: String) {
        binding.pinErrorTxt.hide()
        if (pin.length != PIN_LENGTH || !pin.all { it.isDigit() }) {
            showError(getString(R.string.pin_invalid_format))
            return
        }
        when (pinMode) {
            PinModeType.Verification, PinModeType.VerificationInternetBanking ->
                call({ repository.verifyPin(pin) }) { otp -> host.onPinSubmitted(pinMode, otp, pin) }
            PinModeType.Create, PinModeType.ConfirmChange -> {
                steps.newPin = pin
                host.onPinModeAction(pinMode)
            }
            PinModeType.Change -> {
                steps.currentPin = pin
                host.onPinModeAction(pinMode)
            }
            PinModeType.ConfirmCreate ->
                if (pin == steps.newPin) host.onPinModeAction(pinMode) else showError(getString(R.string.pin_not_match))
            PinModeType.VerifyChange ->
                if (pin != steps.newPin) {
                    showError(getString(R.string.pin_not_match))
                } else {
                    call({ repository.changePin(steps.currentPin, pin) }) {
                        PinDialogLauncher.controller?.onCancelled(requireActivity(), "")
                    }
                }
        }
    }

    private fun <T> call(work: () -> T, onDone: (T) -> Unit) =
        callServer(work, { busy -> binding.pinNextBtn.isEnabled = !busy }, onDone)

    private fun showError(message: String) {
        binding.pinErrorTxt.text = message
        binding.pinErrorTxt.show()
    }

    companion object {
        private const val ARG_MODE = ".mode"
        private const val PIN_LENGTH = 6

        fun newInstance(
            pinMode: PinModeType,
            closeButton: Boolean = false,
            backToAfter: Boolean = false,
            journey: JourneyType? = null,
            specifyJourney: JourneyDetails? = null,
        ) = PinTransactionModes().apply {
            arguments = bundleOf(
                ARG_MODE to pinMode,
                ".close-button" to closeButton,
                ".backToAfter" to backToAfter,
                ".journey" to journey,
                ".specifyJourney" to specifyJourney,
            )
        }
    }
}
