/*
 * Builds a titled carousel from a ViewPager2, a OneStepperView indicator bound to it, a title and
 * an underlined action text. The layout is inflated in init, and the child views are looked up
 * lazily on first use of binding. setupPager installs either the caller's adapter or the internal
 * CarouselAdapter and links the stepper. autoScroll moves one page per call, wrapping to the first
 * page, then waits five seconds.
 */
package com.brivevex.byon.common_ui.widget.carousel

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.inSpans
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.brivevex.byon.common_ui.widget.OneStepperView
import com.brivevex.onemobileapp.R
import dh.CarouselAdapter
import dh.CarouselPageTransformer
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import databinding.OneCarouselViewBinding
import resource.AmountSanitizer
import utils.ViewUtils
import java.util.ArrayList
import decimals.DecimalDefaults
import resource.setTextStyle

class OneCarouselView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy because the layout is only inflated in init, which runs after this delegate is created;
     * missingId follows the lookup in progress so the exception names the first absent view.
     */
    private val binding: OneCarouselViewBinding by lazy {
        // Resolve the child views of the inflated layout, reporting the first one that is missing
        var missingId = R.id.one_stepper
        val oneStepper = ViewBindings.findChildViewById<OneStepperView>(this, R.id.one_stepper)
        if (oneStepper != null) {
            missingId = R.id.text_view_action
            val textViewAction = ViewBindings.findChildViewById<TextView>(this, R.id.text_view_action)
            if (textViewAction != null) {
                missingId = R.id.text_view_title
                val textViewTitle = ViewBindings.findChildViewById<TextView>(this, R.id.text_view_title)
                if (textViewTitle != null) {
                    missingId = R.id.view_pager
                    val viewPager = ViewBindings.findChildViewById<ViewPager2>(this, R.id.view_pager)
                    if (viewPager != null) {
                        return@lazy OneCarouselViewBinding(this, oneStepper, textViewAction, textViewTitle, viewPager)
                    }
                }
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    /**
     * Shown only when setupPager gets no adapter of its own, but any data list passed in is always
     * submitted to it.
     */
    private val adapter = CarouselAdapter()

    /**
     * Next page autoScroll moves to; it rises by one per call and wraps to DEFAULT_INDEX.
     */
    private var currentPage = DEFAULT_INDEX
    private var autoScrollJob: Job? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        inflate(context, R.layout.one_carousel_view, this)
    }

    fun setupPager(
        data: ArrayList<CarouselItem>? = null,
        onPageListener: OneStepperView.PageListener? = null,
        pageIndex: Int = DEFAULT_INDEX,
        adapter: RecyclerView.Adapter<*>? = null,
        enableOffsetTransformer: Boolean = true,
        offsetPageTransformerSpace: Int =
            resources.getDimensionPixelOffset(R.dimen.space_x1)
    ) {
        // With neither data nor an adapter, for example a bare setupPager() call, the pager,
        // transformer and stepper stay untouched.
        if (data.isNullOrEmpty() && adapter == null) {
            return
        }
        val xx = resources.getDimensionPixelOffset(R.dimen.space_x2)
        with(binding) {
            viewPager.offscreenPageLimit = 1
            viewPager.apply {
                if (enableOffsetTransformer) {
                    setPageTransformer(CarouselPageTransformer(offsetPageTransformerSpace, xx))
                }
                // When a caller adapter is also given, this list still fills the internal adapter
                // but is not what the pager displays.
                data?.let { this@OneCarouselView.adapter.submitList(it) }
                this.adapter = adapter ?: this@OneCarouselView.adapter
                setCurrentItem(pageIndex, false)
            }
            oneStepper.setupWithViewPager(viewPager, onPageListener)
            // The stepper shows only for two or more pages: 1 item hides it, 3 items show it.
            oneStepper.isVisible = DecimalDefaults.orZero(viewPager.adapter?.itemCount) > 1
        }
    }

    private suspend fun autoScroll() {
        binding.viewPager.apply {
            if (adapter != null) {
                // Wraps before scrolling: with 3 items currentPage runs 0, 1, 2, then 3 equals
                // itemCount and resets to 0.
                if (currentPage == adapter?.itemCount) {
                    currentPage = DEFAULT_INDEX
                }
                // Post-increment scrolls to the current value and stores the next index for the
                // following call.
                setCurrentItem(currentPage++, true)
            }
            // The 5000 ms wait runs whether or not a page change happened.
            delay(5000)
        }
    }

    fun setOnActionClickListener(onClickListener: (View) -> Unit) {
        binding.textViewAction.setOnClickListener(onClickListener)
    }

    fun setTitle(@StyleRes style: Int, title: String) {
        binding.textViewTitle.apply {
            text = title
            this.setTextStyle(style)
            isVisible = title.isNotEmpty()
        }
    }

    fun getViewPager(): ViewPager2 {
        return binding.viewPager
    }

    fun setActionText(action: String) {
        binding.textViewAction.apply {
            val spannable = SpannableStringBuilder().run {
                this.inSpans(UnderlineSpan()) {
                    append(action)
                }
            }
            AmountSanitizer.applyTextColor(
                spannable,
                this@OneCarouselView.context,
                R.color.red_primary,
                action
            )
            text = spannable
            isVisible = action.isNotEmpty()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
