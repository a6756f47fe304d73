package com.brivevex.byon.ui.auth.login

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.session.SessionStore
import com.brivevex.onemobileapp.R
import common.BindedStatus
import databinding.FragmentLoginBinding
import enums.VerificationType
import extensions.getSerializable
import loginflow.LoginPasswordType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The password step of login (or of a check of the user, VERIFY): the password goes to the
 * server inside its RSA data block (LoginViewModel); a wrong one shows the server's error.
 */
class LoginFragment : BaseFragment() {

    private val viewModel: LoginViewModel by viewModel()
    private val session: SessionStore by inject()
    private lateinit var binding: FragmentLoginBinding

    private val loginView get() = requireActivity() as LoginView

    /** The user of this login: the one typed in before, or the one this device is bound to. */
    private val userName by lazy { arguments?.getString(".userName").orEmpty().ifEmpty { session.boundUserName } }

    private val loginStatus by lazy {
        @Suppress("DEPRECATION")
        arguments?.getSerializable(".loginStatus") as? BindedStatus ?: BindedStatus.FIRST_LOGIN
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.login))
        binding.loginUserNameTxt.text = userName
        binding.loginBtn.setOnClickListener {
            val password = binding.passwordEditText.text.toString()
            if (password.isEmpty()) {
                binding.passwordEditText.error = getString(R.string.password_required)
            } else {
                viewModel.dispatch(LoginViewModel.Event.Login(userName, password))
            }
        }
        binding.forgotPasswordTxt.setOnClickListener { loginView.onForgotPassword(userName) }
        viewModel.state.observe(viewLifecycleOwner) { resource ->
            when (val state = resource.getContentIfNotHandled()) {
                LoginViewModel.State.Loading -> binding.loginBtn.isEnabled = false
                is LoginViewModel.State.Success -> {
                    binding.loginBtn.isEnabled = true
                    confirmOnThisDevice(state)
                }
                is LoginViewModel.State.Failed -> {
                    binding.loginBtn.isEnabled = true
                    binding.passwordEditText.text.clear()
                    toolbarActivity.showFailedResultError(state.failedResult)
                }
                null -> Unit
            }
        }
    }

    /**
     * The login is confirmed on this device before its session is used: with the SMS code the
     * server sent (its verification is SMS), or else with the soft token's transaction PIN, unless
     * the device may skip the PIN.
     */
    private fun confirmOnThisDevice(state: LoginViewModel.State.Success) {
        val login = state.login
        when {
            login.verification.type == VerificationType.SMS -> loginView.openVerification(state.user, false, null)
            login.bindedDevice.isBypassPinTransaction -> loginView.routeAfterAuth()
            else -> loginView.openVerification(state.user, true) { result ->
                if (result.resultCode == Activity.RESULT_OK) loginView.routeAfterAuth()
            }
        }
    }
}
