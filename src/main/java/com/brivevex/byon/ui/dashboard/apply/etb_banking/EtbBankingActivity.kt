package com.brivevex.byon.ui.dashboard.apply.etb_banking

import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.core.model.remote.product.etb_banking.ResponseApplyEtbBanking
import etbbanking.EtbBankingView
import extras.IntentExtras
import producttype.ProductType
import success.SuccessType

/**
 * EtbBankingActivity
 *
 * Activity host untuk ETB Banking (Private & Premier).
 *
 * Tanggung jawab:
 * - Parse data apply dari intent (ResponseApplyEtbBanking)
 * - Setup toolbar dengan back action
 * - Manage fragment container untuk EtbBankingFragment
 * - Handle success page display
 */
class EtbBankingActivity :
    BaseToolbarActivity(),
    EtbBankingView {

    /**
     * Banking data dari intent (".etbBanking-apply").
     * Type: ResponseApplyEtbBanking
     */
    private val bankingData: ResponseApplyEtbBanking by lazy {
        // A missing or unreadable extra falls back to a default ResponseApplyEtbBanking, so the
        // fragment always receives an object.
        IntentExtras.getParcelableCompat(intent, ".etbBanking-apply", ResponseApplyEtbBanking::class.java)
            ?: ResponseApplyEtbBanking()
    }

    /**
     * Product code dari intent (".etbBanking-productCode").
     * Default: "" jika tidak ada
     */
    private val productCode: String by lazy {
        intent.getStringExtra(".etbBanking-productCode") ?: ""
    }

    /**
     * setupContent - Initialize activity UI.
     *
     * Steps:
     * 1. Setup toolbar back action
     * 2. Create data dengan product code injected
     * 3. Add EtbBankingFragment ke fragment container
     */
    override fun setupViews() {
        setToolbarBackAction {
            onBackPressed()
        }

        // The product code comes from its own extra and replaces whatever productCode the
        // parcelled data held.
        val bundle = bundleOf(
            ".data_apply" to bankingData.copy(code = productCode)
        )

        addFragmentWithRandomTag(
            EtbBankingFragment().apply {
                arguments = bundle
            }
        )
    }

    /**
     * showSuccess - Tampilkan success page sesuai product code
     * (Premier atau Private Banking).
     */
    override fun showSuccess(productCode: String) {
        showSuccessScreen(
            when (productCode) {
                // Only the Premier code selects the Premier page. Any other code, including "",
                // shows the Private Banking success page.
                ProductType.PREMIER_BANKING.code -> SuccessType.SUCCESS_REQUEST_PREMIER_BANKING
                else -> SuccessType.SUCCESS_REQUEST_PRIVATE_BANKING
            },
            action = { startActivity(createDashboardIntent()) }
        )
    }
}
