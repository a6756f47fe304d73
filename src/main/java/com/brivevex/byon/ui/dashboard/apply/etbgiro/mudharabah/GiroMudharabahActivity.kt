/*
 * Runs the apply journey for a mudharabah giro product. It reads a ProductGiroSpec from the
 * launching intent and passes it to the shared ApplyViewModel. It then either opens the apply form
 * straight away or asks the view model whether an NPWP is needed. NpwpListener and base-class
 * callbacks add the NPWP, no-NPWP, document-type and terms screens as fragments. A submitted NPWP
 * number is stored before the apply form opens, and success leads to a screen that returns to the
 * dashboard.
 */
package com.brivevex.byon.ui.dashboard.apply.etbgiro.mudharabah

import androidx.core.os.bundleOf
import qn.JourneyCode
import com.brivevex.byon.domain.model.Npwp
import com.brivevex.byon.domain.model.ProductGiroSpec
import com.brivevex.byon.domain.model.SuccessData
import com.brivevex.byon.ui.dashboard.apply.etbgiro.BaseGiroActivity
import com.brivevex.byon.ui.dashboard.apply.etbgiro.GiroViewModel.ApplyAction
import com.brivevex.byon.ui.setting.SettingActivity
import com.brivevex.onemobileapp.R
import document.DocumentTypeListFragment
import extras.IntentExtras
import giro.ApplyViewModel
import giro.NpwpFormFragment
import giro.NpwpListener
import document.NavigationMode
import common.getFragmentTag
import resource.createIntent
import org.koin.androidx.viewmodel.ext.android.viewModel
import product.NoNpwpFormFragment
import producttype.ProductType
import success.SuccessType

class GiroMudharabahActivity : BaseGiroActivity(), NpwpListener {

    /**
     * Read lazily and only once; if the extra is missing, an empty default spec is used, so
     * callers never receive null.
     */
    private val applySpec by lazy {
        IntentExtras.getParcelableExtraCompat(intent, ".productDataEtbGiro", ProductGiroSpec::class.java)
            ?: ProductGiroSpec()
    }

    override val viewModel: ApplyViewModel by viewModel()

    override fun setupViews() {
        setToolbarBackAction { onBackPressed() }

        // The spec is set before the NPWP branch, so the view model holds the product data on both
        // paths.
        viewModel.handleAction(ApplyAction.SetProductSpec(getApplyData()))
        if (getApplyData().isNpwpExist) {
            openApplyForm()
        } else {
            // This branch does not open the form; it only asks the view model to check NPWP need
            // for this product code under the shariah giro journey.
            viewModel.handleAction(ApplyAction.IsNpwpNeed(getApplyData().productCode, JourneyCode.GIRO_SHARIAH))
        }
    }

    fun getApplyData(): ProductGiroSpec {
        return applySpec
    }

    fun openApplyForm() {
        val applyFragment = GiroMudharabahApplyFragment().apply {
            arguments = bundleOf(".productApply" to getApplyData())
        }
        // The apply form uses a tag derived from the fragment, while the other screens here get
        // random tags.
        addFragmentWithDefaults(applyFragment, getFragmentTag(applyFragment))
    }

    override fun onNpwpRequired(npwp: Npwp) {
        val npwpFormFragment = NpwpFormFragment().apply {
            // The NPWP form receives the existing NPWP together with the spec's reference number.
            arguments = bundleOf(".npwpKey" to npwp, ".referenceNumberKey" to getApplyData().referenceNumber)
        }
        addFragmentWithRandomTag(npwpFormFragment)
    }

    override fun openNoNpwpForm() {
        addFragmentWithRandomTag(
            NoNpwpFormFragment.newInstance(NavigationMode.GIRO_MUDHARABAH, getApplyData(), ProductType.GIRO_MUDHARABAH)
        )
    }

    override fun onIncludedChanged(isIncluded: Boolean) {
        // No action needed here.
    }

    override fun onNpwpNumberSubmitted(npwpNumber: String) {
        // The number is stored before the form is added, matching the spec-first order in
        // setupViews.
        viewModel.handleAction(ApplyAction.SetNpwpNumber(npwpNumber))
        openApplyForm()
    }

    override fun openDocumentTypeList() {
        addFragmentWithRandomTag(DocumentTypeListFragment())
    }

    override fun onTncAccepted(data: ProductGiroSpec) {
        openTnc(data)
    }

    override fun onSuccess(response: SuccessData) {
        // When isUpdateEmail is false, the first button text is empty; the secondary action starts
        // the dashboard and then profile-info settings.
        showSuccess(
            successType = SuccessType.SUCCESS_GIRO_MUDHARABAH,
            description = response.message,
            title = response.title,
            firstButtonText = getString(R.string.update_email).takeIf { response.isUpdateEmail } ?: "",
            onPrimaryAction = {
                startActivity(createDashboardIntent())
            },
            onSecondaryAction = {
                startActivity(createDashboardIntent())
                startActivity(
                    createIntent(
                        this,
                        SettingActivity::class.java,
                        *SettingActivity.SettingArguments.toBundlePairs(SettingActivity.SettingType.PROFILE_INFO)
                    )
                )
            }
        )
    }

    /**
     * Both overrides report the fixed product type and the spec read from the intent.
     */
    override val journey: ProductType
        get() = ProductType.GIRO_MUDHARABAH

    override val productSpec: ProductGiroSpec
        get() = getApplyData()
}
