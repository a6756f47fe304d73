package com.brivevex.byon.ui.setting.card_management.debitcard.replace.reasonSelection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.CreateDebitCardSpec
import com.brivevex.onemobileapp.R
import iw.DebitCardSelectionListener
import org.koin.android.ext.android.inject
import utils.ViewUtils

/**
 * Why the debit card (".card") is to be replaced: the bank's reasons, each with its fee; the one
 * the customer taps goes to the screen (DebitCardSelectionListener).
 */
class SelectReasonFragment : BaseFragment() {

    private val repository: AccountRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ViewUtils.paddedList(inflater.context, R.id.reason_list)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.replace_card))
        val args = requireArguments()
        val card = BundleCompat.getParcelable(args, ".card", BankCard::class.java) ?: BankCard()
        val spec = BundleCompat.getParcelable(args, ".spec", CreateDebitCardSpec::class.java) ?: CreateDebitCardSpec()
        val listener = requireActivity() as DebitCardSelectionListener
        listener.onBankCardSelected(card)
        callServer({ repository.replaceDebitCardReasons(spec.copy(bankCard = card)) }) { replacement ->
            replacement.reasons.forEach { reason ->
                (view as LinearLayout).addView(TextView(requireContext()).apply {
                    text = getString(R.string.replace_reason_fee, reason.description.title, reason.fee)
                    setPadding(0, paddingTop + 24, 0, 24)
                    setOnClickListener { listener.onReasonSelected(reason) }
                })
            }
        }
    }
}
