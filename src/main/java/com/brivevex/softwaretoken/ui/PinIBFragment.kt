package com.brivevex.softwaretoken.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import callback.PinCallback
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.AuthRepository
import com.brivevex.onemobileapp.R
import databinding.PinIbFragmentBinding
import org.koin.android.ext.android.inject
import resource.hide
import resource.show

/**
 * The internet-banking token's first step: the transaction PIN, checked by the bank; then the
 * challenge from the bank's site, typed (challenge code) or read from its QR code.
 */
class PinIBFragment : BaseFragment() {

    private val repository: AuthRepository by inject()
    private lateinit var binding: PinIbFragmentBinding

    private val host get() = requireActivity() as PinCallback

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PinIbFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.challengeCodeBtn.setOnClickListener {
            submit { pin -> host.startChallengeCode(requireActivity() as BaseActivity, pin) }
        }
        binding.scanQrBtn.setOnClickListener { submit { pin -> host.startQrScan(pin) } }
    }

    private fun submit(next: (String) -> Unit) {
        binding.pinErrorTxt.hide()
        val pin = binding.pinEditText.text.toString()
        if (pin.length != PIN_LENGTH || !pin.all { it.isDigit() }) {
            binding.pinErrorTxt.text = getString(R.string.pin_invalid_format)
            binding.pinErrorTxt.show()
            return
        }
        callServer({ repository.verifyPin(pin) }, { busy ->
            binding.challengeCodeBtn.isEnabled = !busy
            binding.scanQrBtn.isEnabled = !busy
        }) {
            binding.pinEditText.setText("")
            next(pin)
        }
    }

    private companion object {
        const val PIN_LENGTH = 6
    }
}
