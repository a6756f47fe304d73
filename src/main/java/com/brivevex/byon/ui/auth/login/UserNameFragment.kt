package com.brivevex.byon.ui.auth.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.onemobileapp.R
import common.BindedStatus
import databinding.FragmentUserNameBinding
import loginflow.LoginPasswordType

/**
 * The first step of a first login on this device: the user id; the password follows.
 */
class UserNameFragment : BaseFragment() {

    private lateinit var binding: FragmentUserNameBinding

    private val loginView get() = requireActivity() as LoginView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUserNameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.login))
        binding.userNameEditText.setText(arguments?.getString(".user-name").orEmpty())
        binding.userNameNextBtn.setOnClickListener {
            val userName = binding.userNameEditText.text.toString().trim()
            if (userName.isEmpty()) {
                binding.userNameEditText.error = getString(R.string.user_id_required)
            } else {
                loginView.openLoginScreen(BindedStatus.FIRST_LOGIN, LoginPasswordType.LOGIN, userName)
            }
        }
        binding.forgotUserIdTxt.setOnClickListener { loginView.openForgotUserId() }
        binding.userIdFaqTxt.setOnClickListener { loginView.openUserIdFaq() }
    }
}
