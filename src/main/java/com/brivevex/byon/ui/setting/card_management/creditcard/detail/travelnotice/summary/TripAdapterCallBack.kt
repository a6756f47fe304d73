package com.brivevex.byon.ui.setting.card_management.creditcard.detail.travelnotice.summary

import org.koin.androidx.viewmodel.ext.android.getViewModel

/** A trip tapped in the travel notice's summary: its delete and edit choices. */
class TripAdapterCallBack(private val activity: TravelNoticeSummaryActivity) : (Int) -> Unit {
    override fun invoke(index: Int) {
        activity.getViewModel<TravelNoticeSummaryViewModel>().handleEvent(TravelNoticeSummaryViewModel.Event.SelectTrip(index))
    }
}
