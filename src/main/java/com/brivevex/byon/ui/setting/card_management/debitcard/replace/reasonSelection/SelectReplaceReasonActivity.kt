/*
 * Lets the user pick why a debit card is being replaced before the replacement flow starts. It
 * passes its own card and spec extras on to a SelectReasonFragment and remembers any card the
 * fragment reports. When a reason is chosen, it launches ReplaceDebitCardActivity for a result,
 * sending the card priced with that reason's fee and a spec that carries the reason.
 */
package com.brivevex.byon.ui.setting.card_management.debitcard.replace.reasonSelection

import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.domain.model.Address
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.CreateDebitCardSpec
import com.brivevex.byon.domain.model.Reason
import com.brivevex.byon.ui.setting.card_management.debitcard.replace.ReplaceDebitCardActivity
import iw.DebitCardSelectionListener
import extensions.IntentFactory
import extensions.get
import uw.ReplaceDebitCardResultCallback
import java.math.BigDecimal

class SelectReplaceReasonActivity : BaseToolbarActivity(), DebitCardSelectionListener {
    /**
     * Holds the card last reported by the fragment. It stays an empty BankCard until
     * onBankCardSelected runs.
     */
    private var bankCard: BankCard = BankCard()
    private val consumeSpec: CreateDebitCardSpec by lazy {
        intent.get(".spec", CreateDebitCardSpec::class.java) ?: CreateDebitCardSpec()
    }
    private val card: BankCard by lazy {
        intent.get(".card", BankCard::class.java) ?: BankCard()
    }

    override fun setupViews() {
        setToolbarBackAction {
            onBackPressedDispatcher.onBackPressed()
        }
        val fragment = SelectReasonFragment()
        fragment.arguments = bundleOf(Pair(".card", card), Pair(".spec", consumeSpec))
        addFragment(fragment)
    }

    override fun onBankCardSelected(bankCard: BankCard) {
        this.bankCard = bankCard
    }

    override fun onAddressSelected(address: Address) {}

    override fun onReasonSelected(reason: Reason) {
        // If no card with a name was reported, the card from the intent is used instead.
        if (!this.bankCard.name.isNotEmpty()) {
            this.bankCard = card
        }
        // The fee text goes through BigDecimal, so "15000" becomes a creationFee of 15000, and
        // non-numeric text throws NumberFormatException.
        this.bankCard = this.bankCard.copy(creationFee = BigDecimal(reason.fee))
        // The spec carries the intent card, while the ".card" extra carries the card with the
        // updated fee.
        val spec = consumeSpec.copy(bankCard = card, reason = reason)
        startActivityForResultWith(
            IntentFactory.create(
                this@SelectReplaceReasonActivity, ReplaceDebitCardActivity::class.java,
                arrayOf(Pair(".card", this.bankCard), Pair(".spec", spec))
            ), ReplaceDebitCardResultCallback(this)
        )
    }
}
