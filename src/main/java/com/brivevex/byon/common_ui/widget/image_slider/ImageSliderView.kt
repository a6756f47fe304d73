/*
 * Builds a horizontal snapping carousel sized from the screen width: each image is 60% of the
 * width and the list has 20% padding on each side. For example, on a 1080px-wide screen
 * `imageSize` is 648 and `sidePadding` is 216, and 216+648+216 fills the width. `init` inflates
 * the layout, looks up the required list and stepper, then wires the layout manager, the snap
 * helper and the stepper to the list. Callers fill it through the public `adapter`.
 */
package com.brivevex.byon.common_ui.widget.image_slider

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.brivevex.byon.common_ui.widget.OneStepperView
import com.brivevex.onemobileapp.R
import databinding.ImageSliderViewBinding
import resource.findActivity
import rh.ImageSliderAdapter
import extensions.orZero

class ImageSliderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet,
) : ConstraintLayout(context, attrs) {

    /**
     * Both getters recompute from the current display metrics on every read; here each is read
     * only during `init`.
     */
    private val imageSize get() = (context.resources.displayMetrics.widthPixels * 0.6).toInt()
    private val sidePadding get() = (context.resources.displayMetrics.widthPixels * 0.2).toInt()

    val adapter: ImageSliderAdapter

    init {
        // Inflated without attaching and then added by hand, so `view` is the layout's own root,
        // which is cast to `ConstraintLayout` below.
        val view = LayoutInflater.from(context).inflate(R.layout.image_slider_view, this, false)
        addView(view)

        // A missing child throws the same message a generated view binding would.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.image_recycler_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.image_recycler_view)
            )
        val onestepper = ViewBindings.findChildViewById<OneStepperView>(view, R.id.one_stepper)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.one_stepper)
            )

        ImageSliderViewBinding(view as ConstraintLayout, recyclerView, onestepper)

        adapter = ImageSliderAdapter(imageSize = imageSize)

        val snapHelper = LinearSnapHelper()

        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = adapter
        snapHelper.attachToRecyclerView(recyclerView)

        // Gives the stepper the same list the snap helper is attached to.
        onestepper.setRecyclerView(recyclerView)

        // Only the left and right padding change; the top and bottom keep what the layout set.
        recyclerView.setPadding(
            sidePadding,
            recyclerView.paddingTop,
            sidePadding,
            recyclerView.paddingBottom,
        )
    }
}
