package npwpform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.ProfileRepository
import com.brivevex.byon.domain.model.Npwp
import com.brivevex.onemobileapp.R
import databinding.FragmentAmountFormBinding
import org.koin.android.ext.android.inject
import profileview.ProfileView

/** The customer's tax number (NPWP, 15 or 16 digits): saved with the bank. */
class ProfileNpwpNikFormFragment : BaseFragment() {

    private val repository: ProfileRepository by inject()
    private lateinit var binding: FragmentAmountFormBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAmountFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val npwp = BundleCompat.getParcelable(requireArguments(), ".npwpKey", Npwp::class.java) ?: Npwp()
        toolbarActivity.setToolbarTitle(getString(R.string.npwp))
        binding.formTitleTxt.text = getString(R.string.npwp)
        binding.formDescriptionTxt.text = npwp.notes
        binding.amountEditText.inputType = android.text.InputType.TYPE_CLASS_NUMBER
        binding.amountEditText.setText(npwp.number)
        binding.formNextBtn.setText(R.string.save)
        binding.formNextBtn.setOnClickListener {
            val number = binding.amountEditText.text.toString().filter { it.isDigit() }
            if (number.length !in 15..16) {
                binding.amountEditText.error = getString(R.string.npwp_invalid)
            } else {
                callServer({ repository.updateNpwp(number) }, { busy -> binding.formNextBtn.isEnabled = !busy }) {
                    (requireActivity() as ProfileView).onProfileInfoSaved(this, true)
                }
            }
        }
    }
}
