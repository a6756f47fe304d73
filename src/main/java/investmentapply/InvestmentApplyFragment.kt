package investmentapply

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import com.brivevex.byon.common_ui.models.OverViewCode
import com.brivevex.byon.data.repository.InvestorRepository
import com.brivevex.byon.ui.dashboard.home.uploadnti.UploadNtiView
import com.brivevex.byon.ui.product.InvestmentOverviewActivity
import com.brivevex.onemobileapp.R
import org.koin.android.ext.android.inject
import simplepage.SimpleListFragment

/**
 * The investor registration's task list: each document the investment account needs (ID card,
 * tax card, personal information, risk profile, the fund account) with whether it is done; a tap
 * opens its step. It reloads whenever it is back on top.
 */
class InvestmentApplyFragment : SimpleListFragment() {

    private val repository: InvestorRepository by inject()
    private var registration = InvestorRepository.ApplyInquiry()

    private val riskProfile = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) (requireActivity() as UploadNtiView).navigateToSection(RISK_PROFILE, "")
        load()
    }

    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        if (isAdded && parentFragmentManager.fragments.lastOrNull() === this) load()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.investor_registration))
        parentFragmentManager.addOnBackStackChangedListener(backStackListener)
        load()
    }

    override fun onDestroyView() {
        parentFragmentManager.removeOnBackStackChangedListener(backStackListener)
        super.onDestroyView()
    }

    /** The fund account chosen while this list was under the account picker: sent once the list is back. */
    private var fundAccount: String? = null

    private fun load() {
        val account = fundAccount.also { fundAccount = null }
        callServer({
            account?.let { repository.submitSection(registration.inquiry.referenceNumber, SOF, it) }
            repository.applyInquiry()
        }) { loaded -> show(loaded) }
    }

    private fun show(loaded: InvestorRepository.ApplyInquiry) {
        registration = loaded
        val documents = loaded.inquiry.documents.sortedBy { it.sequence }
        showList(documents.map { "${it.title}\n${getString(if (it.isApproved) R.string.document_done else R.string.document_to_do)}" }) { position ->
            open(documents[position].code, documents[position].isApproved)
        }
    }

    private fun open(code: String, done: Boolean) {
        val screen = requireActivity() as UploadNtiView
        when (code) {
            RISK_PROFILE -> riskProfile.launch(
                Intent(requireContext(), InvestmentOverviewActivity::class.java)
                    .putExtra(".overviewCode", OverViewCode.RISK_PROFILE)
                    .putExtra(".referenceNumber", registration.inquiry.referenceNumber)
            )
            SOF -> screen.showSofAccountPicker(listOf("IDR")) { account ->
                fundAccount = account.accountNo.orEmpty()
                screen.navigateToSection(SOF, account.accountNo.orEmpty())
            }
            else -> screen.onInquiryLoaded(done, code, registration.inquiry, registration.npwp)
        }
    }

    private companion object {
        const val RISK_PROFILE = "RISKPROFILE"
        const val SOF = "SOF"
    }
}
