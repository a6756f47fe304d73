/*
 * A header view that shows a risk profile label and a "last assessment" line, with a loading
 * indicator. Init inflates the layout, builds the binding, and fills both texts from XML
 * attributes. After that, callers change the texts, click handling and loading state through the
 * public methods.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.brivevex.onemobileapp.R
import databinding.OneRiskProfileInfoBinding
import utils.ViewUtils
import resource.show
import resource.setTextColorRes
import resource.hide

class OneRiskProfileInfoView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    companion object {
        /**
         * Used both as the span start and as the span flags value.
         */
        private const val DEFAULT_INT = 0
    }

    /**
     * Assigned in init right after inflation, so it is set before any public method can run.
     */
    lateinit var binding: OneRiskProfileInfoBinding


    /**
     * The getter returns the whole formatted text from R.string.last_assesment, not the bare value
     * that was passed to the setter.
     */
    var lastAssessment: String
        get() = binding.lastAssessmentTextView.text.toString()
        set(value) {
            binding.lastAssessmentTextView.text = context?.getString(R.string.last_assesment, value)
        }

    init {
        // Inflation must come before the lookups below, or every lookup would fail.
        inflate(context, R.layout.view_risk_profile_info, this)

        // Looks up the layout's child views and reports the first one that is missing
        var missingId = R.id.last_assessment
        binding = run {
            val lastAssessmentTextView = ViewBindings.findChildViewById<TextView>(this, missingId) ?: return@run null
            missingId = R.id.risk_profile
            val riskProfile = ViewBindings.findChildViewById<TextView>(this, missingId) ?: return@run null
            missingId = R.id.textView2
            val textView2 = ViewBindings.findChildViewById<TextView>(this, missingId) ?: return@run null
            missingId = R.id.view_loading
            val viewLoading = ViewBindings.findChildViewById<ProgressBar>(this, missingId) ?: return@run null
            OneRiskProfileInfoBinding(this, lastAssessmentTextView, riskProfile, textView2, viewLoading)
        } ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))

        // Styleable index 1 is read as the risk profile and index 0 as the last assessment; a
        // missing attribute becomes an empty string.
        val a = context.obtainStyledAttributes(attrs, R.styleable.OneRiskProfileView)
        val riskProfile: String = a.getString(1) ?: ""
        val lastAssessment: String = a.getString(0) ?: ""

        setRiskProfile(text = riskProfile, isUnderline = true)
        binding.lastAssessmentTextView.text = this.context?.getString(R.string.last_assesment, lastAssessment)

        // The typed array is recycled only after both values have been read.
        a.recycle()
    }

    fun setOnRiskClickListener(listener: () -> Unit) {
        binding.riskProfile.setOnClickListener { listener() }
    }

    fun setRiskProfile(text: String, isUnderline: Boolean) {
        if (isUnderline) {
            binding.riskProfile.also { riskProfile ->
                SpannableString(text).apply {
                    // The underline spans from 0 to text.length, so it covers the whole string;
                    // empty text gives an empty span.
                    setSpan(UnderlineSpan(), DEFAULT_INT, text.length, DEFAULT_INT)
                    riskProfile.text = this
                }
            }
            return
        }
        // The plain path replaces any earlier spanned text, so the underline is dropped.
        binding.riskProfile.text = text
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.viewLoading.show()
            // A transparent color hides the text while it keeps its layout size; ending the load
            // sets white_primary, which replaces any color set earlier.
            binding.riskProfile.setTextColorRes(R.color.transparent)
        } else {
            binding.viewLoading.hide()
            binding.riskProfile.setTextColorRes(R.color.white_primary)
        }
    }
}
