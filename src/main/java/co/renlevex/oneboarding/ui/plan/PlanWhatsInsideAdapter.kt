/*
 * Lists PlanCardData items as cards, each showing a title and a description with its about button
 * hidden. Assigning cardList redraws the whole list, and onBindViewHolder binds the item at the
 * given index through CardPlanHolder.
 */
package co.renlevex.oneboarding.ui.plan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.model.PlanCardData
import android.widget.TextView

// Views of card_plan_item, looked up by id (in place of the kotlinx.android.synthetic properties)
private val View.title_txt: TextView get() = findViewById(R.id.title_txt)
private val View.description_card_txt: TextView get() = findViewById(R.id.description_card_txt)
private val View.about_btn: View get() = findViewById(R.id.about_btn)

class PlanWhatsInsideAdapter : RecyclerView.Adapter<PlanWhatsInsideAdapter.CardPlanHolder>() {

    var cardList: List<PlanCardData> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardPlanHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.card_plan_item, parent, false)
        return CardPlanHolder(view)
    }

    override fun getItemCount(): Int {
        return cardList.size
    }

    override fun onBindViewHolder(holder: CardPlanHolder, position: Int) {
        holder.bindData(cardList[position])
    }

    inner class CardPlanHolder(private val cardView: View): RecyclerView.ViewHolder(cardView) {

        fun bindData(cardData: PlanCardData) {
            cardView.title_txt?.text = cardData.title
            cardView.description_card_txt?.text = cardData.description
            // Set to GONE on each bind, so a recycled row never shows the button.
            cardView.about_btn?.visibility = View.GONE
        }
    }
}
