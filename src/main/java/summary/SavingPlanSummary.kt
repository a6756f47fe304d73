package summary

import com.brivevex.byon.core.model.remote.payment.Description
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.TakaSpec
import journey.JourneyType
import producttype.ProductType

/**
 * A saving plan's summary as the plan screens name its parts: who it is for ([subtitle]), the
 * product ([accountName]), what it earns ([potentialTitle]) and its lines ([description]).
 */
fun SummaryData(
    isAmountVisible: Boolean,
    isProductNameVisible: Boolean,
    subtitle: String,
    accountName: String,
    potentialTitle: String,
    description: List<Description>,
    isAmountInputError: Boolean,
): SummaryData = SummaryData(
    titleSender = subtitle,
    titlePayTo = if (isProductNameVisible) accountName else "",
    statementTitle = potentialTitle,
    descriptions = description,
)

/** The summary of the saving plan [spec] (the product [productType]), paid from [account]. */
fun ConfirmSummaryFragment.Companion.newInstance(
    productType: ProductType,
    spec: TakaSpec,
    data: SummaryData,
    account: ResponseAccount,
    journey: JourneyType? = null,
): ConfirmSummaryFragment = getInstance(productType, data, account)

/** As above, for a product of the category [productCategory]. */
fun ConfirmSummaryFragment.Companion.newInstance(
    productType: ProductType,
    spec: TakaSpec,
    data: SummaryData,
    account: ResponseAccount,
    productCategory: String,
    journey: JourneyType? = null,
): ConfirmSummaryFragment = getInstance(productType, data, account)
