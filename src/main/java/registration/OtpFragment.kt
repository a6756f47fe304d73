package registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.RegistrationRepository
import com.brivevex.byon.ui.auth.login.LoginView
import com.brivevex.onemobileapp.R
import common.BindedStatus
import databinding.FragmentOtpBinding
import loginflow.LoginPasswordType
import org.koin.android.ext.android.inject
import resource.hide

/**
 * The SMS code step of registration or recovery (ID: after the card check; REGISTER: a customer
 * whose account was just opened), and the closing step (SUCCESS) that shows the user id to log in
 * with.
 */
class OtpFragment : BaseFragment() {

    enum class Type { ID, REGISTER, SUCCESS }

    private val repository: RegistrationRepository by inject()
    private lateinit var binding: FragmentOtpBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOtpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        @Suppress("DEPRECATION")
        val type = args.getSerializable(ARG_TYPE) as Type
        val cif = args.getString(ARG_CIF).orEmpty()
        val userName = args.getString(ARG_USER_NAME).orEmpty()
        val loginView = requireActivity() as LoginView
        if (type == Type.SUCCESS) {
            toolbarActivity.setToolbarTitle(getString(R.string.password_created_title))
            binding.otpMessageTxt.text = getString(R.string.password_created_message, userName)
            binding.otpEditText.hide()
            binding.otpNextBtn.setText(R.string.login)
            binding.otpNextBtn.setOnClickListener {
                loginView.openLoginScreen(BindedStatus.FIRST_LOGIN, LoginPasswordType.LOGIN, userName)
            }
            return
        }
        toolbarActivity.setToolbarTitle(getString(R.string.otp_title))
        binding.otpMessageTxt.text = getString(R.string.otp_message, args.getString(ARG_MASKED).orEmpty())
        if (type == Type.REGISTER) callServer({ repository.requestOtp(cif, userName) }) { masked ->
            binding.otpMessageTxt.text = getString(R.string.otp_message, masked)
        }
        binding.otpNextBtn.setOnClickListener {
            val code = binding.otpEditText.text.toString().trim()
            callServer({ repository.verifyOtp(cif, userName, code) }, { busy -> binding.otpNextBtn.isEnabled = !busy }) {
                loginView.openInputPasswordFlow(cif, userName, null, "")
            }
        }
    }

    companion object {
        private const val ARG_TYPE = ".type"
        private const val ARG_CIF = ".cif"
        private const val ARG_USER_NAME = ".userName"
        private const val ARG_MASKED = ".maskedIdentifier"

        fun create(
            type: Type,
            userName: String = "",
            newPassword: String = "",
            cif: String = "",
            maskedIdentifier: String = "",
        ) = OtpFragment().apply {
            arguments = bundleOf(
                ARG_TYPE to type,
                ARG_USER_NAME to userName,
                ".newPassword" to newPassword,
                ARG_CIF to cif,
                ARG_MASKED to maskedIdentifier,
            )
        }
    }
}
