/*
 * Runs the forex flow in one activity that adds a fragment for each step: rates or chart,
 * converter, purchase, transfer summary, alert and overview, then hands off to a receipt screen.
 * Launch values travel as intent extras that createArguments builds and the lazy properties read
 * back under the same keys. The currency-change callback instead travels through a shared
 * companion field, so createArguments must run before setupViews reads that field.
 */
package com.brivevex.byon.forex.page

import android.content.Intent
import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.core.model.remote.forex.ConverterData
import com.brivevex.byon.domain.model.Alert
import com.brivevex.byon.domain.model.ForexRate
import com.brivevex.byon.domain.model.TransactionReceipt
import com.brivevex.byon.domain.model.TransferValidate
import com.brivevex.byon.ui.receipt.ReceiptTransactionActivity
import com.brivevex.onemobileapp.R
import forexalert.ForexAlertFragment
import forexchart.ForexChartFragment
import forexconverter.CurrencyChangeCallback
import forexconverter.ForexConverterFragment
import forexoverview.ForexOverviewFragment
import forexpurchase.ForexPurchaseFragment
import forexrates.ForexRatesData
import forexrates.ForexRatesFragmentFactory
import forexview.ForexPageView
import journey.JourneyType
import transfersummary.TransferSummaryFragment

class ForexPageActivity : BaseToolbarActivity(), ForexPageView {
    /**
     * Ignores every change and serves as the fallback when no callback is passed in.
     */
    class DefaultCurrencyCallback : CurrencyChangeCallback {
        override fun onCurrencyChanged(destinationCCY: String, sourceCCY: String) {    }
    }

    companion object {
        /**
         * Shared by all instances of the page, and each createArguments call replaces it.
         * setupViews reads whatever value is current when it runs, so a later call made before the
         * page opens wins.
         */
        var defaultCurrencyCallback: CurrencyChangeCallback = DefaultCurrencyCallback()

        // Stores the callback for the page and builds its intent extras
        fun createArguments(
            baseCurrency: String,
            state: String = "",
            exchangeCurrency: String = "",
            listForex: List<ForexRate> = emptyList(),
            date: String = "",
            isFromForexDashboard: Boolean = false,
            callbackOnChangeCurrency: CurrencyChangeCallback = defaultCurrencyCallback
        ): Array<Pair<String, Any?>> {
            // Assigned even when the default argument is used, which stores the current value back
            // unchanged.
            defaultCurrencyCallback = callbackOnChangeCurrency
            // These keys match the ones read back by the lazy properties and setupViews, where a
            // missing key reads as an empty string, false or an empty list.
            return arrayOf(
                ".baseCurrency" to baseCurrency,
                ".state" to state,
                ".exchangeCurrency" to exchangeCurrency,
                ".listForex" to listForex,
                ".date" to date,
                ".isFromForexDashboard" to isFromForexDashboard
            )
        }
    }

    /**
     * Read on first use, after the intent is available; an absent extra becomes an empty string.
     */
    val baseCurrency: String by lazy {
        intent.getStringExtra(".baseCurrency").orEmpty()
    }
    val state: String by lazy {
        intent.getStringExtra(".state").orEmpty()
    }
    val exchangeCurrency: String by lazy {
        intent.getStringExtra(".exchangeCurrency").orEmpty()
    }

    val isFromForexDashboard: Boolean by lazy {
        intent.getBooleanExtra(".isFromForexDashboard", false)
    }

    override fun setupViews() {
        setToolbarBackAction(this::onBackPressed)
        // getParcelableArrayListExtra returns null when the extra is absent, which falls back to
        // an empty list and so to the converter branch.
        val listForex: List<ForexRate> by lazy {
            intent.getParcelableArrayListExtra(".listForex") ?: emptyList()
        }
        val date: String by lazy {
            intent.getStringExtra(".date").orEmpty()
        }
        // For example, a page opened with createArguments("USD") keeps the default empty list, so
        // hasForexRates is false and the converter opens with base currency USD and an empty state
        // and exchange currency.
        val hasForexRates = listForex.isNotEmpty()
        if (hasForexRates) {
            showForexRates(
                listForex,
                baseCurrency,
                exchangeCurrency,
                date,
                isFromForexDashboard,
                defaultCurrencyCallback
            )
        } else {
            // Only these three values go to the converter, because date and the dashboard flag are
            // used only on the rates path.
            val arguments = bundleOf(
                ".baseCurrency" to baseCurrency,
                ".state" to state,
                ".exchangeCurrency" to exchangeCurrency
            )
            addFragmentWithRandomTag(
                ForexConverterFragment().apply { this.arguments = arguments }
            )
        }
    }

