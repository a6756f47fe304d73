package paymentflow

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.data.repository.InvestorRepository
import com.brivevex.byon.domain.model.Investor
import com.brivevex.byon.ui.product.primarybonds.asset.SbnRetailOwnedAccountActivity
import com.brivevex.onemobileapp.R
import org.koin.android.ext.android.inject
import resource.AccountNumberFormatter
import sbnretail.InvestorCallback
import simplepage.SimpleDetailFragment

/**
 * The SBN investor registration: the investor's data the bank holds and the fund account (RDN)
 * the bonds are paid from and into. Once the account is chosen, confirming registers the investor
 * and opens the owned bonds.
 */
class PaymentFlow : SimpleDetailFragment() {

    private val repository: InvestorRepository by inject()
    private var callback: InvestorCallback? = null
    private var account: ResponseAccount? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val investor = BundleCompat.getParcelable(requireArguments(), ARG_INVESTOR, Investor::class.java) ?: Investor()
        toolbarActivity.setToolbarTitle(getString(R.string.investor_registration))
        val chosen = account
        val lines = listOf(investor.fullname, investor.sid, investor.email, chosen?.accountNo?.let { AccountNumberFormatter.format(it) }.orEmpty())
        if (chosen == null) {
            show(getString(R.string.investor_registration), lines, getString(R.string.select_source_of_fund)) {
                callback?.chooseAccount(listOf("IDR")) { selected ->
                    account = selected
                    parentFragmentManager.popBackStack()
                }
            }
        } else {
            show(getString(R.string.investor_registration), lines, getString(R.string.confirm)) {
                callServer({ repository.registerSbnInvestor(chosen.accountNo.orEmpty()) }) {
                    startActivity(Intent(requireContext(), SbnRetailOwnedAccountActivity::class.java))
                    requireActivity().finish()
                }
            }
        }
    }

    companion object {
        private const val ARG_EDIT = ".isEdit"
        private const val ARG_INVESTOR = ".investor"

        fun newInstance(isEdit: Boolean, investor: Investor, callback: InvestorCallback) = PaymentFlow().apply {
            arguments = bundleOf(ARG_EDIT to isEdit, ARG_INVESTOR to investor)
            this.callback = callback
        }
    }
}
