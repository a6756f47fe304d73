package updateuserprofile

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.data.repository.ProfileRepository
import com.brivevex.byon.domain.model.UserProfile
import com.brivevex.onemobileapp.R
import databinding.FragmentAmountFormBinding
import org.koin.android.ext.android.inject

/**
 * Editing the work details of the profile handed in (the company the customer works for); saved to
 * the bank, then back to the profile.
 */
class UpdateUserProfileFragment : BaseFragment() {

    private val repository: ProfileRepository by inject()
    private lateinit var binding: FragmentAmountFormBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAmountFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val profile = BundleCompat.getParcelable(requireArguments(), ".userProfileKey", UserProfile::class.java) ?: UserProfile()
        toolbarActivity.setToolbarTitle(getString(R.string.update_profile))
        binding.formTitleTxt.text = profile.user.fullname
        binding.formDescriptionTxt.setText(R.string.company_name)
        binding.amountEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        binding.amountEditText.setText(profile.businessInformation.companyName)
        binding.formNextBtn.setText(R.string.save)
        binding.formNextBtn.setOnClickListener {
            val company = binding.amountEditText.text.toString().trim()
            callServer({ repository.updateProfile(profile.copy(businessInformation = profile.businessInformation.copy(companyName = company))) },
                { busy -> binding.formNextBtn.isEnabled = !busy }) {
                toolbarActivity.showMessage(getString(R.string.profile_saved), BaseToolbarActivity.MessageType.SUCCESS)
                parentFragmentManager.popBackStack()
            }
        }
    }
}