    override fun showForexRates(
        list: List<ForexRate>,
        sourceCurrency: String,
        destinationCurrency: String,
        date: String,
        isFromForexDashboard: Boolean,
        callbackOnChangeCurrency: CurrencyChangeCallback
    ) {
        val data = ForexRatesData(list, sourceCurrency, destinationCurrency, date, isFromForexDashboard)

        val chartEnabled: Boolean = featureFlagManager.features.forexChart
        // The chart fragment is always built; the rates list is used when the chart feature is off
        ForexChartFragment.currencyChangeCallback = callbackOnChangeCurrency
        val chartFragment = ForexChartFragment().apply {
            arguments = bundleOf(Pair(".data", data))
        }.takeIf { chartEnabled }
        val fragment =
            chartFragment ?: ForexRatesFragmentFactory.createFragment(data, callbackOnChangeCurrency)
        addFragmentWithRandomTag(fragment)
    }

    /**
     * Adds the purchase step with the converter data and the sell flag under .converterData and
     * .isSell.
     */
    override fun showConverter(converterData: ConverterData, isSell: Boolean) {
        val arguments = bundleOf(
            Pair(".converterData", converterData),
            Pair(".isSell", isSell)
        )
        addFragmentWithRandomTag(
            ForexPurchaseFragment().apply {
                this.arguments = arguments
            }
        )
    }

    /**
     * Starts the receipt screen with the receipt and the forex title, then finishes this activity
     * so that going back from the receipt does not return to the forex flow.
     */
    override fun showReceipt(responseReceipt: TransactionReceipt) {
        Intent(this, ReceiptTransactionActivity::class.java).apply {
            putExtra(".receipt", responseReceipt.receipt)
            putExtra(".titleTransaction", getString(R.string.forex))
            startActivity(this)
        }
        finish()
    }

    override fun showOverview() {
        addFragmentWithRandomTag(ForexOverviewFragment())
    }

    /**
     * alert may be null, and it is still stored under .alertKey.
     */
    override fun showAlert(alert: Alert?) {
        val fragment = ForexAlertFragment().apply {
            arguments = bundleOf(Pair(".alertKey", alert))
        }
        addFragmentWithRandomTag(fragment)
    }

    override fun showTransferSummary(data: TransferValidate, isSell: Boolean) {
        val arguments = bundleOf(
            Pair(".summaryData", data),
            Pair(".journey", JourneyType.FOREX),
            Pair(".isSell", isSell)
        )
        val fragment = TransferSummaryFragment().apply {
            this.arguments = arguments
        }
        addFragmentWithRandomTag(fragment)
    }

    /**
     * Adds no fragment. It passes the failure through the given summary fragment's setResult,
     * addressed with the purchase fragment's class name and the request-failed-result key, and
     * puts the FailedResult under failed-result-key.
     */
    override fun showRequestFailed(fragmentFrom: TransferSummaryFragment, failedResult: FailedResult) {
        fragmentFrom.setResult(
            ForexPurchaseFragment::class.java.name,
            "request-failed-result",
            bundleOf(Pair("failed-result-key", failedResult)),
            false
        )
    }

    override fun onNoOp() {}

    override fun onBackPressed() {
        // With more than one back-stack entry the top fragment is popped. With one or none the
        // activity closes, so the last remaining step ends the page instead of being removed.
        if (supportFragmentManager.backStackEntryCount > 1) {
            super.onBackPressed()
        } else {
            finish()
        }
    }
}
