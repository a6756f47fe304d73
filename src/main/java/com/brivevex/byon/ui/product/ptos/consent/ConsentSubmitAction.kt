package com.brivevex.byon.ui.product.ptos.consent

import com.brivevex.byon.domain.model.CustomerConsent

/** Loads the consents from the server, or shows [consent] when the screen already has it. */
class ConsentSubmitAction(
    private val viewModel: PtosConsentViewModel,
    private val consent: CustomerConsent?
) : () -> Unit {
    override fun invoke() {
        consent?.let(viewModel::show) ?: viewModel.load()
    }
}
