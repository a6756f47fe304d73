package forexrates

import android.os.Parcelable
import com.brivevex.byon.domain.model.ForexRate
import kotlinx.parcelize.Parcelize

/** The rates a forex page shows, the currency pair chosen, and when the rates were taken. */
@Parcelize
data class ForexRatesData(
    val list: List<ForexRate>,
    val sourceCurrency: String,
    val destinationCurrency: String,
    val date: String,
    val isFromForexDashboard: Boolean,
) : Parcelable
