/*
 * Shows one promotion. The id and Promo from the launch intent go to PromotionViewModel as a Load
 * event. The observed response then adds a PromotionFragment carrying the returned promotion, adds
 * a PromotionListFragment on Navigate, or shows the error. Callers build the launch extras with
 * createExtras.
 */
package com.brivevex.byon.ui.dashboard.home.promo

import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.core.model.remote.azure.ResponsePromotion
import com.brivevex.byon.domain.model.Promo
import com.brivevex.byon.ui.dashboard.home.promo.PromotionViewModel.Event
import com.brivevex.byon.ui.dashboard.home.promo.PromotionViewModel.State
import es.PromotionCallback
import es.PromotionListFragment
import extras.IntentExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope

class PromotionActivity : BaseToolbarActivity(), PromotionCallback {

    /**
     * A missing extra becomes an empty string, so Load always receives a non-null id.
     */
    private val promoId by lazy { intent.getStringExtra(KEY_PROMO_ID).orEmpty() }
    /**
     * Falls back to a default Promo whenever the compat lookup returns null.
     */
    private val promo by lazy { IntentExtras.getParcelableCompat(intent, KEY_PROMO, Promo::class.java) ?: Promo() }

    private val viewModel: PromotionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(PromotionViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, getKoinScope(), null)
    }

    override fun setupViews() {
        setToolbarBackAction { onBackPressed() }

        viewModel.event(Event.Load(promoId, promo))
    }

    override fun showPromotion(promo: ResponsePromotion) {
        val fragment = PromotionFragment()
        // The promotion travels in the fragment arguments under its own key, which is separate
        // from the intent keys in the companion object.
        fragment.arguments = bundleOf(".promo-response" to promo)
        addFragmentWithRandomTag(fragment = fragment)
    }

    override fun setupListeners() {
        viewModel.response.observe(this, { resource ->
            when (val data = resource?.data) {
                is State.Success -> showPromotion(data.promotion)
                State.Navigate -> {
                    addFragmentWithRandomTag(
                        fragment = PromotionListFragment()
                    )
                }
                is State.Error -> {
                    showError(data.error)
                }
                else -> Unit
            }
        })
    }

    companion object {

        private const val KEY_PROMO_ID = ".promo-id"
        private const val KEY_PROMO = ".promo"

        /**
         * Both pairs are always present, with empty defaults, so the activity's fallbacks apply
         * only when a caller builds the intent without these extras.
         */
        fun createExtras(
            promoId: String = "",
            promo: Promo = Promo()
        ) = arrayOf(
            KEY_PROMO_ID to promoId,
            KEY_PROMO to promo
        )
    }
}
