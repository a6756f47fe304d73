package model

import android.os.Parcelable
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.Trip
import kotlinx.parcelize.Parcelize

/**
 * A travel notice being written for a credit card: the card, the trips so far, and which of them
 * the form edits ([editIndex]; -1 adds a new one).
 */
@Parcelize
data class TravelNoticeData(
    val card: BankCard = BankCard(),
    val trips: List<Trip> = emptyList(),
    val editIndex: Int = -1
) : Parcelable
