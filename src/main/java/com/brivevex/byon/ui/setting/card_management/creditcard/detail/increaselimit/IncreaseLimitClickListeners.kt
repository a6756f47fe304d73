package com.brivevex.byon.ui.setting.card_management.creditcard.detail.increaselimit

import android.view.View
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.CardLimitIncreaseValues
import extensions.getParcelable
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** The purpose field of the limit increase: the purposes the card's screen handed on, to pick from. */
class PurposeClickListener(private val activity: CreditCardIncreaseLimitActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.getViewModel<CreditCardIncreaseLimitViewModel>().choosePurpose(cardNumber(activity), values(activity).purposes)
    }
}

/** The duration field of the limit increase: the durations the card's screen handed on, to pick from. */
class DurationClickListener(private val activity: CreditCardIncreaseLimitActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.getViewModel<CreditCardIncreaseLimitViewModel>().chooseDuration(cardNumber(activity), values(activity).durations)
    }
}

private fun cardNumber(activity: CreditCardIncreaseLimitActivity) =
    (activity.intent.getParcelable(".cardData", BankCard::class.java) ?: BankCard()).number

private fun values(activity: CreditCardIncreaseLimitActivity) =
    activity.intent.getParcelable(".increaseLimitData", CardLimitIncreaseValues::class.java) ?: CardLimitIncreaseValues()
