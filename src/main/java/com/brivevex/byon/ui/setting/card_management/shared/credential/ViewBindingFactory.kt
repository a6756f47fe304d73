/*
 * Inflates the card credential layout and checks each required child view by ID, then builds the
 * binding that CredentialCardActivity reads through its lazy delegate. It implements a function
 * type so it can be handed straight to lazy, and each invoke inflates a fresh view tree. The
 * checks run in the listed order, and the first missing view throws a NullPointerException naming
 * its resource.
 */
package com.brivevex.byon.ui.setting.card_management.shared.credential

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import com.brivevex.byon.common_ui.widget.OneCardHeaderView
import com.brivevex.byon.common_ui.widget.OneTextField
import com.brivevex.byon.common_ui.widget.TipsView
import databinding.ActivityOnlineDebitCardExpiryDateBinding
import com.brivevex.onemobileapp.R

class ViewBindingFactory(
    private val activity: AppCompatActivity
) : () -> ActivityOnlineDebitCardExpiryDateBinding {
    override fun invoke(): ActivityOnlineDebitCardExpiryDateBinding {
        // Inflated without a parent, so the caller must attach the root, for example as the
        // activity's content view.
        val rootView = activity.layoutInflater.inflate(
            R.layout.activity_online_debit_card_expiry_date, null, false
        )

        // Fails on the first required view that the layout lacks
        fun missingView(id: Int): NullPointerException = NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(id)
        )

        // card_form is checked only for presence; it is not stored in the binding.
        ViewBindings.findChildViewById<CardView>(rootView, R.id.card_form)
            ?: throw missingView(R.id.card_form)
        val cardHeader = ViewBindings.findChildViewById<OneCardHeaderView>(rootView, R.id.card_header)
            ?: throw missingView(R.id.card_header)
        val cardNumberField = ViewBindings.findChildViewById<OneTextField>(rootView, R.id.card_number_field)
            ?: throw missingView(R.id.card_number_field)
        val coordinatorSnackbar = ViewBindings.findChildViewById<CoordinatorLayout>(rootView, R.id.coordinator_snackbar)
            ?: throw missingView(R.id.coordinator_snackbar)
        val cvvNumberField = ViewBindings.findChildViewById<OneTextField>(rootView, R.id.cvv_number_field)
            ?: throw missingView(R.id.cvv_number_field)
        val expiryDateField = ViewBindings.findChildViewById<OneTextField>(rootView, R.id.expiry_date_field)
            ?: throw missingView(R.id.expiry_date_field)
        val phoneNumberField = ViewBindings.findChildViewById<OneTextField>(rootView, R.id.phone_number_field)
            ?: throw missingView(R.id.phone_number_field)
        val tipsView = ViewBindings.findChildViewById<TipsView>(rootView, R.id.tips_view)
            ?: throw missingView(R.id.tips_view)

        // The root is cast to ConstraintLayout, so a layout with any other root type throws
        // ClassCastException here.
        return ActivityOnlineDebitCardExpiryDateBinding(
            rootView as ConstraintLayout,
            cardHeader,
            cardNumberField,
            coordinatorSnackbar,
            cvvNumberField,
            expiryDateField,
            phoneNumberField,
            tipsView,
        )
    }
}
