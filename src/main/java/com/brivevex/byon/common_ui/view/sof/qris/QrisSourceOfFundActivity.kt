/*
 * Hosts a source-of-fund selection fragment. ArgsBuilder produces the keyed extras that this
 * activity later reads lazily from its intent, and setupViews copies those values into the
 * fragment's arguments under the fragment's own keys. The fragment's selection is sent back as the
 * activity result before the activity finishes.
 */
package com.brivevex.byon.common_ui.view.sof.qris

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.domain.model.BankAccount
import extensions.getParcelable

class QrisSourceOfFundActivity : BaseToolbarActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The key spelling, including its capital U, must match ArgsBuilder exactly; a missing extra
     * yields an empty list rather than null.
     */
    private val availableSourceOfFunds: List<String> by lazy { intent.getStringArrayListExtra(".availableSourceOfFUndData")
            ?: emptyList() }
    private val pageTitle by lazy { intent.getStringExtra(".pageTitleData") ?: "" }
    private val pageSubTitle by lazy { intent.getStringExtra(".pageSubTitleData") ?: "" }
    /**
     * Absent extras fall back to a default-constructed BankAccount here and below, so the fragment
     * always receives a non-null account.
     */
    private val selectedSourceOfFund by lazy {
        intent.getParcelable(".selectedSourceOfFundData", BankAccount::class.java) ?: BankAccount()
    }
    private val defaultSourceOfFund by lazy {
        intent.getParcelable(".defaultSourceOfFundData", BankAccount::class.java) ?: BankAccount()
    }
    private val isForceSelect by lazy { intent.getBooleanExtra(".isForceSelectData", false) }

    object ArgsBuilder {
        fun buildArguments(_selectedSourceOfFund: BankAccount,
                           _defaultAccount: BankAccount,
                           _pageTitle: String,
                           _pageSubTitle: String,
                           _availableSourceOfFunds: List<String>,
                           isForceSelect: Boolean) = arrayOf(
                ".availableSourceOfFUndData" to _availableSourceOfFunds,
                ".pageTitleData" to _pageTitle,
                ".pageSubTitleData" to _pageSubTitle,
                ".selectedSourceOfFundData" to _selectedSourceOfFund,
                ".defaultSourceOfFundData" to _defaultAccount,
                ".isForceSelectData" to isForceSelect)
    }

    override fun setupViews() {
        setToolbarBackAction { onBackPressed() }
        // Sends the picked account and whether it is the default back as RESULT_OK, then closes
        // this screen so that the caller's result handler runs.
        val onSelected: (BankAccount, Boolean) -> Unit = { selectedAccount, isDefault ->
            val i = Intent().apply {
                putExtra(".purchaseSourceAccount", selectedAccount)
                putExtra(".isDefaultAccount", isDefault)
            }
            setResult(Activity.RESULT_OK, i)
            finish()
        }
        val fragment = SourceOfFundFragment()
        // These keys drop the Data suffix used on the intent, so they form a separate key set from
        // the intent's keys.
        fragment.arguments = bundleOf(
                ".availableSourceOfFunds" to availableSourceOfFunds,
                ".pageTitle" to pageTitle,
                ".pageSubTitle" to pageSubTitle,
                ".selectedSourceOfFund" to selectedSourceOfFund,
                ".defaultSourceOfFund" to defaultSourceOfFund,
                ".isForceSelect" to isForceSelect)
        fragment.selectionListener = SelectionListener(onSelected)
        addFragmentWithRandomTag(fragment)
    }

}
