/*
 * Displays a countdown as three text fields for hours, minutes and seconds inside a constraint
 * layout. The init block inflates the layout, checks that every expected child exists and keeps
 * only the three number fields in the binding. Callers pass preformatted strings through setup,
 * which writes each one into its field; nothing here computes the time or makes it tick.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.brivevex.onemobileapp.R
import databinding.OneCountDownViewBinding

class OneCountDownView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * Assigned once in init. Only the hour, minute and second text views can be reached through
     * it.
     */
    val binding: OneCountDownViewBinding

    init {
        View.inflate(context, R.layout.layout_one_count_down_view, this)

        // Same error as a generated view binding when a required child is absent
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // These lookups keep no reference. They only make construction fail at once if the layout
        // lacks any of the cards, sections, colons or titles.
        ViewBindings.findChildViewById<CardView>(this, R.id.card_view_hour)
            ?: throw missingView(R.id.card_view_hour)
        ViewBindings.findChildViewById<CardView>(this, R.id.card_view_minute)
            ?: throw missingView(R.id.card_view_minute)
        ViewBindings.findChildViewById<CardView>(this, R.id.card_view_second)
            ?: throw missingView(R.id.card_view_second)
        ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.layout_hour)
            ?: throw missingView(R.id.layout_hour)
        ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.layout_minute)
            ?: throw missingView(R.id.layout_minute)
        ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.layout_second)
            ?: throw missingView(R.id.layout_second)
        ViewBindings.findChildViewById<TextView>(this, R.id.tv_colon_hour)
            ?: throw missingView(R.id.tv_colon_hour)
        ViewBindings.findChildViewById<TextView>(this, R.id.tv_colon_second)
            ?: throw missingView(R.id.tv_colon_second)
        // These three results are kept and passed into the binding so that setup can write to
        // them.
        val hourView = ViewBindings.findChildViewById<TextView>(this, R.id.tv_count_down_hour)
            ?: throw missingView(R.id.tv_count_down_hour)
        val minuteView = ViewBindings.findChildViewById<TextView>(this, R.id.tv_count_down_minute)
            ?: throw missingView(R.id.tv_count_down_minute)
        val secondView = ViewBindings.findChildViewById<TextView>(this, R.id.tv_count_down_second)
            ?: throw missingView(R.id.tv_count_down_second)
        ViewBindings.findChildViewById<TextView>(this, R.id.tv_title_hour)
            ?: throw missingView(R.id.tv_title_hour)
        ViewBindings.findChildViewById<TextView>(this, R.id.tv_title_minute)
            ?: throw missingView(R.id.tv_title_minute)
        ViewBindings.findChildViewById<TextView>(this, R.id.tv_title_second)
            ?: throw missingView(R.id.tv_title_second)

        val binding = OneCountDownViewBinding(
            this,
            hourView,
            minuteView,
            secondView
        )
        this.binding = binding
    }

    private fun setHour(hour: String) {
        binding.tvCountDownHour.text = hour
    }

    private fun setMinute(minute: String) {
        binding.tvCountDownMinute.text = minute
    }

    private fun setSecond(second: String) {
        binding.tvCountDownSecond.text = second
    }

    /**
     * Writes the hour, minute and second in that order. The strings are shown exactly as given, so
     * any padding such as "05" has to come from the caller.
     */
    fun setup(params: Params) {
        setHour(params.hour)
        setMinute(params.minute)
        setSecond(params.second)
    }

    /**
     * Each field defaults to an empty string, so Params() blanks all three fields and a partly
     * filled Params blanks the rest.
     */
    data class Params(
        val hour: String = "",
        val minute: String = "",
        val second: String = ""
    )
}
