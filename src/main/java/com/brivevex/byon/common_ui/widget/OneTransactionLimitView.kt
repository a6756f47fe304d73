/*
 * Compound view that inflates a layout of title, description, information icon and loading spinner
 * into itself and reaches those children through a binding built by hand. Construction fails at
 * once if any of the four children is missing. Callers pass plain strings, and an empty
 * description switches the view to a loading state. Taps on the information icon go to one
 * callback supplied by the caller.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.github.ybq.android.spinkit.SpinKitView
import com.brivevex.onemobileapp.R
import databinding.OneTransactionLimitBinding

class OneTransactionLimitView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private var binding: OneTransactionLimitBinding

    init {
        // Inflating with this as root attaches the layout's children directly to this
        // ConstraintLayout, which is where the lookups below search.
        View.inflate(context, R.layout.one_transaction_limit_view, this)

        val descriptionTxt = ViewBindings.findChildViewById<TextView>(this, R.id.description_txt)
        val informationImg = ViewBindings.findChildViewById<ImageView>(this, R.id.information_img)
        val loadingView = ViewBindings.findChildViewById<SpinKitView>(this, R.id.loading_view)
        val titleTxt = ViewBindings.findChildViewById<TextView>(this, R.id.title_txt)
        if (descriptionTxt == null || informationImg == null || loadingView == null || titleTxt == null) {
            // Only the first missing view is reported, checked in the order description, icon,
            // spinner, title.
            val missingId: Int = if (descriptionTxt == null) R.id.description_txt else if (informationImg == null) R.id.information_img else if (loadingView == null) R.id.loading_view else R.id.title_txt
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        binding = OneTransactionLimitBinding(this, descriptionTxt, informationImg, loadingView, titleTxt)
    }

    companion object {
        const val ZERO = 0
    }

    fun setDescriptionText(description: String) {
        binding.descriptionTxt.text = description
        // The text and the spinner always take opposite visibility, so exactly one of them shows;
        // for example setDescriptionText("") hides the text and shows the spinner until a
        // non-empty description arrives.
        binding.descriptionTxt.visibility =  if (description.isNotEmpty()) View.VISIBLE else View.GONE
        binding.loadingView.visibility = if (description.isNotEmpty()) View.GONE else View.VISIBLE
    }

    fun getDescriptionText(): String {
        return binding.descriptionTxt.text.toString()
    }

    fun setTitleText(title: String) {
        binding.titleTxt.text = title
    }

    fun getTitleText(): String {
        return binding.titleTxt.text.toString()
    }

    fun setClickListener(callback: () -> Unit) {
        // Each call replaces the icon's previous listener, and only the icon reacts to taps, not
        // the whole view.
        binding.informationImg.setOnClickListener {
            callback()
        }
    }
}
