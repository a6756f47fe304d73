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
import config.AppConfig
import databinding.FragmentInputPasswordBinding
import my.PasswordSubmitListener
import org.koin.android.ext.android.inject
import resource.hide

/**
 * The last step of registration or recovery: the user id (when there is none yet) and the new
 * password, typed twice. Also the first step of changing the password, whose host takes the new
 * password on.
 */
class InputPasswordFragment : BaseFragment() {

    private val repository: RegistrationRepository by inject()
    private lateinit var binding: FragmentInputPasswordBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInputPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val cif = args.getString(ARG_CIF).orEmpty()
        val knownUserName = args.getString(ARG_USER_NAME).orEmpty()
        // Changing the password (a PasswordSubmitListener host) needs no user id: the user is logged in.
        val changeHost = requireActivity() as? PasswordSubmitListener
        toolbarActivity.setToolbarTitle(getString(if (changeHost != null) R.string.change_password else R.string.create_password_title))
        if (knownUserName.isNotEmpty() || changeHost != null) binding.newUserNameEditText.hide()
        binding.newPasswordEditText.setText(args.getString(ARG_PASSWORD).orEmpty())
        binding.savePasswordBtn.setOnClickListener {
            val userName = knownUserName.ifEmpty { binding.newUserNameEditText.text.toString().trim() }
                .ifEmpty { if (changeHost != null) AppConfig.user.userName else "" }
            val password = binding.newPasswordEditText.text.toString()
            when {
                userName.isEmpty() -> binding.newUserNameEditText.error = getString(R.string.user_id_required)
                password.length < MIN_PASSWORD_LENGTH ->
                    binding.newPasswordEditText.error = getString(R.string.password_too_short, MIN_PASSWORD_LENGTH)
                password != binding.confirmPasswordEditText.text.toString() ->
                    binding.confirmPasswordEditText.error = getString(R.string.password_not_match)
                changeHost != null -> changeHost.submitPassword(password)
                else -> callServer(
                    { repository.createPassword(cif, userName, password) },
                    { busy -> binding.savePasswordBtn.isEnabled = !busy }
                ) {
                    (requireActivity() as LoginView).openPasswordResetResult(password, userName)
                }
            }
        }
    }

    companion object {
        private const val ARG_CIF = ".cif"
        private const val ARG_USER_NAME = ".userName"
        private const val ARG_PASSWORD = ".inputtedPassword"
        private const val MIN_PASSWORD_LENGTH = 8

        fun create(cif: String, userName: String, registrationType: RegistrationType?, inputtedPassword: String) =
            InputPasswordFragment().apply {
                arguments = bundleOf(
                    ARG_CIF to cif,
                    ARG_USER_NAME to userName,
                    ".type" to registrationType,
                    ARG_PASSWORD to inputtedPassword,
                )
            }
    }
}
