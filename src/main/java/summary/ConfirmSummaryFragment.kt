package summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.onemobileapp.R
import com.brivevex.byon.domain.model.CardDisbursementSpec
import com.brivevex.byon.domain.model.TimeDepositLoanSpec
import journey.JourneyType
import producttype.ProductType
import utils.ViewUtils

/**
 * The last look at a transaction before it is confirmed: its parties, amount and details, from
 * [SummaryData]; the confirm button hands the product back to the screen ([Listener]).
 */
class ConfirmSummaryFragment : BaseFragment() {

    /** The screen that goes on once the summary is confirmed. */
    interface Listener {
        fun onSummaryConfirmed(productType: ProductType)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val data = BundleCompat.getParcelable(args, KEY_DATA, SummaryData::class.java) ?: SummaryData()
        val account = BundleCompat.getParcelable(args, KEY_ACCOUNT, ResponseAccount::class.java) ?: ResponseAccount()
        val productType = ProductType.valueOf(args.getString(KEY_PRODUCT_TYPE) ?: ProductType.TRAVEL_MILES_TRANSACTION.name)
        val context = inflater.context
        val root = ViewUtils.paddedList(context, View.NO_ID)
        fun line(text: String, bold: Boolean = false) = ViewUtils.addLine(root, text, bold)
        line(getString(R.string.summary_from, data.titleSender.ifEmpty { account.accountName.orEmpty() }))
        line(getString(R.string.summary_to, data.titlePayTo), bold = true)
        line(data.statementTitle)
        line(data.amount, bold = true)
        data.descriptions.forEach { line("${it.title}: ${it.value}") }
        line(data.tips.description)
        line(data.optionCtaText)
        root.addView(Button(context).apply {
            id = R.id.summary_confirm_button
            text = data.submitCtaText.ifEmpty { data.textButton.ifEmpty { getString(R.string.confirm) } }
            setOnClickListener {
                val screen = requireActivity()
                (screen as? Listener)?.onSummaryConfirmed(productType)
                (screen as? SummaryCallback)?.onAccepted(account.accountNo.orEmpty(), JourneyType.UNSPECIFIED)
                (screen as? ConfirmSummaryListener)?.run {
                    onAccountDismissed(account.accountNo.orEmpty(), JourneyType.UNSPECIFIED)
                    onDialogDismissed(this@ConfirmSummaryFragment.tag, JourneyType.UNSPECIFIED)
                }
            }
        })
        return root
    }

    companion object {
        private const val KEY_PRODUCT_TYPE = ".productType"
        private const val KEY_DATA = ".summaryData"
        private const val KEY_ACCOUNT = ".account"

        /** The summary [summaryData] of a card's replacement, on the card's [account]. */
        fun create(productType: ProductType, account: ResponseAccount, summaryData: SummaryData) =
            getInstance(productType, summaryData, account)

        /** The summary [summary] of a card's instant activation, on [account]. */
        fun newInstance(productType: ProductType, summary: SummaryData, account: ResponseAccount) =
            getInstance(productType, summary, account)

        /** The summary of a card's change or new card [summary], on the account [responseFundTransfer]; it is only shown, whether [isEditable] or not. */
        fun newInstance(
            productType: ProductType, requestData: Any?, summary: SummaryData, responseFundTransfer: ResponseAccount,
            isRetry: Boolean = false, isEditable: Boolean = false
        ) = getInstance(productType, summary, responseFundTransfer)

        /** The summary of [data] for the product [json], paid from [account]. */
        fun getInstance(json: ProductType, data: SummaryData, account: ResponseAccount): ConfirmSummaryFragment =
            ConfirmSummaryFragment().apply {
                arguments = bundleOf(KEY_PRODUCT_TYPE to json.name, KEY_DATA to data, KEY_ACCOUNT to account)
            }

        /** The summary of a credit card disbursement [spec] (none: a retry's), to the account [account]. */
        fun newInstance(
            productType: ProductType,
            spec: CardDisbursementSpec?,
            data: SummaryData,
            account: ResponseAccount,
            isRetry: Boolean,
            journeyType: JourneyType?,
        ): ConfirmSummaryFragment = getInstance(productType, data, account)

        /** The summary of a time deposit loan [spec], paid into [bankAccount]. */
        fun newInstance(
            productType: ProductType,
            spec: TimeDepositLoanSpec,
            summaryData: SummaryData,
            bankAccount: ResponseAccount,
            isEditMode: Boolean,
            journeyType: JourneyType?,
        ): ConfirmSummaryFragment = getInstance(productType, summaryData, bankAccount)
    }
}
