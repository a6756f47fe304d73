/*
 * Maps each purchase summary state from the view model onto the summary screen. It works as a
 * plain function so it can be handed to an observer: a null resource or null data does nothing,
 * and otherwise `invoke` dispatches on the state subtype. Each branch either fills the activity's
 * header, destination and tips views, builds `Description` rows for `bindDescriptions` or
 * `destinationInfoLayout.descriptionList`, or opens a dialog or another screen. Branches share
 * nothing but the activity's binding views, so a later state overwrites what an earlier one set
 * there, for example the total visibility or the description list.
 */
package com.brivevex.byon.ui.transaction.transactionsummary

import android.content.Intent
import android.text.SpannableStringBuilder
import android.view.View

import androidx.core.text.bold
import androidx.core.view.isVisible

import com.brivevex.byon.common_ui.view.sof.qris.QrisSourceOfFundActivity
import com.brivevex.byon.core.model.remote.payment.Description
import com.brivevex.byon.domain.model.Tips
import com.brivevex.byon.ui.tnclist.TncListActivity
import com.brivevex.onemobileapp.R

import config.AppConfig
import common.DateFormatter
import common.formatExchangeRate

import dialog.DialogHelper

import language.Language

import locale.LocaleHelper


import tnc.TncCallbackHolder

import resource.AmountFormatter
import extensions.IntentFactory
import resource.Resource
import util.formatAmount
import util.formatBalance
import core.AmountSanitizer
import util.playPulse
import util.sanitizeText
import util.showAlertDialog
import androidx.core.content.ContextCompat

/**
 * Holds only the activity and no state of its own, so the same instance can be reused for every
 * emission.
 */
