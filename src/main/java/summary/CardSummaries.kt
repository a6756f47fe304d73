package summary

import com.brivevex.byon.core.model.remote.payment.Description
import formatter.toCardNumber

/** A card's summary as the card screens name its parts: the account [sourceAccountName] and the card [sourceCardNumber] ([sourceCardIdentity]). */
fun SummaryData(
    isDynamicFees: Boolean,
    isDynamicTitle: Boolean,
    sourceAccountName: String,
    sourceCardNumber: String,
    sourceCardIdentity: String,
    summary: List<Description>
): SummaryData = SummaryData(
    isDynamicFees, isDynamicTitle,
    titleSender = sourceAccountName,
    titlePayTo = sourceCardNumber,
    statementTitle = sourceCardIdentity.toCardNumber(),
    descriptions = summary
)
