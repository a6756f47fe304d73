package com.brivevex.byon.ui.dashboard.apply.etbgiro.mudharabah

import android.os.Bundle
import android.view.View
import product.ApplyFormFragment

/** The mudharabah Giro's form: as any Giro's, with the profit share of the product offered. */
class GiroMudharabahApplyFragment : ApplyFormFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val products = spec.products.joinToString("\n") { "${it.productDesc} ${it.mudharabahRateDesc}".trim() }
        if (products.isNotEmpty()) details.text = details.text.toString() + "\n" + products
    }
}
