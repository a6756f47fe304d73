package gw

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.domain.model.Trip
import com.brivevex.byon.ui.setting.card_management.creditcard.detail.travelnotice.summary.TripAdapterCallBack
import com.brivevex.onemobileapp.R
import common.DateFormatter

/** The trips of a travel notice's summary: the country and the dates of each; a tap tells [callBack]. */
class TripAdapter : RecyclerView.Adapter<TripAdapter.TripViewHolder>() {

    var trips: List<Trip> = emptyList()
    var callBack: TripAdapterCallBack? = null
    private var count = 0

    /** The rows shown: [itemCount] of [trips]. */
    fun updateItemCount(itemCount: Int) {
        count = itemCount
        notifyDataSetChanged()
    }

    override fun getItemCount() = count

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TripViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_travel_notice_trip, parent, false))

    override fun onBindViewHolder(holder: TripViewHolder, position: Int) {
        val trip = trips[position]
        holder.country.text = trip.countryDestination
        holder.dates.text = holder.itemView.context.getString(
            R.string.trip_dates,
            DateFormatter.formatIsoDate(trip.departureDateInIso, DATE_PATTERN),
            DateFormatter.formatIsoDate(trip.returnDateInIso, DATE_PATTERN)
        )
        holder.itemView.setOnClickListener { callBack?.invoke(holder.bindingAdapterPosition) }
    }

    class TripViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val country: TextView = view.findViewById(R.id.trip_country_text_view)
        val dates: TextView = view.findViewById(R.id.trip_dates_text_view)
    }

    private companion object {
        const val DATE_PATTERN = "dd MMM yyyy"
    }
}
