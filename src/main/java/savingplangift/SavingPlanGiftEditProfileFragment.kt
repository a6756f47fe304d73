package savingplangift

import android.os.Bundle
import android.text.InputType
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.remote.profileinfo.RequestEditProfileInfo
import com.brivevex.byon.data.repository.ProfileRepository
import com.brivevex.byon.domain.model.UserChannel
import com.brivevex.onemobileapp.R
import config.AppConfig
import databinding.FragmentAmountFormBinding
import org.koin.android.ext.android.inject

/**
 * The gift plan's e-mail, when the bank has none: the address is saved, then verified with a
 * code sent to it; once verified, back to the additional-info step with it.
 */
class SavingPlanGiftEditProfileFragment : BaseFragment() {

    /** The edit's state; the form tells it when the new address was verified. */
    val viewModel: Lazy<ViewModel> = lazy { ViewModelProvider(this)[SavingPlanGiftEditProfileViewModel::class.java] }

    private val repository: ProfileRepository by inject()
    private lateinit var binding: FragmentAmountFormBinding
    private var email = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAmountFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireActivity() as SavingPlanGiftCallback
        toolbarActivity.setToolbarTitle(getString(R.string.edit_profile))
        binding.formTitleTxt.text = getString(R.string.email)
        binding.formDescriptionTxt.text = getString(R.string.saving_plan_gift_email_needed)
        binding.amountEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        binding.formNextBtn.setText(R.string.save)
        (viewModel.value as SavingPlanGiftEditProfileViewModel).saved.observe(viewLifecycleOwner) {
            if (it.getContentIfNotHandled() == true) {
                // Back to the additional-info step first, which the form then gives the address.
                parentFragmentManager.popBackStackImmediate()
                host.updateEmail(RequestEditProfileInfo(emailStatement = email))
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
                host.startVerification(AppConfig.user, UserChannel(identifier = entered, masked = entered))
            }
        }
    }
}
