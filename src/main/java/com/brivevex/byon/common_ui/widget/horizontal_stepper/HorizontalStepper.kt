/*
 * Hosts a RecyclerView of steps driven by a StepperAdapter. It forwards the active step and the
 * step count to the adapter and refreshes it whenever either one changes.
 */
package com.brivevex.byon.common_ui.widget.horizontal_stepper

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.onemobileapp.R
import databinding.HorizontalStepperBinding
import ph.StepperAdapter

class HorizontalStepper(context: Context, attrs: AttributeSet): LinearLayout(context, attrs) {

    private val adapter = StepperAdapter()

    /**
     * The initial 0 is never pushed to the adapter; only later assignments reach it through this
     * setter.
     */
    var activePosition: Int = 0
        set(value) {
            field = value
            adapter.activePosition = value
            adapter.notifyStepsChanged()
        }

    var stepperLength: Int = 0
        set(value) {
            field = value
            adapter.stepperLength = value
            adapter.notifyStepsChanged()
        }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.horizon_stepper_view, this, false)
        addView(view)

        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The inflated layout's root must itself be a RecyclerView, otherwise this cast throws.
        val rootView = view as RecyclerView
        val binding = HorizontalStepperBinding(rootView, rootView)
        val recyclerView = binding.root
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)
    }

}
