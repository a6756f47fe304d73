/*
 * Shows a list of CardData rows, each with a title, a description, a bitmap decoded from its image
 * string and a checkbox label. Setting cardList replaces the list and redraws every row. Tapping
 * an optional row swaps in a copy with selected flipped, rebinds that row and passes the new
 * selected count to the click listener. Mandatory rows ignore taps and are drawn as automatically
 * included. A non-blank learn URL turns the row's link label into a clickable span that hands the
 * URL to the link listener.
 */
package co.renlevex.oneboarding.ui.card

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.model.CardData
import co.renlevex.oneboarding.util.CommonUtilities
import co.renlevex.oneboarding.util.color
import co.renlevex.oneboarding.util.onClick
import co.renlevex.oneboarding.util.underline

class CardBankAdapter : RecyclerView.Adapter<CardBankAdapter.CardBankHolder>() {

    /**
     * Assigning a new list replaces it and refreshes every row. Later toggles change entries in
     * this same list in place.
     */
    var cardList: MutableList<CardData> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Both listeners start as no-ops, so a tap before registration still updates the list but
     * reports nothing.
     */
    private var cardListener: (Int) -> Unit = {}
    private var urlListener: (String) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardBankAdapter.CardBankHolder {
        val cardView = LayoutInflater.from(parent.context).inflate(R.layout.card_bank_item, parent, false)
        return CardBankHolder(cardView)
    }

    override fun getItemCount(): Int {
        return cardList.size
    }

    override fun onBindViewHolder(holder: CardBankAdapter.CardBankHolder, position: Int) {
        holder.bindData(cardList[position], position)
    }

    fun addItemClickListener(callBack: (Int) -> Unit){
        cardListener = callBack
    }

    fun addLinkLearnListener(callBack: (String) -> Unit){
        urlListener = callBack
    }

    fun getCardByPosition(position: Int) = cardList[position]

    fun getSelectedCard(): List<CardData> {
        return cardList.filter { it.selected }
    }

    /**
     * Counts only entries whose selected flag is true. A mandatory card is counted only if its own
     * data marks it selected.
     */
    private fun selectedCount(): Int {
        return cardList.filter { it.selected }.size
    }

    inner class CardBankHolder(val cardView: View) : RecyclerView.ViewHolder(cardView) {
        /**
         * Read once when the holder is created, before any bind can swap in the green background.
         * This lets a recycled holder restore the layout's own background for optional cards.
         */
        private val defaultBackground = cardView.findViewById<ConstraintLayout>(R.id.bank_background_cv).background

        fun bindData(cardData: CardData, position: Int) {
            val selectedTextView = cardView.findViewById<TextView>(R.id.selected_txt)
            if(cardData.isMandatory){
                selectedTextView.text = cardView.context.getString(R.string.automatic_included)
                cardView.isSelected = false
                selectedTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checkbox_active_gray,0,0,0)
                cardView.findViewById<ConstraintLayout>(R.id.bank_background_cv).isSelected = false
                cardView.findViewById<ConstraintLayout>(R.id.bank_background_cv).background = ContextCompat.getDrawable(cardView.context, R.drawable.bg_green_card)
            } else {
                selectedTextView.text = cardView.context.getString(R.string.want_card)
                cardView.isSelected = cardData.selected
                selectedTextView.setCompoundDrawablesWithIntrinsicBounds(
                    if(cardView.isSelected) R.drawable.ic_checkbox_active else R.drawable.ic_checkbox_inactive, 0, 0, 0)
                cardView.findViewById<ConstraintLayout>(R.id.bank_background_cv).background = defaultBackground
                cardView.findViewById<ConstraintLayout>(R.id.bank_background_cv).isSelected = cardView.isSelected
            }

            if(cardData.urlLearn.isNotBlank()) {
                handleUrl(cardData.urlLearn)
            } else {
                // Hidden here because a recycled row may still show the link made visible for an
                // earlier card.
                cardView.findViewById<TextView>(R.id.link_learn_txt)?.visibility = View.GONE
            }

            cardView.findViewById<TextView>(R.id.title_txt).text = cardData.title
            cardView.findViewById<TextView>(R.id.description_card_txt).text = cardData.description
            cardView.findViewById<ImageView>(R.id.card_img)
                .setImageBitmap(CommonUtilities.convertToBitmap(cardData.imageString))
            cardView.setOnClickListener {
                // Mandatory cards are always included and can't be toggled
                if(!cardList[position].isMandatory) {
                    // The list entry is replaced by a copy, so later binds and getSelectedCard see
                    // the new state. notifyItemChanged then redraws this row with the flipped
                    // checkbox.
                    cardList[position] = cardData.copy(selected = !cardData.selected)
                    notifyItemChanged(position)
                    cardListener.invoke(selectedCount())
                }
            }
        }

        private fun handleUrl(url: String) {
            val linkLearnTxt: TextView = cardView.findViewById(R.id.link_learn_txt)
            // The label already in the TextView sets the span range, so the underline, click and
            // color each cover its whole text.
            val fullTxt = linkLearnTxt.text.toString()
            var spanText = SpannableStringBuilder(fullTxt).underline(fullTxt)
            spanText = spanText.onClick(fullTxt) {
                urlListener.invoke(url)
            }
            spanText = spanText.color(cardView.context, R.color.ocbcNewRed3, fullTxt)
            linkLearnTxt.apply {
                visibility = View.VISIBLE
                text = spanText
                // Without LinkMovementMethod the clickable span would not receive touches.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }
}
