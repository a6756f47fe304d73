package editprofile

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.remote.profileinfo.RequestEditProfileInfo
import com.brivevex.byon.data.repository.ProfileRepository
import com.brivevex.byon.domain.model.UserChannel
import com.brivevex.onemobileapp.R
import config.AppConfig
import databinding.FragmentAmountFormBinding
import org.koin.android.ext.android.inject
import tandahadiah.TandaHoldHadiahListener

/**
 * The e-mail a Tanda360 Hold hadiah's statements go to, for a customer the bank has none for: the
 * address is saved to the profile and verified with a code sent to it; once verified, the hold
 * takes it.
 */
class TandaHadiahEditProfileFragment : BaseFragment() {

    /** The edit's state; the hold's screen tells it when the new address was verified. */
    val viewModel: EditProfileViewModel by lazy { ViewModelProvider(this)[EditProfileViewModel::class.java] }

    private val repository: ProfileRepository by inject()
    private lateinit var binding: FragmentAmountFormBinding
    private var email = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAmountFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val listener = requireActivity() as TandaHoldHadiahListener
        toolbarActivity.setToolbarTitle(getString(R.string.edit_profile))
        binding.formTitleTxt.text = AppConfig.user.fullName
        binding.formDescriptionTxt.text = getString(R.string.email)
        binding.amountEditText.inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        binding.formNextBtn.setText(R.string.save)
        viewModel.saved.observe(viewLifecycleOwner) {
            if (it.getContentIfNotHandled() == true) {
                listener.onEmailEntered(email)
                listener.onProfileInfoUpdated(RequestEditProfileInfo(emailStatement = email))
            }
        }
        binding.formNextBtn.setOnClickListener {
            val entered = binding.amountEditText.text.toString().trim()
            if (!Patterns.EMAIL_ADDRESS.matcher(entered).matches()) {
                binding.amountEditText.error = getString(R.string.email)
                return@setOnClickListener
            }
            callServer({ repository.updateEmail(entered) }, { busy -> binding.formNextBtn.isEnabled = !busy }) {
                email = entered
                listener.startEmailVerification(AppConfig.user, UserChannel(identifier = entered, masked = entered))
            }
        }
    }
}
