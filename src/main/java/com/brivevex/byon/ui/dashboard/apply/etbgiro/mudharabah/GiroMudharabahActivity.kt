package com.brivevex.byon.ui.dashboard.apply.etbgiro.mudharabah

import androidx.core.os.bundleOf
import category.ProductCategory
import com.brivevex.byon.domain.model.Npwp
import com.brivevex.byon.domain.model.ProductGiroSpec
import com.brivevex.byon.domain.model.SuccessData
import com.brivevex.byon.ui.dashboard.apply.etbgiro.BaseGiroActivity
import com.brivevex.byon.ui.dashboard.apply.etbgiro.BaseGiroViewModel
import com.brivevex.byon.ui.dashboard.apply.etbgiro.BaseGiroViewModel.ApplyAction
import com.brivevex.byon.ui.setting.SettingActivity
import com.brivevex.onemobileapp.R
import document.DocumentTypeListFragment
import extension.IntentExtras
import giro.ApplyViewModel
import giro.NpwpFormFragment
import giro.NpwpListener
import mode.NavigationMode
import navigation.HistoryViewModel
import navigation.IntentFactory
import org.koin.androidx.viewmodel.ext.android.viewModel
import product.NoNpwpFormFragment
import producttype.ProductType
import success.SuccessType

class GiroMudharabahActivity : BaseGiroActivity(), NpwpListener {

    /**
     * Lazy because the intent is only readable once the activity exists; a missing extra falls
     * back to an empty ProductGiroSpec, so this is never null.
     */
    private val applySpec by lazy {
        IntentExtras.getParcelableExtraCompat(intent, ".productDataEtbGiro", ProductGiroSpec::class.java)
            ?: ProductGiroSpec()
    }

    private val viewModel by viewModel<ApplyViewModel>()

    override fun setupContent() {
        setToolbarBackAction { onBackPressed() }

        // The spec goes to the view model before either branch, so the apply form and the NPWP
        // check both work from the same data.
        viewModel.handleAction(ApplyAction.SetProductSpec(getApplyData()))
        if (getApplyData().isNpwpExist) {
            openApplyForm()
        } else {
            // Only reached when no NPWP is on record; the view model decides, per product code
            // under the shariah giro category, whether one must be collected.
            viewModel.handleAction(ApplyAction.IsNpwpNeed(getApplyData().productCode, ProductCategory.GIRO_SHARIAH))
        }
    }

    fun getApplyData(): ProductGiroSpec {
        return applySpec
    }

    fun openApplyForm() {
        val applyFragment = GiroMudharabahApplyFragment().apply {
            arguments = bundleOf(".productApply" to getApplyData())
        }
        addFragmentWithDefaults(applyFragment, HistoryViewModel.tagFor(applyFragment))
    }

    override fun onNpwpRequired(npwp: Npwp) {
        val npwpFormFragment = NpwpFormFragment().apply {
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
        // The number is stored before the form opens, so the form sees it.
        viewModel.handleAction(ApplyAction.SetNpwpNumber(npwpNumber))
        openApplyForm()
    }

    override fun openDocumentTypeList() {
        addFragmentWithRandomTag(DocumentTypeListFragment())
    }

    override fun onApplyDataReady(data: ProductGiroSpec) {
        openTnc(data)
    }

    override fun onApplySuccess(response: SuccessData) {
        showSuccess(
            successType = SuccessType.SUCCESS_GIRO_MUDHARABAH,
            description = response.message,
            title = response.title,
            firstButtonText = getString(R.string.update_email).takeIf { response.isUpdateEmail } ?: "",
            onPrimaryAction = {
                startActivity(getHomeIntent())
            },
            onSecondaryAction = {
                startActivity(getHomeIntent())
                startActivity(
                    IntentFactory.createIntent(
                        this,
                        SettingActivity::class.java,
                        *SettingActivity.buildExtras(SettingActivity.SettingType.PROFILE_INFO)
                    )
                )
            }
        )
    }

    override fun getViewModel(): BaseGiroViewModel = viewModel

    override fun getJourney(): ProductType {
        return ProductType.GIRO_MUDHARABAH
    }

    override fun getProductSpec(): ProductGiroSpec {
        return getApplyData()
    }
}
