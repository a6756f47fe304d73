/*
 * Hosts the ETB giro business journey on top of BaseGiroActivity. It reads a ProductGiroSpec from
 * the intent and sends it to GiroBusinessViewModel. If the spec already holds an NPWP, the user
 * goes straight to GiroBusinessFragment; otherwise the first non-empty currency product code is
 * sent. A NpwpRequired state opens NpwpFormFragment. Chosen currencies open the apply form, and
 * TnC acceptance goes through the base openTnc. onSuccess shows a success page whose second button
 * also opens the profile settings.
 */
package com.brivevex.byon.ui.dashboard.apply.etbgiro.business

import androidx.core.os.bundleOf
import com.brivevex.byon.domain.model.Npwp
import com.brivevex.byon.domain.model.ProductGiroSpec
import com.brivevex.byon.domain.model.SuccessData
import com.brivevex.byon.ui.dashboard.apply.etbgiro.BaseGiroActivity
import com.brivevex.byon.ui.dashboard.apply.etbgiro.GiroViewModel
import com.brivevex.byon.ui.setting.SettingActivity
import com.brivevex.onemobileapp.R
import extensions.IntentFactory
import common.getFragmentTag
import document.DocumentTypeListFragment
import extras.IntentExtras
import girobusiness.GiroBusinessView
import giro.NpwpFormFragment
import document.NavigationMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import product.ApplyFormFragment
import producttype.ProductType
import segment.ProductSegment
import success.SuccessType

/**
 * Activity for ETB Giro Business journey.
 *
 * Responsibilities:
 * - Initialize GiroBusinessViewModel
 * - Load product spec from intent
 * - Implement GiroBusinessView navigation
 * - Show NPWP and Giro Business screens
 */
class GiroBusinessActivity :
    BaseGiroActivity(),
    GiroBusinessView {

    /**
     * Read once on first access. A missing extra gives a default ProductGiroSpec(), and this same
     * instance is used by every method here and by productSpec.
     */
    private val productSpecValue: ProductGiroSpec by lazy {
        IntentExtras.getParcelableExtraCompat(
            intent, ".productDataEtbGiro", ProductGiroSpec::class.java
        ) ?: ProductGiroSpec()
    }

    override val productSpec: ProductGiroSpec
        get() = productSpecValue

    override val journey: ProductType
        get() = ProductType.GIRO

    /**
     * The Koin delegate narrows the abstract GiroViewModel property to GiroBusinessViewModel, so
     * the business-only CurrenciesSelected event can be sent.
     */
    override val viewModel: GiroBusinessViewModel by viewModel<GiroBusinessViewModel>()

    // ============================================================
    // Lifecycle
    // ============================================================

    /**
     * Initialize activity UI and load product spec.
     * Detects NPWP existence and routes accordingly.
     */
    override fun setupViews() {

        // This override does not call super, so the LoadProduct sent below is the only LoadProduct
        // sent on startup.
        setToolbarBackAction(::onBackPressed)

        // Load product spec
        viewModel.sendEvent(
            GiroViewModel.Event.LoadProduct(productSpecValue)
        )

        // Detect NPWP
        if (productSpecValue.isNpwpExist) {

            // When the spec already has an NPWP, the number is synced and the business fragment is
            // opened at once. The return skips ProductCodeSelected.
            onNpwpNumberEntered(
                npwpNumber = productSpecValue.npwpNumber
            )

            return
        }

        // Select first currency with a product code
        val code = productSpecValue
            .listBaseCurrency
            .firstOrNull { it.productCode.isNotEmpty() }
            ?.productCode.orEmpty()

        // Example: currencies with codes "", "A1" and "B2" send "A1". If no currency has a code,
        // an empty code is sent.
        viewModel.sendEvent(
            GiroViewModel.Event.ProductCodeSelected(
                code,
                ProductSegment.GIRO
            )
        )
    }

    // ============================================================
    // Navigation - NPWP
    // ============================================================

    /**
     * NPWP required callback.
     */
    override fun onNpwpRequired(npwp: Npwp) {

        // Uses the same first non-empty code rule as setupViews. The result is null when there is
        // no match, and orEmpty below turns that into "".
        val currency = productSpecValue
            .listBaseCurrency
            .firstOrNull { it.productCode.isNotEmpty() }
            ?.productCode

        val productCode = currency.orEmpty()

        val productRefNumber = productSpecValue.referenceNumber

        // Navigate
        addFragmentWithRandomTag(
            NpwpFormFragment().apply {

                // The NPWP from the state, the chosen product code and the spec's reference number
                // go to the form under these keys.
                arguments = bundleOf(
                    ".npwpKey" to npwp,
                    ".productCodeKey" to productCode,
                    ".referenceNumberKey" to productRefNumber
                )
            }
        )
    }

    /**
     * Also called directly from setupViews when the spec already holds an NPWP.
     */
    override fun onNpwpNumberEntered(npwpNumber: String) {

        // Sync NPWP ke state
        viewModel.sendEvent(
            GiroViewModel.Event.NpwpEntered(npwpNumber)
        )

        val product = productSpecValue

        // Unlike the other screens, this fragment is added with a tag from getFragmentTag rather
        // than a random tag.
        val fragment = GiroBusinessFragment().apply {
            arguments = bundleOf(".productApply" to product)
        }

        // Masuk ke GiroBusinessFragment
        addFragmentWithDefaults(fragment, getFragmentTag(fragment))
    }

    // ============================================================
    // Navigation - Business Document
    // ============================================================

    override fun openDocuments() {

        addFragmentWithRandomTag(DocumentTypeListFragment())
    }

    override fun onTncAccepted(data: ProductGiroSpec) {

        openTnc(data)
    }

    /**
     * The selection is sent to the view model before the form opens. The form gets
     * productSpecValue, not the selected list.
     */
    override fun onCurrenciesSelected(selectedCurencies: ArrayList<*>) {

        viewModel.sendEvent(
            GiroBusinessViewModel.Event.CurrenciesSelected(selectedCurencies)
        )

        addFragmentWithRandomTag(
            ApplyFormFragment.factory.create(
                NavigationMode.GIRO,
                productSpecValue,
                ProductType.GIRO
            )
        )
    }

    /**
     * Toggle changes are ignored in this journey.
     */
    override fun onToggle(enabled: Boolean) {

        // No-op
    }

    // ============================================================
    // Result
    // ============================================================

    override fun onSuccess(response: SuccessData) {

        // Example: with isUpdateEmail true, the update_email text becomes the second button label;
        // with false it is "".
        val subTitle = getString(R.string.update_email)
            .takeIf { response.isUpdateEmail } ?: ""

        // Both buttons start the dashboard. The second one then also starts SettingActivity on
        // PROFILE_INFO.
        showSuccessPage(
            SuccessType.SUCCESS_GIRO_BUSINESS,
            response.message,
            subTitle = subTitle,
            onPrimaryButtonClick = {
                startActivity(createDashboardIntent())
            },
            onSecondaryButtonClick = {
                startActivity(createDashboardIntent())
                startActivity(
                    IntentFactory.create(
                        this@GiroBusinessActivity,
                        SettingActivity::class.java,
                        *SettingActivity.SettingArguments.toBundlePairs(
                            SettingActivity.SettingType.PROFILE_INFO
                        )
                    )
                )
            }
        )
    }
}
