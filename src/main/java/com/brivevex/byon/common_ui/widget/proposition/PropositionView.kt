/*
 * A ConstraintLayout widget that inflates its layout during construction and fills a title and an
 * action label from a PropositionParam through setup. The binding is lazy, so the child lookups
 * run on the first setup call, after inflation has already added the views to this layout.
 */
package com.brivevex.byon.common_ui.widget.proposition

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import databinding.PropositionBinding
import com.brivevex.onemobileapp.R
import model.PropositionParam
import utils.ViewUtils
import resource.setTextStyle

class PropositionView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    // Binds the child views on first use, failing on the first required one that is missing.
    private val binding: PropositionBinding by lazy {
        // id is reassigned before each lookup, so the exception below names the first view that
        // was not found. The chevron is only checked for presence and is not kept in the binding.
        var id = R.id.chevron_image_view
        if (ViewBindings.findChildViewById<ImageView>(this, id) != null) {
            id = R.id.proposition_action_text_view
            val actionTextView = ViewBindings.findChildViewById<TextView>(this, id)
            if (actionTextView != null) {
                id = R.id.proposition_title_text_view
                val titleTextView = ViewBindings.findChildViewById<TextView>(this, id)
                if (titleTextView != null) {
                    return@lazy PropositionBinding(this, actionTextView, titleTextView)
                }
            }
        }
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    init {
        View.inflate(context, R.layout.view_proposition, this)
    }

    private fun setTitle(title: String) {
        // An empty title is replaced by a fixed string resource and a text style is applied. A
        // non-empty title only replaces the text and keeps whatever style the view already has.
        if (title.isEmpty()) {
            binding.propositionTitleTextView.apply {
                text = this@PropositionView.context.getString(R.string.join_ocbc_service)
                this.setTextStyle(R.style.MicroText_Regular_MediumBlack)
            }
        } else {
            binding.propositionTitleTextView.text = title
        }
    }

    fun setup(param: PropositionParam) {
        setTitle(param.title)
        // Runs after setTitle, so the first access to the binding happens inside setTitle.
        binding.propositionActionTextView.text = param.actionText
    }
}
