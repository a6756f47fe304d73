/*
 * Inflates the purchase summary layout and binds its root plus eight child views into a
 * PurchaseSummaryBinding, failing fast when any expected child is absent. The lookups run one
 * after another inside nested checks. The tracked id always names the view currently being looked
 * for, so the thrown error reports the first one missing.
 */
package com.brivevex.byon.ui.transaction.transactionsummary

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivevex.byon.common_ui.widget.OneAccountHeaderView
import com.brivevex.byon.common_ui.widget.OneSwitchMenuCard
import com.brivevex.byon.common_ui.widget.OneToolbar
import com.brivevex.byon.common_ui.widget.OneTransactionDestinationItemView
import com.brivevex.byon.common_ui.widget.PrimaryButton
import com.brivevex.byon.common_ui.widget.TipsView
import com.brivevex.onemobileapp.R
import databinding.PurchaseSummaryBinding
import androidx.viewbinding.ViewBindings

class PurchaseSummaryBindingInflater(
    private val activity: AppCompatActivity
) : () -> PurchaseSummaryBinding {
    override fun invoke(): PurchaseSummaryBinding {
        // With a null parent and attachToParent false, the call returns the bare layout root,
        // which is not yet attached anywhere.
        val view = activity.layoutInflater.inflate(R.layout.activity_purchase_summary, null, false)
        // Holds the id of the view being looked up, for the error message when it is missing
        var id = R.id.account_header_layout
        // Each lookup runs only when all earlier ones succeeded. findChildViewById returns null
        // rather than throwing when the id is absent, so the null check decides whether to go on.
        val accountHeader = ViewBindings.findChildViewById(view, R.id.account_header_layout) as OneAccountHeaderView?
        if (accountHeader != null) {
            id = R.id.add_purchase_btn
            val addPurchaseButton = ViewBindings.findChildViewById(view, R.id.add_purchase_btn) as AppCompatButton?
            if (addPurchaseButton != null) {
                id = R.id.confirm_btn
                val confirmButton = ViewBindings.findChildViewById(view, R.id.confirm_btn) as PrimaryButton?
                if (confirmButton != null) {
                    id = R.id.destination_info_layout
                    val destinationInfo = ViewBindings.findChildViewById(
                        view,
                        R.id.destination_info_layout
                    ) as OneTransactionDestinationItemView?
                    if (destinationInfo != null) {
                        id = R.id.header_tips_view
                        val headerTips = ViewBindings.findChildViewById(view, R.id.header_tips_view) as TipsView?
                        if (headerTips != null) {
                            id = R.id.one_toolbar
                            val toolbar = ViewBindings.findChildViewById(view, R.id.one_toolbar) as OneToolbar?
                            if (toolbar != null) {
                                id = R.id.poin_seru_switch
                                val poinSeruSwitch = ViewBindings.findChildViewById(
                                    view,
                                    R.id.poin_seru_switch
                                ) as OneSwitchMenuCard?
                                if (poinSeruSwitch != null) {
                                    id = R.id.tips_view
                                    val tips = ViewBindings.findChildViewById(view, R.id.tips_view) as TipsView?
                                    if (tips != null) {
                                        // The root is cast without a check, so a layout whose root
                                        // is not a ConstraintLayout throws ClassCastException
                                        // here.
                                        return PurchaseSummaryBinding(
                                            view as ConstraintLayout, accountHeader, addPurchaseButton,
                                            confirmButton, destinationInfo, headerTips, toolbar, poinSeruSwitch, tips
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only after some lookup returned null. For example, with the toolbar
        // missing, id was last set to R.id.one_toolbar, so the message names that resource and the
        // later ids are never checked.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
