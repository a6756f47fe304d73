package updateprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.ProfileRepository
import com.brivevex.onemobileapp.R
import databinding.FragmentStatementDetailBinding
import org.koin.android.ext.android.inject
import updateprofileview.UpdateProfileCustomerView

/**
 * The profile the customer may update, as the bank holds it: the mailing address and the work
 * details, each with its button to edit it (when the bank allows an update).
 */
class UpdateProfileFragment : BaseFragment() {

    private val repository: ProfileRepository by inject()
    private lateinit var binding: FragmentStatementDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStatementDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireActivity() as UpdateProfileCustomerView
        toolbarActivity.setToolbarTitle(getString(R.string.update_profile))
        binding.statementFilterBtn.setText(R.string.mailing_address)
        binding.statementSummaryBtn.setText(R.string.company_name)
        binding.statementExportBtn.visibility = View.GONE
        callServer({ repository.profile() }) { profile ->
            val address = profile.mailingAddress
            binding.statementInfoTxt.text = listOf(
                profile.user.fullname,
                listOf(address.street, address.subdistrict, address.district, address.city, address.province, address.postalCode)
                    .filter { it.isNotEmpty() }.joinToString(", "),
                profile.businessInformation.companyName
            ).filter { it.isNotEmpty() }.joinToString("\n")
            binding.statementFilterBtn.isEnabled = profile.isAvailableToUpdate
            binding.statementSummaryBtn.isEnabled = profile.isAvailableToUpdate
            binding.statementFilterBtn.setOnClickListener { host.showAddressUpdate(address, getString(R.string.mailing_address)) }
            binding.statementSummaryBtn.setOnClickListener { host.showUserProfileUpdate(profile) }
        }
    }
}
