package investorprofile

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.brivevex.byon.domain.model.Investor
import com.brivevex.onemobileapp.R
import resource.AccountNumberFormatter
import simplepage.SimpleDetailFragment

/** The SBN investor's profile: name, investor id (SID), securities account, risk profile, fund account. */
class InvestorProfileFragment : SimpleDetailFragment() {

    private var onDone: () -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val investor = BundleCompat.getParcelable(requireArguments(), ARG_INVESTOR, Investor::class.java) ?: Investor()
        toolbarActivity.setToolbarTitle(getString(R.string.investor_profile))
        show(
            investor.fullname,
            listOf(
                "SID ${investor.sid}", investor.securitiesAccountNumber, investor.riskProfile.title, investor.email,
                AccountNumberFormatter.format(investor.sourceOfFund.accountNo)
            ),
            getString(R.string.done)
        ) { onDone() }
    }

    companion object {
        private const val ARG_EDIT = ".isEdit"
        private const val ARG_INVESTOR = ".investor"

        /** The profile of [investor]; [onDone] runs when the customer is done with it. */
        fun newInstance(isEdit: Boolean, investor: Investor, onDone: () -> Unit) = InvestorProfileFragment().apply {
            arguments = bundleOf(ARG_EDIT to isEdit, ARG_INVESTOR to investor)
            this.onDone = onDone
        }
    }
}
