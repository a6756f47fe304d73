/*
 * Runs the Tanda360Plus apply flow as a stack of fragments. setupViews adds ProductApplyFragment
 * as the first screen. Each Tanda360PlusView callback then adds another fragment through
 * addFragmentWithRandomTag, handing it one model under a string key in its arguments. The activity
 * keeps only the product spec read from its intent; the models passed to the later screens arrive
 * as call parameters.
 */
package com.brivevex.byon.ui.dashboard.apply.tanda360plus

import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.domain.model.ApplyProductSpec
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.PromoCode
import extras.IntentExtras

@Suppress("TooManyFunctions")
class Tanda360PlusActivity : BaseToolbarActivity(), Tanda360PlusView {
    /**
     * Read lazily on first use in setupViews. A missing extra falls back to a default
     * ApplyProductSpec, so the first fragment gets a non-null spec even when the launching intent
     * omits it.
     */
    private val productApply by lazy {
        IntentExtras.getParcelableCompat(intent, ".productApply", ApplyProductSpec::class.java)
            ?: ApplyProductSpec()
    }

    override fun showProductSpec(spec: ApplyProductSpec) {
        addFragmentWithRandomTag(
            ProductSpecFragment().apply {
                // The ".spec" key is also used by showSpecDetail, so both receiving fragments must
                // read this exact string.
                arguments = bundleOf(".spec" to spec)
            }
        )
    }

    override fun showPromoCodeInput(promoCode: PromoCode) {
        addFragmentWithRandomTag(
            PromoCodeInputFragment().apply {
                // The ".promoCodeKey" key is shared with showPromoCodeDetail; a rename must be
                // done in both places.
                arguments = bundleOf(".promoCodeKey" to promoCode)
            }
        )
    }

    override fun showApplyProductSpec(spec: ApplyProductSpec) {
        addFragmentWithRandomTag(
            ApplyProductSpecFragment().apply {
                arguments = bundleOf(".applyProductSpecKey" to spec)
            }
        )
    }

    override fun showSpecDetail(spec: ApplyProductSpec) {
        addFragmentWithRandomTag(
            ProductSpecDetailFragment().apply {
                arguments = bundleOf(".spec" to spec)
            }
        )
    }

    override fun showBankCard(bankCard: BankCard) {
        addFragmentWithRandomTag(
            BankCardFragment().apply {
                arguments = bundleOf(".cardKey" to bankCard)
            }
        )
    }

    override fun setupViews() {
        // The toolbar back arrow goes through onBackPressed, so it follows the same path as the
        // system back button.
        setToolbarBackAction {
            onBackPressed()
        }
        addFragmentWithRandomTag(
            ProductApplyFragment().apply {
                // The intent extra is passed on under the same ".productApply" key it was read
                // from.
                arguments = bundleOf(".productApply" to productApply)
            }
        )
    }

    override fun showPromoCodeDetail(promoCode: PromoCode) {
        addFragmentWithRandomTag(
            PromoCodeDetailFragment().apply {
                arguments = bundleOf(".promoCodeKey" to promoCode)
            }
        )
    }
}
