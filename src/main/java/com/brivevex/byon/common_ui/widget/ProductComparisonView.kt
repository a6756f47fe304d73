/*
 * Shows a comparison tray with three product slots and a compare button; each slot has a label, a
 * pill background and a remove icon. setComparisonData first writes placeholder labels built from
 * the title. It then stores the list size and up to three product names in fields and calls
 * refreshState. refreshState reads only those fields to set the button state, the labels, the pill
 * backgrounds and which remove icons are visible. Remove and compare clicks change nothing here;
 * they are handed back to the caller's lambdas.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.brivevex.byon.domain.model.InvestmentProduct
import com.brivevex.onemobileapp.R
import databinding.ViewProductComparisonBinding
import resource.hide
import resource.show
import buttons.ButtonState
import androidx.viewbinding.ViewBindings

/**
 * Its only constructor takes an AttributeSet, so the view is created from XML inflation.
 */
class ProductComparisonView : LinearLayout {

    private lateinit var binding: ViewProductComparisonBinding
    /**
     * Drives every branch of refreshState, which handles the values 0 through 3.
     */
    private var productCount: Int = 0

    /**
     * These cached names let refreshState redraw the labels without needing the product list
     * again.
     */
    private var firstProductName: String = ""
    private var secondProductName: String = ""
    private var thirdProductName: String = ""

    // ========================== 1. KONSTRUKTOR ===============================
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Inflates with this view as parent, so the layout's children become children of this view
        // and can be found by ID below.
        inflate(context, R.layout.view_product_comparison, this)

        // Required child views are looked up one by one; the first missing one fails the binding
        fun requireView(id: Int): View =
            ViewBindings.findChildViewById(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val productPill1 = requireView(R.id.choose_product_pill_1) as RelativeLayout
        val productPill2 = requireView(R.id.choose_product_pill_2) as RelativeLayout
        val productPill3 = requireView(R.id.choose_product_pill_3) as RelativeLayout
        val compareButton = requireView(R.id.do_compare_button) as PrimaryButton
        // These three layouts are looked up and cast, but they are not passed to the binding.
        requireView(R.id.outer_layout_1) as RelativeLayout
        requireView(R.id.outer_layout_2) as RelativeLayout
        requireView(R.id.outer_layout_3) as RelativeLayout
        val product1TextView = requireView(R.id.product_1_text_view) as TextView
        val product2TextView = requireView(R.id.product_2_text_view) as TextView
        val product3TextView = requireView(R.id.product_3_text_view) as TextView
        val removeProduct1ImageView = requireView(R.id.remove_product_1_image_view) as ImageView
        val removeProduct2ImageView = requireView(R.id.remove_product_2_image_view) as ImageView
        val removeProduct3ImageView = requireView(R.id.remove_product_3_image_view) as ImageView
        val titleTextView = requireView(R.id.title_text_view) as TextView

        // The binding is built by hand from the looked-up views, which are passed in the
        // constructor's parameter order.
        binding = ViewProductComparisonBinding(
            this, productPill1, productPill2, productPill3, compareButton,
            product1TextView, product2TextView, product3TextView,
            removeProduct1ImageView, removeProduct2ImageView, removeProduct3ImageView,
            titleTextView
        )

        binding.run {
            // Starts disabled because no products exist until setComparisonData runs.
            btnCompare.setState(ButtonState.DISABLED)
        }
    }

    /**
     * Only items 0 to 2 of the list are read. The remove listeners capture the whole list and pass
     * it back unchanged together with the tapped slot.
     */
    fun setComparisonData(
        investmentProductList: List<InvestmentProduct>,
        title: String,
        onRemoveListener: (data: List<InvestmentProduct>, productCount: Int) -> Unit,
        onCompareListener: () -> Unit
    ) {
        // Set default data
        setDefaultData(title)

        // Set data from product comparison list if exist
        if (investmentProductList.isNotEmpty()) {
            // Set product count
            productCount = investmentProductList.size

            // Set first product name
            firstProductName = investmentProductList[0].productName

            // Set second product name if exist
            if (productCount > 1) {
                secondProductName = investmentProductList[1].productName
            }

            // Set third product name if exist
            if (productCount > 2) {
                thirdProductName = investmentProductList[2].productName
            }

            // This must come after the names are assigned, because refreshState copies the cached
            // names into the labels.
            refreshState()

            // Set onclick listener to remove action
            binding.run {
                removeProduct1ImageView.setOnClickListener {
                    // The second argument is the slot position (0, 1 or 2), not the number of
                    // products.
                    onRemoveListener.invoke(investmentProductList, 0)
                }

                removeProduct2ImageView.setOnClickListener {
                    onRemoveListener.invoke(investmentProductList, 1)
                }

                removeProduct3ImageView.setOnClickListener {
                    onRemoveListener.invoke(investmentProductList, 2)
                }

                // OnClick listener for compare button
                btnCompare.setOnClickListener {
                    onCompareListener.invoke()
                }
            }
        }
        // If product comparison list is empty
        else {
            // Set product count
            productCount = 0

            // Refresh state
            refreshState()
        }
    }

