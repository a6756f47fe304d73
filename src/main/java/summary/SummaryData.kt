package summary

import android.os.Parcelable
import com.brivevex.byon.core.model.remote.payment.Description
import com.brivevex.byon.domain.model.Tips
import kotlinx.parcelize.Parcelize

/**
 * What a confirmation summary (ConfirmSummaryFragment) shows: who pays ([titleSender]) whom
 * ([titlePayTo]) under which reference ([statementTitle]), the [amount] already formatted, the
 * lines of [descriptions], the confirm button's [textButton] (or [submitCtaText]) and a notice
 * ([tips], or [optionCtaText]) above it.
 */
@Parcelize
data class SummaryData(
    val isDynamicFees: Boolean = false,
    val isDynamicTitle: Boolean = false,
    val titleSender: String = "",
    val titlePayTo: String = "",
    val statementTitle: String = "",
    val amount: String = "",
    val descriptions: List<Description> = emptyList(),
    val iconCurrencyUrl: String = "",
    val textButton: String = "",
    val tips: Tips = Tips(),
    val optionCtaText: String = "",
    val submitCtaText: String = "",
) : Parcelable
