package com.brivevex.byon.ui.product.mutualfund.transaction.switchs

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import com.brivevex.byon.core.model.remote.mutual_fund.unit.MutualFundUnitData
import com.brivevex.onemobileapp.R
import mutualfundform.MutualFundTransactionView
import simplepage.SimpleListFragment

/** The funds the customer's units can be switched into; choosing one opens the switch form. */
class MutualFundSwitchFragment : SimpleListFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val data = BundleCompat.getParcelable(requireArguments(), ".mfaData", MutualFundUnitData::class.java) ?: MutualFundUnitData()
        toolbarActivity.setToolbarTitle(getString(R.string.switch_mutual_fund))
        val targets = data.products.filter { it.productCode != data.mutualFundSource.productCode }
        showList(targets.map { "${it.productName} (${it.productCurrency})" }) { position ->
            data.mutualFundDestination = targets[position]
            (requireActivity() as MutualFundTransactionView).showMutualFundForm(data)
        }
    }
}
