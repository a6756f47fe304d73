/*
 * Card that shows a mudharabah rate and a conventional rate, each with a subtitle. Assigning any
 * of the four string properties immediately writes it into its text view.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import com.brivevex.onemobileapp.R
import databinding.InfoMudharabahRateViewBinding

class InfoMudharabahRateView(context: Context, attrs: AttributeSet) : CardView(context, attrs) {

    private lateinit var binding: InfoMudharabahRateViewBinding

    init {
        val inflater = LayoutInflater.from(context)
        // The view is inflated without attaching and then added explicitly, and the binding is
        // made from that child view rather than from the card.
        val view = inflater.inflate(R.layout.info_mudharabah_rate_view, this, false)

        addView(view)
        binding = InfoMudharabahRateViewBinding.bind(view)
    }

    /**
     * The initial empty value is stored without running the setter, so the layout's own text stays
     * until the first assignment.
     */
    var mudharabahRate: String = ""
        set(value) {
            field = value
            binding.mudharabahRateTextView.text = field
        }

    var subtitleMudharabah: String = ""
        set(value) {
            field = value
            binding.subtitleMudharabahRateTextView.text = field
        }

    var conventionalRate: String = ""
        set(value) {
            field = value
            binding.conventionalRateTextView.text = field
        }

    var subtitleConventional = ""
        set(value) {
            field = value
            binding.subtitleConventionalRateTextView.text = field
        }

}