class PurchaseSummaryStateObserver(private val activity: PurchaseSummaryActivity) :
    Function1<Resource<PurchaseSummaryViewModel.PurchaseSummaryState>?, Unit> {
    
    /**
     * Nothing is cleared when the resource or its data is null; the screen keeps whatever the last
     * non-null state drew.
     */
    override fun invoke(resource: Resource<PurchaseSummaryViewModel.PurchaseSummaryState>?) {
        resource?.data?.let { response ->
            when (response) {
                // `with(activity)` brings the activity's member extension `openPinVerification`
                // into scope, and it is called here with a null receiver.
                PurchaseSummaryViewModel.PurchaseSummaryState.Idle -> with(activity) { null.openPinVerification() }
                is PurchaseSummaryViewModel.PurchaseSummaryState.ShowAccountHeader -> activity.bindAccountHeader(
                    response.title,
                    response.accountNo,
                    response.subtitle,
                    response.currency
                )

                is PurchaseSummaryViewModel.PurchaseSummaryState.NameMatchResult -> {
                    // Only the boolean picks between the two string resources; the text is later
                    // joined to the prefix as "prefix - status".
                    val matchStatusText = if (response.matched) activity.getString(R.string.match) else activity.getString(R.string.not_match)
                    // Showing this state also replaces the tips text, hides the total and hides
                    // the change-account action. A later TotalVisibility or
                    // AccountSwitchVisibility state can turn these back on.
                    activity.binding.tipsView.setTips(Tips(description = activity.getString(R.string.ron_summary_warning)))
                    activity.binding.destinationInfoLayout.setTotalVisible(false)
                    activity.binding.accountHeaderLayout.setActionChangeVisibility(false)

                    // The header goes through `bindAccountHeader` with an empty currency. The
                    // footer puts category and currency into one format string, unlike the
                    // ShowAccountHeader branch, which passes its currency separately.
                    activity.bindAccountHeader(
                        header = response.name,
                        body = "${response.prefix} - $matchStatusText",
                        footer = activity.getString(R.string.product_category_format,response.category,response.currency),
                        currency = ""
                    )
                }

                is PurchaseSummaryViewModel.PurchaseSummaryState.DestinationInfo -> activity.binding.destinationInfoLayout.setHeaderData(
                    accountTo = response.name.sanitizeText(),
                    topText = response.name,
                    middleText = response.bank,
                    bottomText = response.amount.formatAmount(),
                )

                is PurchaseSummaryViewModel.PurchaseSummaryState.Descriptions -> activity.bindDescriptions(
                    response.title,
                    response.subtitle,
                    response.fields
                )

                is PurchaseSummaryViewModel.PurchaseSummaryState.TotalInfo -> {
                    // Rows are built in a fixed order: amount, an optional tip, an optional admin
                    // fee, the non-empty extra descriptions, then a transaction time of "now".
                    // With an empty tip value and an empty admin fee the list has only the amount
                    // row, the extras and the time row.
                    val amount = response.amount
                    val total = response.total
                    activity.binding.apply {
                        // The total header field is set from `response.total` on its own, separate
                        // from the amount row below.
                        destinationInfoLayout.total = total
                        val descriptions: MutableList<Description> = mutableListOf()
                        descriptions.add(Description(activity.getString(R.string.amount), amount))
                        val tip = response.tip
                        // The tip label is the tip string resource joined directly to `tip.title`
                        // with no separator, so any spacing has to come from the resource or the
                        // title.
                        if (tip.value.isNotEmpty()) descriptions.add(
                            Description(
                                "${activity.getString(R.string.tip)}${tip.title}",
                                tip.value
                            )
                        )
                        val adminFee = response.adminFee
                        if (adminFee.isNotEmpty()) descriptions.add(
                            Description(
                                activity.getString(R.string.admin_fee),
                                adminFee
                            )
                        )
                        // Extra descriptions whose `isEmpty` is true are dropped, so blank rows
                        // never reach the layout.
                        descriptions.addAll(response.descriptions.filter { !it.isEmpty })
                        descriptions.add(
                            Description(
                                activity.getString(R.string.transaction_time),
                                activity.getString(R.string.now)
                            )
                        )
                        val error = response.error
                        // The error dialog does not stop the branch: the description list below is
                        // still assigned after the dialog is shown.
                        if (!error.isEmpty()) activity.showDialog(
                            title = error.title,
                            message = error.subtitle,
                            buttonText = activity.getString(R.string.ok)
                        )
                        destinationInfoLayout.descriptionList = descriptions
                    }
                }

                is PurchaseSummaryViewModel.PurchaseSummaryState.RdbMatured -> activity.apply {
                    // Only a matured flag writes the note and the orange error background. A false
                    // flag leaves any earlier error text in place.
                    if (response.isMatured) binding.destinationInfoLayout.apply {
                        error = getString(R.string.matured_rdb_note)
                        setBackgroundColorError(R.color.orange_light)
                    } else Unit
                }

                is PurchaseSummaryViewModel.PurchaseSummaryState.CardNumber -> activity.apply {
                    // The card number row always comes first, followed by the incoming
                    // descriptions unchanged, with no group titles.
                    val descriptions: MutableList<Description> = mutableListOf()
                    descriptions.add(Description(getString(R.string.card_number), response.number))
                    descriptions.addAll(response.descriptions)
                    bindDescriptions(
                        amount = response.title,
                        descriptions = descriptions,
                        groupTitles = emptyList(),
                    )
                }
                is PurchaseSummaryViewModel.PurchaseSummaryState.CardChange -> activity.apply {

                    // Local helper that adds a space after every full group of `size` characters
                    // ("$0" is the whole regex match). "1234567890123456" becomes "1234 5678 9012
                    // 3456 " with a trailing space, and "12345" becomes "1234 5".
                    fun String.splitEvery(size: Int = 4): String {
                        return replace(".{$size}".toRegex(), "$0 ")
                    }

                    // A non-empty new number is only grouped. Otherwise the masked number is used.
                    // For "123456", padding gives "123456xxxxxxxxxx"; the regex replaces every
                    // character that has fewer than ten characters after it, so the first six
                    // stay, the last ten become bullets, and grouping yields "1234 56•• •••• ••••
                    // ". Input longer than sixteen keeps its length.
                    val newNumber = when {
                        (response.newNumber.isNotEmpty()) -> {
                            response.newNumber.splitEvery()
                        }

                        else -> {
                            // Pad to 16 characters and mask the last ten
                            response.maskedNumber.padEnd(16, 'x')
                                .replace(".(?!.{10})".toRegex(), "\u2022").splitEvery()
                        }
                    }

                    // The old number is grouped but never masked.
                    val currentNumber = response.oldNumber.splitEvery()
                    val items: MutableList<Description> = mutableListOf()
                    items.add(Description(getString(R.string.old_card_number), currentNumber))
                    items.add(Description(getString(R.string.new_card_number), newNumber))
                    items.addAll(response.extra)
                    val total = response.total
                    // The total row is visible only when the total text is non-empty. The same
                    // text is still passed as the amount to `bindDescriptions`.
                    binding.destinationInfoLayout.setTotalVisible(total.isNotEmpty())
                    bindDescriptions(
                        amount = total,
                        descriptions = items,
                        groupTitles = emptyList(),
                    )
                }

                is PurchaseSummaryViewModel.PurchaseSummaryState.ShowError -> {
                    // Handled the same way as ShowErrorMessage below; both only forward the
                    // message.
                    activity.showErrorMessage(response.message)
                }

                is PurchaseSummaryViewModel.PurchaseSummaryState.ShowMessageDialog -> activity.showDialog(
                    message = response.message,
                    dismissAction = {}
                )

                is PurchaseSummaryViewModel.PurchaseSummaryState.ShowErrorDialog -> activity.showErrorDialog(
                    errorMessage = response.message,
                    dismissAction = {}
                )

                is PurchaseSummaryViewModel.PurchaseSummaryState.SourceOfFundsReady -> activity.showSourceOfFundSheet(
                    response.list,
                    response.account
                )

                is PurchaseSummaryViewModel.PurchaseSummaryState.ShowErrorMessage -> {
                    // Same call as the ShowError branch.
                    activity.showErrorMessage(
                        response.message
                    )
                }

                is PurchaseSummaryViewModel.PurchaseSummaryState.OpenTnc -> activity.apply {
                    // The T&C dialog gets a callback that holds both the product and the activity,
                    // so the response is handled for this product.
                    val product = response.product
                    DialogHelper.showTncDialog(
                        activity = this,
                        code = product.code,
                        callback = TncDialogCallback(product, this),
                        journey = product.featureJourney,
                    )
                }

                is PurchaseSummaryViewModel.PurchaseSummaryState.OpenTncList -> activity.apply {
                    val product = response.productType
                    // An empty code from the state falls back to the product's own code, for
                    // example "" becomes `product.code`.
                    val code = response.code.ifEmpty { product.code }
                    val journey = product.featureJourney
                    // The T&C list screen reports back through this shared callback
                    TncCallbackHolder.callback = ProductTncCallback(
                        activity = activity,
                        product = product
                    )
                    // The shared callback is assigned before the list screen is started, so it is
                    // already set when that screen reports back.
                    val intent = Intent(this, TncListActivity::class.java)
                    // The extras are stored under these literal keys, so the receiving screen has
                    // to read exactly the same strings.
                    intent.putExtra(".codeKey", code)
                    intent.putExtra(".journeyKey", journey)
                    startActivity(intent)
                }

                is PurchaseSummaryViewModel.PurchaseSummaryState.AccountSwitchVisibility -> {
                    // Same effect as the ActionChangeVisibility branch.
                    activity.binding.accountHeaderLayout.setActionChangeVisibility(
                        response.visible
                    )
                }

                is PurchaseSummaryViewModel.PurchaseSummaryState.InsuranceRejected -> if (response.isRejected) activity.apply {
                    // Shown only when rejected. The dialog cannot be dismissed by cancel, has an
                    // empty second button text, and its positive click does nothing beyond
                    // closing.
                    showAlertDialog(
                        supportFragmentManager,
                        getString(R.string.insurance_application_rejected),
                        getString(R.string.you_are_not_eligible_to_receive_free_life_insurance),
                        getString(R.string.ok),
                        "",
                        onPositiveClick = {},
                        isCancelable = false
                    )
                } else Unit

                is PurchaseSummaryViewModel.PurchaseSummaryState.AccountLoaded -> activity.apply {
                    // A null account number is shown as empty text.
                    val account = response.account
                    val accountNo = account.accountNo.orEmpty()
                    binding.accountHeaderLayout.apply {
                        visibility = View.VISIBLE
                        // The top line shows the signed-in user's full name from `AppConfig`, not
                        // a name from the loaded account.
                        topText = AppConfig.user.fullName
                        middleText = account.productName.orEmpty()
                        bottomText = accountNo
                    }
                    // Loading the account hides the destination section; nothing in this branch
                    // shows it again.
                    binding.destinationInfoLayout.setDestinationLayoutVisible(false)
                }

                is PurchaseSummaryViewModel.PurchaseSummaryState.SourceOfFundsUpdated -> {
                    // Same handling as SourceOfFundsReady: both open the source-of-fund sheet with
                    // the list and the current account.
                    activity.showSourceOfFundSheet(
                        response.list,
                        response.account
                    )
                }

                is PurchaseSummaryViewModel.PurchaseSummaryState.ActionChangeVisibility -> activity.apply {
                    // Same effect as the AccountSwitchVisibility branch.
                    binding.accountHeaderLayout.setActionChangeVisibility(response.visible)
                }

                is PurchaseSummaryViewModel.PurchaseSummaryState.AccountDisplay -> activity.apply {
                    // Only the bottom line carries the match status, as "bottomName - status". The
                    // account header visibility is left unchanged here.
                    val status = if (response.matched) getString(R.string.match) else getString(
                        R.string.not_match
                    )
                    binding.accountHeaderLayout.apply {
                        topText = response.top
                        middleText = response.middle
                        bottomText = "${response.bottomName} - $status"
                    }
                }

                is PurchaseSummaryViewModel.PurchaseSummaryState.DestinationByAccount -> activity.binding.destinationInfoLayout.setHeaderData(
                    accountTo = response.accountNo.sanitizeText(),
                    topText = response.accountNo,
                    middleText = response.name,
                    bottomText = AmountSanitizer.formatName(response.bank),
                )

                is PurchaseSummaryViewModel.PurchaseSummaryState.DestinationWithStatus -> {
                    // The bottom line joins the state's own status text with the localized match
                    // text, for example "Active - Match".
                    val status = if (response.matched) activity.getString(R.string.match) else activity.getString(R.string.not_match)
                    activity.binding.destinationInfoLayout.setHeaderData(
                        accountTo = response.accountNo.sanitizeText(),
                        topText = response.accountNo,
                        middleText = response.name,
                        bottomText = "${response.status} - $status",
                    )
                }

                is PurchaseSummaryViewModel.PurchaseSummaryState.DescriptionList -> activity.apply {
                    val items = response.items
                    // A non-empty list hides the total. An empty list still replaces the rows,
                    // clearing them, but leaves the total visibility as it was.
                    if (items.isNotEmpty()) binding.destinationInfoLayout.setTotalVisible(false)
                    binding.destinationInfoLayout.descriptionList =
                        items.map { Description(it.title, it.value) }
                }

                is PurchaseSummaryViewModel.PurchaseSummaryState.SbnPurchase -> activity.apply {
                    val product = response.product
                    val sourceAccount = product.sourceAccount
                    binding.apply {
                        // An SBN purchase hides the account header and shows the source account in
                        // the destination header instead.
                        accountHeaderLayout.visibility = View.GONE
                        destinationInfoLayout.setTotalVisible(false)
                        // An empty account name falls back to the user's full name, both for the
                        // sanitized `accountTo` value and for the shown top text.
                        destinationInfoLayout.setHeaderData(
                            accountTo = sourceAccount.accountName.sanitizeText()
                                .ifEmpty { AppConfig.user.fullName.sanitizeText() },
                            topText = sourceAccount.accountName.ifEmpty { AppConfig.user.fullName },
                            middleText = response.amount.formatAmount(),
                            bottomText = response.balance.formatBalance(sourceAccount.getCurrency()),
                        )
                        // Rows are, in order: security number, investment amount, settlement date,
                        // maturity date, coupon date and coupon rate or yield.
                        val items = mutableListOf<Description>()
                        items.add(
                            Description(
                                getString(R.string.product),
                                product.securityNumber
                            )
                        )
                        // The currency prefix "IDR " is fixed text and does not come from the
                        // source account.
                        items.add(
                            Description(
                                getString(R.string.investasi),
                                "IDR ${AmountFormatter.formatAmount(product.amount.toDouble(), true)}"
                            )
                        )
                        // Settlement and maturity use the same ISO-to-"dd MMMM yyyy" formatting.
                        items.add(
                            Description(
                                getString(R.string.settlement_date),
                                DateFormatter.formatIsoDate(product.sbnRetailOrderSpec.settlementDateInIso, "dd MMMM yyyy")
                            )
                        )
                        items.add(
                            Description(
                                getString(R.string.maturity_date),
                                DateFormatter.formatIsoDate(product.sbnRetailOrderSpec.maturityDateInIso, "dd MMMM yyyy")
                            )
                        )
                        // Sharia products get the sharia coupon date label and the yield label;
                        // all others get the regular coupon labels.
                        val couponDate = if (product.isSharia) getString(R.string.coupon_date_sharia) else getString(R.string.coupon_date)
                        // The English coupon date is used only when the app language is English
                        // and that string is non-null. Any other language, or a null English
                        // string, falls back to the Indonesian string.
                        val couponDateValue = when {
                            (LocaleHelper.getLanguageCode(activity) == Language.EN.code) -> product.sbnRetailOrderSpec.couponDateStringEN
                            else -> null
                        } ?: product.sbnRetailOrderSpec.couponDateStringID
                        items.add(Description(couponDate, couponDateValue))
                        val couponType = if (product.isSharia) getString(R.string.yield) else getString(R.string.coupon_rate)
                        // The rate is printed as-is with a percent sign appended, for example 6.1
                        // becomes "6.1%".
                        val couponValue = "${product.couponRate}%"
                        items.add(Description(couponType, couponValue))
                        destinationInfoLayout.descriptionList = items
                    }
                }

                is PurchaseSummaryViewModel.PurchaseSummaryState.InsufficientFund -> activity.apply {
                    // The shortfall amount is converted to double before formatting and placed
                    // into the description resource. The only button is "close", with an empty
                    // click action.
                    showAlertDialog(
                        supportFragmentManager,
                        getString(R.string.insufficient_fund_title),
                        getString(R.string.insufficient_fund_desc, AmountFormatter.formatAmount(response.amount.toDouble())),
                        getString(R.string.close),
                        onPositiveClick = {}
                    )
                }
                is PurchaseSummaryViewModel.PurchaseSummaryState.ExchangeRate -> activity.apply {
                    val amount = response.amount
                    val exchange = response.exchange
                    // The exchange line takes the strong and weak currency codes and the weak-side
                    // rate, in that order, to fill the format resource.
                    val exchangeString =
                        String.format(
                            getString(R.string.rate_exchange_format),
                            exchange.strongRateAmount.currency.code,
                            exchange.weakRateAmount.currency.code,
                            formatExchangeRate(exchange.weakRateAmount.value)
                        )
                    // The rate timestamp is formatted as weekday, day, month, year, a bullet, then
                    // hour and minute.
                    val indicativeString =
                        getString(
                            R.string.rate_exchange_indicative,
                            DateFormatter.formatIsoDateTime(exchange.timeCreatedInIso, "EEE, dd MMM yyyy \u2022 HH:mm")
                        )
                    // Only the exchange line is bold; a plain space and the indicative text follow
                    // it in normal weight.
                    val footNote = SpannableStringBuilder()
                        .bold { append(exchangeString) }
                        .append(" ")
                        .append(indicativeString)
                    binding.apply {
                        destinationInfoLayout.footNote =
                            footNote
                        // The equivalent line uses the sell currency code and the state amount,
                        // independent of the rate values above.
                        destinationInfoLayout.equivalent =
                            String.format(
                                getString(R.string.equivalency),
                                exchange.sellCurrency.code,
                                AmountFormatter.formatAmount(amount, true)
                            )
                    }
                }

                is PurchaseSummaryViewModel.PurchaseSummaryState.RedeemSummary -> activity.apply {
                    val product = response.product
                    val redeemSpec = response.redeemSpec
                    // Two rows are produced: the settlement date, then a row labelled with the
                    // order code and purchase date whose value is the total in the source
                    // account's currency.
                    val lastItems: MutableList<Description> = mutableListOf()
                    lastItems.add(
                        Description(
                            getString(R.string.settlement_date),
                            DateFormatter.formatIsoDate(product.sbnRetailOrderSpec.settlementDateInIso, "dd MMMM yyyy")
                        )
                    )
                    lastItems.add(
                        Description(
                            "${redeemSpec.orderCode} (${getString(R.string.purchased_on, DateFormatter.formatIsoDate(product.selectedSbnRetailRedeemSpecs.orderDateInIso, "dd MMMM yyyy"))})",
                            AmountFormatter.formatCurrency(redeemSpec.sourceAccount.getCurrency(), redeemSpec.totalAmount.toDouble(), true)
                        )
                    )
                    // The title is passed as the amount, and no group titles are used.
                    bindDescriptions(
                        amount = response.title,
                        descriptions = lastItems,
                        groupTitles = emptyList(),
                    )
                }

                is PurchaseSummaryViewModel.PurchaseSummaryState.PaymentReady -> {
                    // The payment data goes straight to the activity's binder together with the
                    // title.
                    activity.bindPaymentData(
                        response.title,
                        response.data
                    )
                }

                is PurchaseSummaryViewModel.PurchaseSummaryState.DestinationDetail -> activity.apply {
                    val accountName = response.name
                    binding.destinationInfoLayout.apply {
                        // An empty name hides the destination section, but the header data is
                        // still written. A non-empty name does not show the section again.
                        if (accountName.isEmpty()) setDestinationLayoutVisible(false)
                        setHeaderData(
                            accountTo = accountName.sanitizeText(),
                            topText = response.name,
                            middleText = response.bank,
                            bottomText = response.amount.formatAmount(),
                        )
                    }
                }

                is PurchaseSummaryViewModel.PurchaseSummaryState.TotalVisibility -> activity.apply {
                    // Sets total visibility directly and can undo the hiding done by the
                    // NameMatchResult, SbnPurchase or DescriptionList branches.
                    binding.destinationInfoLayout.setTotalVisible(response.visible)
                }

                is PurchaseSummaryViewModel.PurchaseSummaryState.TipsMessage -> activity.apply {
                    binding.tipsView.setTips(
                        response.tips
                    )
                    // The icon comes from the activity's `purchaseType`. If the drawable lookup
                    // returns null, the current icon is left unchanged.
                    ContextCompat.getDrawable(activity, purchaseType.getTipsDrawableResource())?.let {
                        binding.tipsView.setIconDrawable(it)
                    }
                }

                is PurchaseSummaryViewModel.PurchaseSummaryState.ExceedWarning -> activity.apply {
                    // The exceed warning goes to the separate header tips view, not to `tipsView`,
                    // so both tips can be shown at the same time.
                    val tips = Tips(description = getString(R.string.your_transaction_may_exceed))
                    binding.headerTipsView.setTips(tips)
                    ContextCompat.getDrawable(activity, R.drawable.ic_exclamation)?.let { drawable ->
                        binding.headerTipsView.setIconDrawable(
                            drawable
                        )
                    }
                }

                is PurchaseSummaryViewModel.PurchaseSummaryState.ShowErrorText -> activity.apply {
                    // Writes the message with the same orange error background that the RdbMatured
                    // branch uses.
                    binding.destinationInfoLayout.error = response.message
                    binding.destinationInfoLayout.setBackgroundColorError(R.color.orange_light)
                }

                is PurchaseSummaryViewModel.PurchaseSummaryState.ChangeSourceOfFund -> activity.apply {
                    // A null list of available sources is passed on as an empty list.
                    val availableSourceOfFunds =
                        summaryData.productData.availableSourceOfFunds
                            .orEmpty()
                    // The argument builder's array is spread into the vararg of
                    // `IntentFactory.create`, and the selection comes back through
                    // `SourceOfFundSelectListener`.
                    startActivityForResultWith(
                        intent = IntentFactory.create(
                            activity,
                            QrisSourceOfFundActivity::class.java,
                            *QrisSourceOfFundActivity.ArgsBuilder.buildArguments(
                                response.current,
                                response.newAccount,
                                getString(R.string.change_source_of_fund),
                                getString(R.string.choose_the_source_of_fund_for_qris_payment_transactions),
                                availableSourceOfFunds,
                                false
                            )
                        ),
                        onResult = SourceOfFundSelectListener(activity)
                    )
                }

                is PurchaseSummaryViewModel.PurchaseSummaryState.TncRequest -> DialogHelper.showTncDialog(
                    activity = activity,
                    code = response.code,
                    callback = ProductAgreementCallback(activity)
                )

                is PurchaseSummaryViewModel.PurchaseSummaryState.SetupPoinSeru -> activity.setupPoinSeru(response.inquiry)

                is PurchaseSummaryViewModel.PurchaseSummaryState.PoinSeruLoading -> activity.binding.poinSeruSwitch.binding.apply {
                    // The loader and the switch are shown one at a time: loading shows the loader
                    // and hides the switch, and finishing reverses this.
                    val isLoading = response.isLoading
                    loadingView.isVisible = isLoading
                    switchMenu.isVisible = isLoading.not()
                    // The pulse plays only when loading starts, not when it ends.
                    if (isLoading) with(activity.binding) {
                        poinSeruSwitch.playPulse()
                    }
                }

                is PurchaseSummaryViewModel.PurchaseSummaryState.PoinSeruDeduction -> activity.bindPoinSeruDeduction(response.point)

                is PurchaseSummaryViewModel.PurchaseSummaryState.AccountHeaderVisibility -> {
                    // The visibility change goes through the activity's own method rather than
                    // touching the binding here.
                    activity.setAccountHeaderVisible(response.visible)
                }

                is PurchaseSummaryViewModel.PurchaseSummaryState.RemainingTime -> activity.showRemainingTime(response.time)
                is PurchaseSummaryViewModel.PurchaseSummaryState.TimeoutError -> activity.showTimeoutDialog(activity)
            }
        }
    }
}
