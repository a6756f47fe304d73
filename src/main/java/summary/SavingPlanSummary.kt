package summary

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.core.model.remote.payment.Description
import com.brivevex.byon.data.repository.ProductRepository
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get
import pindialog.AuthCallback
import pindialog.PinDialogLauncher
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.TakaSpec
import com.brivevex.byon.domain.model.Tips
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

/**
 * Taka iB's summary: the account it is paid from ([sourceAccount]), the product ([products]), what
 * it may reach ([potentialTarget]), its lines ([description]) and the agreement it confirms ([tncMessage]).
 */
fun SummaryData(
    showSourceAccount: Boolean,
    showSourceAmount: Boolean,
    sourceAccount: String,
    products: String,
    tncMessage: String,
    description: List<Description>,
    potentialTarget: String,
): SummaryData = SummaryData(
    titleSender = if (showSourceAccount) sourceAccount else "",
    titlePayTo = products,
    statementTitle = potentialTarget,
    descriptions = description,
    tips = Tips(description = tncMessage),
)

/** Taka iB's summary of the plan [spec], paid from [sourceAccount]. */
fun ConfirmSummaryFragment.Companion.instance(
    productType: ProductType,
    spec: TakaSpec,
    data: SummaryData,
    sourceAccount: ResponseAccount,
    journey: JourneyType?,
): ConfirmSummaryFragment = getInstance(productType, data, sourceAccount)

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

/** The saving plan [spec], confirmed on its summary: the PIN, then the bank opens it and [onOpened] gets its receipt. */
fun BaseActivity.openSavingPlan(spec: TakaSpec, onOpened: (Receipt) -> Unit) =
    PinDialogLauncher.launch(this, object : AuthCallback {
        override fun onAuthenticationSuccess(activity: Activity, otp: String) {
            lifecycleScope.launch {
                runCatching { withContext(Dispatchers.IO) { get<ProductRepository>().openSavingPlan(spec, otp) } }
                    .onSuccess(onOpened)
                    .onFailure { if (it is CancellationException) throw it; showFailedResultError(if (it is ApiException) FailedResult.fromModel(it.error) else FailedResult("NO_INTERNET_CONNECTION", null, it.message)) }
            }
        }

        override fun onAuthenticationFail(activity: FragmentActivity, errorCode: String, errorDesc: String) = showErrorMessage(errorDesc)
    })
