/*
 * Inflates its layout into itself, binds the children by id into a binding object, and exposes
 * string properties that read and write the text of those child views. The properties have no
 * backing fields: each getter returns the current text of its TextView, and each setter writes it.
 * Most setters also hide the view when it is given an empty string. Every property goes through
 * binding, so bindViews must finish in init before any property is touched.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.brivevex.onemobileapp.R
import databinding.OneTransactionDestinationViewBinding

/**
 * Compact destination indicator showing transaction direction, names, and numbers.
 */
class OneTransactionDestinationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * Assigned only by bindViews during init. If a required child is missing, the constructor
     * throws before this is set, so a constructed view always has it.
     */
    lateinit var binding: OneTransactionDestinationViewBinding

    /** Destination transfer detail; hidden when empty. */
    var destinationDesc: String
        get() = binding.destinationDescTxt.text.toString()
        set(value) {
            binding.destinationDescTxt.text = value
            // GONE removes the view from layout so it takes no space. For example, "" leaves it
            // GONE, while " " (a single space) is not empty and shows it.
            binding.destinationDescTxt.visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE
        }

    /** Destination name; hidden when empty. */
    var destinationName: String
        get() = binding.destinationTxt.text.toString()
        set(value) {
            binding.destinationTxt.text = value
            binding.destinationTxt.visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE
        }

    /** Destination account number. */
    var destinationNumber: String
        get() = binding.destinationNumberTxt.text.toString()
        set(value) {
            binding.destinationNumberTxt.text = value
            binding.destinationNumberTxt.visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE
        }

    /** Destination user name. */
    var destinationUserName: String
        get() = binding.destinationUserNameTxt.text.toString()
        set(value) {
            // Unlike the name, number and desc setters, this never changes visibility, so an empty
            // value keeps the visibility the layout gave it.
            binding.destinationUserNameTxt.text = value
        }

    /** "From" title; setting it also applies bold white styling. */
    var fromText: String
        get() = binding.fromTxtTitle.text.toString()
        set(value) {
            binding.fromTxtTitle.text = value
            // A text appearance can carry its own text color, so the white color is set after it.
            // In the reverse order the style could override the white.
            binding.fromTxtTitle.setTextAppearance(R.style.BodyText_Bold)
            binding.fromTxtTitle.setTextColor(ContextCompat.getColor(context, R.color.white_primary))
        }

    /** Source transfer detail. */
    var sourceDesc: String
        get() = binding.sourceDescTxt.text.toString()
        set(value) {
            binding.sourceDescTxt.text = value
            binding.sourceDescTxt.visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE
        }

    /** Source name. */
    var sourceName: String
        get() = binding.sourceTxt.text.toString()
        set(value) {
            binding.sourceTxt.text = value
            binding.sourceTxt.visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE
        }

    /** Source account number. */
    var sourceNumber: String
        get() = binding.sourceNumberTxt.text.toString()
        set(value) {
            binding.sourceNumberTxt.text = value
            binding.sourceNumberTxt.visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE
        }

    /** Source user name. */
    var sourceUserName: String
        get() = binding.sourceUserNameTxt.text.toString()
        set(value) {
            // Like destinationUserName, this leaves visibility unchanged when the value is empty.
            binding.sourceUserNameTxt.text = value
        }

    /** "To" title. */
    var toText: String
        get() = binding.toTxtTitle.text.toString()
        set(value) {
            binding.toTxtTitle.text = value
        }

    init {
        // Passing this as the root attaches the inflated views as children of this layout, which
        // is where bindViews searches for them.
        View.inflate(context, R.layout.one_transaction_destination_view, this)
        bindViews()
    }

    /** Binds the inflated child views, failing with the id of the first missing one. */
    private fun bindViews() {
        // Holds the id currently being looked up. When a lookup returns null, return@run leaves
        // the block with this still set, so the exception names the first missing view. For
        // example, if source_txt is absent, missingId is R.id.source_txt when the throw runs.
        var missingId = R.id.constraint_content
        run {
            // The three container layouts are only checked for presence. They are not kept, so the
            // binding holds the root and 11 child views.
            ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.constraint_content) ?: return@run
            missingId = R.id.constraint_content_from
            ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.constraint_content_from) ?: return@run
            missingId = R.id.constraint_content_to
            ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.constraint_content_to) ?: return@run
            missingId = R.id.destination_desc_txt
            val destinationDescTxt =
                ViewBindings.findChildViewById<TextView>(this, R.id.destination_desc_txt) ?: return@run
            missingId = R.id.destination_number_txt
            val destinationNumberTxt =
                ViewBindings.findChildViewById<TextView>(this, R.id.destination_number_txt) ?: return@run
            missingId = R.id.destination_txt
            val destinationTxt = ViewBindings.findChildViewById<TextView>(this, R.id.destination_txt) ?: return@run
            missingId = R.id.destination_user_name_txt
            val destinationUserNameTxt =
                ViewBindings.findChildViewById<TextView>(this, R.id.destination_user_name_txt) ?: return@run
            missingId = R.id.from_to_img
            val fromToImg = ViewBindings.findChildViewById<ImageView>(this, R.id.from_to_img) ?: return@run
            missingId = R.id.from_txt_title
            val fromTxtTitle = ViewBindings.findChildViewById<TextView>(this, R.id.from_txt_title) ?: return@run
            missingId = R.id.source_desc_txt
            val sourceDescTxt = ViewBindings.findChildViewById<TextView>(this, R.id.source_desc_txt) ?: return@run
            missingId = R.id.source_number_txt
            val sourceNumberTxt = ViewBindings.findChildViewById<TextView>(this, R.id.source_number_txt) ?: return@run
            missingId = R.id.source_txt
            val sourceTxt = ViewBindings.findChildViewById<TextView>(this, R.id.source_txt) ?: return@run
            missingId = R.id.source_user_name_txt
            val sourceUserNameTxt =
                ViewBindings.findChildViewById<TextView>(this, R.id.source_user_name_txt) ?: return@run
            missingId = R.id.to_txt_title
            val toTxtTitle = ViewBindings.findChildViewById<TextView>(this, R.id.to_txt_title) ?: return@run
            binding = OneTransactionDestinationViewBinding(
                this,
                destinationDescTxt,
                destinationNumberTxt,
                destinationTxt,
                destinationUserNameTxt,
                fromToImg,
                fromTxtTitle,
                sourceDescTxt,
                sourceNumberTxt,
                sourceTxt,
                sourceUserNameTxt,
                toTxtTitle
            )
            // Returns from bindViews itself, skipping the throw. The throw is reached only when
            // some lookup exits the block through return@run.
            return
        }
        // getResourceName turns the numeric id into its full resource name, so the message reads
        // as a layout id rather than a number.
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }
}
