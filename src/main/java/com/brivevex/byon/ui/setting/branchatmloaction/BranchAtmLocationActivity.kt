/*
 * Shows the branch and ATM list first. As the BranchLocationNavigator, it stacks a
 * BankLocationDetailFragment that carries the selected BankLocation under ".bank_location".
 */
package com.brivevex.byon.ui.setting.branchatmloaction

import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.domain.model.BankLocation
import wv.BankLocationDetailFragment
import wv.BranchListFragment
import wv.BranchLocationNavigator

class BranchAtmLocationActivity : BaseToolbarActivity(), BranchLocationNavigator {

    override fun setupViews() {
        setToolbarBackAction {
            onBackPressed()
        }
        addFragmentWithRandomTag(BranchListFragment())
    }
    override fun showBankLocationDetail(bankLocationItem: BankLocation) {
        val bundle = bundleOf(".bank_location" to bankLocationItem)
        val bankLocationDetailFragment = BankLocationDetailFragment()
        bankLocationDetailFragment.arguments = bundle
        addFragmentWithRandomTag(bankLocationDetailFragment)
    }

    /**
     * Always reports false, so this screen opts out of the base toolbar activity's scroll
     * container.
     */
    override fun usesScrollContainer() = false
}
