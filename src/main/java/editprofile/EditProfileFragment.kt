package editprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.ProfileRepository
import com.brivevex.byon.domain.model.UserChannel
import com.brivevex.byon.domain.model.UserProfile
import com.brivevex.onemobileapp.R
import config.AppConfig
import databinding.FragmentAmountFormBinding
import org.koin.android.ext.android.inject
import profileview.ProfileView

/**
 * Editing the profile's e-mail address: the new address is saved, then verified with a code sent
 * to it; once verified, back to the profile.
 */
class EditProfileFragment : BaseFragment() {

    /** The edit's state; the profile screen tells it when the new address was verified. */
    val viewModelLazy: Lazy<ViewModel> = lazy { ViewModelProvider(this)[EditProfileViewModel::class.java] }

    private val repository: ProfileRepository by inject()
    private lateinit var binding: FragmentAmountFormBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAmountFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val profile = BundleCompat.getParcelable(requireArguments(), ".profile", UserProfile::class.java) ?: UserProfile()
        val host = requireActivity() as ProfileView
        toolbarActivity.setToolbarTitle(getString(R.string.edit_profile))
        binding.formTitleTxt.text = profile.user.fullname
        binding.formDescriptionTxt.text = getString(R.string.email)
        binding.amountEditText.inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        binding.amountEditText.setText(profile.user.email)
        binding.formNextBtn.setText(R.string.save)
        (viewModelLazy.value as EditProfileViewModel).saved.observe(viewLifecycleOwner) {
            if (it.getContentIfNotHandled() == true) host.onProfileInfoSaved(this, false)
        }
        binding.formNextBtn.setOnClickListener {
            val email = binding.amountEditText.text.toString().trim()
            callServer({ repository.updateEmail(email) }, { busy -> binding.formNextBtn.isEnabled = !busy }) {
                host.startEmailVerification(AppConfig.user, UserChannel(identifier = email, masked = email))
            }
        }
    }
}
