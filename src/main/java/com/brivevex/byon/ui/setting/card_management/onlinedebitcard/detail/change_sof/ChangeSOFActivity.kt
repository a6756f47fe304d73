/*
 * Lets the user pick a new funding account for an online debit card and passes back the updated
 * card. The card comes from the launching intent. A source-of-fund picker is limited to IDR
 * accounts, and its callback builds the copy that becomes the screen's result.
 */
package com.brivevex.byon.ui.setting.card_management.onlinedebitcard.detail.change_sof

import android.content.Intent
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.core.model.remote.RequestSof
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.BankCardLinkedInfo
import extensions.getParcelable
import sof.SofSelectionFragment
import sofselection.SofType

class ChangeSOFActivity : BaseToolbarActivity() {

    /**
     * Read lazily from the ".card_data" extra; if the extra is absent, a default BankCard is used.
     */
    private val card: BankCard by lazy { intent.getParcelable(".card_data", BankCard::class.java) ?: BankCard() }

    override fun setupViews() {
        setToolbarBackAction { onBackPressed() }

        val sof = RequestSof(listOf("IDR"))
        addFragmentWithRandomTag(
            SofSelectionFragment.sofRequest(SofType.ODC, sof, "", card) { newSourceOfFund: ResponseAccount ->
                val newCard =
                    card.copy(linkedInfo = BankCardLinkedInfo(bankAccountNumber = newSourceOfFund.accountNo ?: ""))
                // Result code 33 carries the updated card under ".cardData". The new linked info
                // holds only the chosen account number, or "" when the account has none.
                setResult(33, Intent().apply { putExtra(".cardData", newCard) })
            }
        )
    }

}