    /**
     * Example with a count of 2: the button is enabled, labels 1 and 2 show names, label 3 keeps
     * its placeholder, pills 1 and 2 get the selected background, and remove icons 1 and 2 show.
     */
    fun refreshState() {
        binding.run {
            // Refresh button compare state:
            // disabled -> product count < 2
            // enabled -> product count >= 2
            btnCompare.run {
                // The compare button needs at least two products.
                if (productCount > 1) {
                    setState(ButtonState.ENABLED)
                } else {
                    setState(ButtonState.DISABLED)
                }
            }

            // Refresh product name label based on product data
            if (productCount > 0) {
                // Labels past the count are left alone, so empty slots keep the placeholder text
                // from setDefaultData.
                tvProduct1.text = firstProductName
            }

            if (productCount > 1) {
                tvProduct2.text = secondProductName
            }

            if (productCount > 2) {
                tvProduct3.text = thirdProductName
            }

            // Refresh background pill indicator
            when (productCount) {
                // Slots up to the count get the selected background and the rest get the round
                // grey one. A count outside 0..3 matches no branch and leaves the backgrounds
                // unchanged.
                0 -> {
                    rlProductPill1.setBackgroundResource(R.drawable.bg_round_gray)
                    rlProductPill2.setBackgroundResource(R.drawable.bg_round_gray)
                    rlProductPill3.setBackgroundResource(R.drawable.bg_round_gray)
                }

                1 -> {
                    rlProductPill1.setBackgroundResource(R.drawable.bg_card_selected_grey)
                    rlProductPill2.setBackgroundResource(R.drawable.bg_round_gray)
                    rlProductPill3.setBackgroundResource(R.drawable.bg_round_gray)
                }

                2 -> {
                    rlProductPill1.setBackgroundResource(R.drawable.bg_card_selected_grey)
                    rlProductPill2.setBackgroundResource(R.drawable.bg_card_selected_grey)
                    rlProductPill3.setBackgroundResource(R.drawable.bg_round_gray)
                }

                3 -> {
                    rlProductPill1.setBackgroundResource(R.drawable.bg_card_selected_grey)
                    rlProductPill2.setBackgroundResource(R.drawable.bg_card_selected_grey)
                    rlProductPill3.setBackgroundResource(R.drawable.bg_card_selected_grey)
                }
            }

            // Refresh remove icons based on product count
            when (productCount) {
                // Follows the same pattern as the pills: each filled slot shows its remove icon
                // and each empty slot hides it.
                0 -> {
                    // Hide all remove icons
                    removeProduct1ImageView.hide()
                    removeProduct2ImageView.hide()
                    removeProduct3ImageView.hide()
                }

                1 -> {
                    // Hide product 2 and product 3 remove icon
                    // Show product 1 remove icon
                    removeProduct1ImageView.show()
                    removeProduct2ImageView.hide()
                    removeProduct3ImageView.hide()
                }

                2 -> {
                    // Hide product 3 remove icon
                    // Show product 1 and product 2 remove icon
                    removeProduct1ImageView.show()
                    removeProduct2ImageView.show()
                    removeProduct3ImageView.hide()
                }

                3 -> {
                    // Show all remove icons
                    removeProduct1ImageView.show()
                    removeProduct2ImageView.show()
                    removeProduct3ImageView.show()
                }
            }
        }
    }

    /**
     * The title label is the choose string, a space and the title. Each slot label is the title, a
     * space and that slot's numpad string; for a title of Fund, slot 1 reads Fund followed by the
     * numpad_1 text.
     */
    private fun setDefaultData(title: String?) {
        binding.run {
            tvTitle.text = context.getString(R.string.choose).plus(" ").plus(title)
            tvProduct1.text = title.plus(" ").plus(context.getString(R.string.numpad_1))
            tvProduct2.text = title.plus(" ").plus(context.getString(R.string.numpad_2))
            tvProduct3.text = title.plus(" ").plus(context.getString(R.string.numpad_3))
        }
    }

    /**
     * Writes the same text as setDefaultData but leaves the cached names and the count untouched.
     * A later refreshState therefore puts product names back over the labels of filled slots.
     */
    fun setTitle(title: String) {
        binding.run {
            tvTitle.text = context.getString(R.string.choose).plus(" ").plus(title)
            tvProduct1.text = title.plus(" ").plus(context.getString(R.string.numpad_1))
            tvProduct2.text = title.plus(" ").plus(context.getString(R.string.numpad_2))
            tvProduct3.text = title.plus(" ").plus(context.getString(R.string.numpad_3))
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }

}
