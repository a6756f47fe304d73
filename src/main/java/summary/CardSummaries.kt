package summary

import com.brivevex.byon.core.model.remote.payment.Description
import formatter.toCardNumber

/**
 * A card's summary as the card screens name its parts: the account [sourceAccountName] and the
 * card [sourceCardNumber] ([sourceCardIdentity], its number) with the lines [summary]; or, for a new
 * card, the account's name, product and number with the lines [summaries].
 */
fun SummaryData(
    isDynamicFees: Boolean,
    isDynamicTitle: Boolean,
    sourceAccountName: String,
    sourceCardNumber: String,
    sourceCardIdentity: String,
    summary: List<Description> = emptyList(),
    summaries: List<Description>? = null
): SummaryData = SummaryData(
    isDynamicFees, isDynamicTitle,
    titleSender = sourceAccountName,
    titlePayTo = sourceCardNumber,
    statementTitle = if (summaries == null) sourceCardIdentity.toCardNumber() else sourceCardIdentity,
    descriptions = summaries ?: summary
)

/** A card's replacement summary: the account [sourceName], the card [valueName] ([valueNumber]) and its lines [items]. */
fun SummaryData(
    isTarget: Boolean,
    sourceName: String,
    valueName: String,
    valueNumber: String,
    items: List<Description>
): SummaryData = SummaryData(
    titleSender = sourceName,
    titlePayTo = valueName,
    statementTitle = valueNumber.toCardNumber(),
    descriptions = items
)
