package biometric

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.ui.auth.login.LoginView
import com.brivevex.onemobileapp.R
import common.BindedStatus
import config.AppConfig
import databinding.FragmentBiometricSetupBinding
import loginflow.LoginPasswordType

/**
 * The offer to log in with biometrics from now on: turning it on goes through its terms; "later"
 * goes on with the login.
 */
class BiometricSetupFragment : BaseFragment() {

    private lateinit var binding: FragmentBiometricSetupBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBiometricSetupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.biometric_offer_title))
        val loginView = requireActivity() as LoginView
        binding.biometricOnBtn.setOnClickListener { loginView.openBiometricTnc() }
        binding.biometricLaterBtn.setOnClickListener {
            // Offered before the login (the bound phone's Login button), "later" asks for the password.
            if (AppConfig.sessionId.isEmpty()) loginView.openLoginScreen(BindedStatus.BINDED, LoginPasswordType.LOGIN, "")
            else loginView.routeAfterAuth()
        }
    }
}
