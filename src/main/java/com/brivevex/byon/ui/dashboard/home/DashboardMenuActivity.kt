/*
 * Hosts one menu fragment, chosen from the journey string of the Menu passed in the intent. That
 * string is matched against each Journey's code or name. The biller menu gets the menu, the
 * add-payment flag and the transaction data. The investment menu gets only the menu. Every other
 * journey gets a plain MenuFragment with empty arguments.
 */
package com.brivevex.byon.ui.dashboard.home

import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.core.model.local.PaymentTransactionData
import com.brivevex.byon.core.model.remote.dashboard.Journey
import com.brivevex.byon.domain.model.Menu
import dashboardmenu.BillerMenuFragment
import dashboardmenu.MenuFragment
import dashboardmenu.InvestmentMenuFragment
import extensions.getParcelable

class DashboardMenuActivity : BaseToolbarActivity() {

    /**
     * Missing extras fall back to defaults here and in the two fields below: an empty Menu, false,
     * and empty transaction data.
     */
    private val menu by lazy {
        intent.getParcelable(".menu-id", Menu::class.java) ?: Menu()
    }

    private val isAddPayment by lazy {
        intent.getBooleanExtra(".is-add-payment", false)
    }

    private val paymentTransactionData by lazy {
        intent.getParcelable(".paymentTransactionData", PaymentTransactionData::class.java) ?: PaymentTransactionData()
    }

    override fun setupViews() {
        setToolbarBackAction { onBackPressed() }
        // The journey is named by its code ("REFERAFRIEND" is REFERFRIEND's); an unknown one lists
        // every menu.
        val journey = Journey.values().firstOrNull { it.code == menu.journey || it.name == menu.journey } ?: Journey.UNSPECIFIED
        val fragmrntContent = when (journey) {
            Journey.BILLERMENU -> {
                // The fragment argument keys differ from the intent keys, such as .modeKey versus
                // .menu-id, so the fragments must read these names.
                val bundle = bundleOf(
                    ".modeKey" to menu,
                    ".isAddPayment" to isAddPayment,
                    ".paymentTransactionData" to paymentTransactionData
                )
                BillerMenuFragment().apply { arguments = bundle }
            }
            Journey.INVESTMENTMENU -> InvestmentMenuFragment().apply { arguments = bundleOf(".modeKey" to menu) }
            else -> {
                val bundle = bundleOf()
                MenuFragment().apply { arguments = bundle }
            }
        }
        addFragmentWithRandomTag(fragmrntContent)
    }
}
