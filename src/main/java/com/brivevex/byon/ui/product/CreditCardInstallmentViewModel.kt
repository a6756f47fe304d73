package com.brivevex.byon.ui.product

import android.app.Activity
import android.content.Intent
import com.brivevex.byon.ui.dashboard.apply.applynewproduct.ApplyNewProductActivity

/**
 * The "open a savings account" answer of the overview's no-account dialog: the product list,
 * where the customer opens the account an investment needs.
 */
class CreditCardInstallmentViewModel(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, ApplyNewProductActivity::class.java))
    }
}
