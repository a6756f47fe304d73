/*
 * Shows a loading placeholder list by inflating a layout with seven placeholder items and a
 * ShimmerFrameLayout. Each item is passed to ShimmerItemUtils.applyShimmer as soon as it is found,
 * and the binding keeps only the root and the shimmer container. Construction fails with a
 * NullPointerException naming the resource if any of the eight required IDs is missing. Items
 * found before that point have already been passed to applyShimmer.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import com.brivevex.onemobileapp.R
import databinding.ShimmerItemUtils
import databinding.WidgetShimmerListBinding

class ShimmerListView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val binding: WidgetShimmerListBinding

    init {
        // The layout is inflated directly into this view, so the lookups below search its own
        // children.
        View.inflate(context, R.layout.widget_shimmer_list, this)
        // Look up the child views of the inflated layout
        val item1 = ViewBindings.findChildViewById<View>(this, R.id.item_1)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.item_1))
        ShimmerItemUtils.applyShimmer(item1)
        val item2 = ViewBindings.findChildViewById<View>(this, R.id.item_2)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.item_2))
        ShimmerItemUtils.applyShimmer(item2)
        val item3 = ViewBindings.findChildViewById<View>(this, R.id.item_3)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.item_3))
        ShimmerItemUtils.applyShimmer(item3)
        val item4 = ViewBindings.findChildViewById<View>(this, R.id.item_4)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.item_4))
        ShimmerItemUtils.applyShimmer(item4)
        val item5 = ViewBindings.findChildViewById<View>(this, R.id.item_5)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.item_5))
        ShimmerItemUtils.applyShimmer(item5)
        val item6 = ViewBindings.findChildViewById<View>(this, R.id.item_6)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.item_6))
        ShimmerItemUtils.applyShimmer(item6)
        val item7 = ViewBindings.findChildViewById<View>(this, R.id.item_7)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.item_7))
        ShimmerItemUtils.applyShimmer(item7)
        val shimmerViewContainer = ViewBindings.findChildViewById<ShimmerFrameLayout>(this, R.id.shimmer_view_container)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.shimmer_view_container))
        // Only the shimmer container is kept, so code outside init cannot reach the seven items
        // through the binding.
        binding = WidgetShimmerListBinding(this, shimmerViewContainer)

        lateinit var typedArray: TypedArray
        try {
            // The styled attributes are obtained with no default style attribute or resource and
            // recycled in the finally block without any value being read, so XML attributes do not
            // change this view.
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShimmerListView, 0, 0)
        } finally {
            typedArray.recycle()
        }
    }

}
