/*
 * Abstract host activity for giro opening journeys, where each subclass supplies the view model,
 * product spec and journey type. setupViews sends LoadProduct with the subclass's spec.
 * setupListeners observes the view model's state and routes errors, dialogs, TnC and NPWP states
 * to view methods. openTnc puts a TacCallback into the shared TacCallbackHolder before starting
 * TncListActivity, so that when a TnC is chosen a PIN dialog opens with GiroPinAction. Submitted
 * forms go back to the view model as SubmitForm.
 */
package com.brivevex.byon.ui.dashboard.apply.etbgiro

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.domain.model.Npwp
import com.brivevex.byon.domain.model.ProductGiroSpec
import com.brivevex.byon.model.form.ApplyGiroFormData
import com.brivevex.byon.ui.tnclist.TncListActivity
import com.brivevex.onemobileapp.R
import dialog.DefaultDialogAction
import giro.GiroPinAction
import giro.GiroView
import pindialog.PinDialogLauncher
import success.SuccessType
import producttype.ProductType
import tnc.TacCallback
import tnc.TacCallbackHolder

/**
 * Base Activity untuk Giro journey.
 *
 * Provides:
 * - Product spec loading
 * - State handling
 * - TnC navigation
 *
 * Subclasses implement:
 * - productSpec
 * - journey
 * - viewModel
 */
abstract class BaseGiroActivity :
    BaseToolbarActivity(),
    GiroView {

    /**
     * Every event this class sends goes through this view model, and its state LiveData drives
     * setupListeners.
     */
    abstract val viewModel: GiroViewModel
    abstract val productSpec: ProductGiroSpec
    abstract val journey: ProductType

    // ============================================================
    // Lifecycle
    // ============================================================

    override fun setupViews() {
        // Load product spec
        viewModel.sendEvent(GiroViewModel.Event.LoadProduct(productSpec))
    }

    /**
     * Final, so subclasses cannot change the state routing; they react through onNpwpRequired and
     * onTncAccepted instead.
     */
    final override fun setupListeners() {
        // A null resource or null data is skipped with return@observe, so nothing is shown for it.
        viewModel.state.observe(this) { resource ->
            val state = resource?.data ?: return@observe

            when (state) {
                is GiroViewModel.State.ShowError -> {
                    showError(state.data)
                }
                is GiroViewModel.State.ShowDialog -> {
                    // A ShowDialog state whose data is null shows no dialog.
                    state.data?.let {
                        showDialog(it, getString(R.string.ok), DefaultDialogAction)
                    }
                }
                is GiroViewModel.State.TncRequired -> {
                    // TncRequired is passed to onTncAccepted; GiroBusinessActivity handles that by
                    // calling openTnc.
                    onTncAccepted(state.data)
                }
                is GiroViewModel.State.NpwpRequired -> {
                    onNpwpRequired(state.data)
                }
            }
        }
    }

    /**
     * Subclass specific NPWP navigation.
     */
    abstract fun onNpwpRequired(npwp: Npwp)

    /**
     * Buka daftar TnC. Setelah TnC dipilih, callback menampilkan PIN dialog.
     */
    fun openTnc(b: ProductGiroSpec) {

        val tncCode = b.tnc.code
        val featureJourney = journey.featureJourney

        // The callback is stored in a shared holder field instead of being sent through the
        // intent. It must be set before TncListActivity starts, and each call replaces the
        // previous callback. It keeps references to this activity and to spec b until it is
        // replaced.
        TacCallbackHolder.callback = object : TacCallback {
            override fun onTac(activity: FragmentActivity, tacCode: String, tacIdList: ArrayList<*>) {

                // tacCode is not used. The TnC id list and the activity given to onTac go into
                // GiroPinAction together with spec b.
                PinDialogLauncher.show(
                    this@BaseGiroActivity,
                    GiroPinAction(
                        this@BaseGiroActivity,
                        tacIdList,
                        activity,
                        b
                    )
                )
            }
        }

        startActivity(
            Intent(
                this@BaseGiroActivity,
                TncListActivity::class.java
            ).apply {
                // TncListActivity gets the spec's TnC code and the journey's featureJourney under
                // these keys.
                putExtra(".codeKey", tncCode)
                putExtra(".journeyKey", featureJourney)
            }
        )
    }

    // ============================================================
    // GiroView Interface
    // ============================================================

    final override fun onFlowCleared() {
        // No-op
    }

    /**
     * The form data is passed to the view model unchanged.
     */
    final override fun onFormSubmitted(data: ApplyGiroFormData) {
        viewModel.sendEvent(GiroViewModel.Event.SubmitForm(data))
    }

    /** The success screen of the opening: [onPrimaryButtonClick] goes on, the second button ([subTitle]) runs [onSecondaryButtonClick]. */
    fun showSuccessPage(
        type: SuccessType,
        message: String,
        subTitle: String,
        onPrimaryButtonClick: () -> Unit,
        onSecondaryButtonClick: () -> Unit
    ) = showSuccessScreen(type, message, laterBtnText = subTitle, action = onPrimaryButtonClick, actionLater = onSecondaryButtonClick)

    /**
     * firstButtonText sets the text of the later button, whose action is onSecondaryAction.
     * onPrimaryAction is the main action, and title is passed as the third positional argument.
     */
    fun showSuccess(
        successType: SuccessType,
        description: String,
        title: String,
        firstButtonText: String,
        onPrimaryAction: () -> Unit,
        onSecondaryAction: () -> Unit
    ) = showSuccessScreen(successType, description, title, laterBtnText = firstButtonText, action = onPrimaryAction, actionLater = onSecondaryAction)
}
