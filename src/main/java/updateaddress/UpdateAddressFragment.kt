package updateaddress

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.data.repository.ProfileRepository
import com.brivevex.byon.domain.model.Address
import com.brivevex.onemobileapp.R
import databinding.FragmentAmountFormBinding
import org.koin.android.ext.android.inject

/**
 * Editing the street of the mailing address handed in; saved to the bank with the rest of the
 * profile, then back to the profile.
 */
class UpdateAddressFragment : BaseFragment() {

    private val repository: ProfileRepository by inject()
    private lateinit var binding: FragmentAmountFormBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAmountFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val address = BundleCompat.getParcelable(args, ".addressDataKey", Address::class.java) ?: Address()
        toolbarActivity.setToolbarTitle(args.getString(".titleKey").orEmpty())
        binding.formTitleTxt.text = listOf(address.city, address.province, address.postalCode).filter { it.isNotEmpty() }.joinToString(", ")
        binding.formDescriptionTxt.setText(R.string.address)
        binding.amountEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        binding.amountEditText.setText(address.street)
        binding.formNextBtn.setText(R.string.save)
        binding.formNextBtn.setOnClickListener {
            val street = binding.amountEditText.text.toString().trim()
            callServer({
                val profile = repository.profile()
                repository.updateProfile(profile.copy(mailingAddress = profile.mailingAddress.copy(street = street)))
            }, { busy -> binding.formNextBtn.isEnabled = !busy }) {
                toolbarActivity.showMessage(getString(R.string.profile_saved), BaseToolbarActivity.MessageType.SUCCESS)
                parentFragmentManager.popBackStack()
            }
        }
    }
}
