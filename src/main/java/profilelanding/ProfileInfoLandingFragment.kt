package profilelanding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.data.repository.ProfileRepository
import com.brivevex.onemobileapp.R
import databinding.FragmentStatementDetailBinding
import org.koin.android.ext.android.inject
import profileview.ProfileView

/**
 * The customer's profile: name, e-mail and tax number; editing the profile (after the PIN) or the
 * tax number.
 */
class ProfileInfoLandingFragment : BaseFragment() {

    private val repository: ProfileRepository by inject()
    private lateinit var binding: FragmentStatementDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStatementDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireActivity() as ProfileView
        toolbarActivity.setToolbarTitle(getString(R.string.profile))
        parentFragmentManager.setFragmentResultListener(ProfileInfoLandingFragment::class.java.name, viewLifecycleOwner) { _, _ ->
            toolbarActivity.showMessage(getString(R.string.profile_saved), BaseToolbarActivity.MessageType.SUCCESS)
        }
        binding.statementFilterBtn.setText(R.string.edit_profile)
        binding.statementSummaryBtn.setText(R.string.npwp)
        binding.statementExportBtn.setText(R.string.npwp_guide)
        callServer({ repository.profile() }) { profile ->
            binding.statementInfoTxt.text = listOf(profile.user.fullname, profile.user.email, profile.npwpNumber.number)
                .filter { it.isNotEmpty() }.joinToString("\n")
            binding.statementFilterBtn.setOnClickListener { host.showEditProfile(profile) }
            binding.statementSummaryBtn.setOnClickListener { host.showNpwpNikForm(profile.npwpNumber) }
            binding.statementExportBtn.setOnClickListener { host.showUpdateNpwpGuide() }
        }
    }
}
