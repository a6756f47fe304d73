package com.brivevex.byon.ui.verificationcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.local.auth.UserData
import com.brivevex.byon.data.repository.RegistrationRepository
import com.brivevex.onemobileapp.R
import config.AppConfig
import databinding.FragmentOtpBinding
import org.koin.android.ext.android.inject
import verification.VerificationListener

/**
 * The SMS-code step that confirms the user on this device: the code goes to the user's phone
 * (when asked), and the right code lets the host go on.
 */
class VerificationFragment : BaseFragment() {

    private val repository: RegistrationRepository by inject()
    private lateinit var binding: FragmentOtpBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOtpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val user = BundleCompat.getParcelable(args, ".userUnbindData", UserData::class.java) ?: UserData()
        val listener = requireActivity() as VerificationListener
        toolbarActivity.setToolbarTitle(getString(R.string.otp_title))
        binding.otpMessageTxt.text = getString(R.string.otp_message, user.phoneNumber.orEmpty())
        if (args.getBoolean(".requestOtp")) {
            args.putBoolean(".requestOtp", false)
            callServer({ repository.requestOtp(user.userCif, user.userName) }) { masked ->
                binding.otpMessageTxt.text = getString(R.string.otp_message, masked)
            }
        }
        binding.otpNextBtn.setOnClickListener {
            val code = binding.otpEditText.text.toString().trim()
            callServer(
                { repository.verifyOtp(user.userCif, user.userName, code) },
                { busy -> binding.otpNextBtn.isEnabled = !busy }
            ) {
                when {
                    args.getBoolean(".verifyOtpOnly") -> listener.finishWithOk()
                    AppConfig.pinState == PIN_NOT_SET -> listener.startPinTransaction()
                    else -> listener.navigateAfterVerify()
                }
            }
        }
    }

    private companion object {
        /** AppConfig.pinState while the user still has to set up the transaction PIN. */
        const val PIN_NOT_SET = "U"
    }
}
