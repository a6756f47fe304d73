/*
 * Runs a multi-step Tanda 360 hold hadiah flow. It turns one-shot effects from
 * TandaHoldHadiahViewModel into fragments, dialogs and loading state, and sends user choices from
 * those fragments back to it as Actions. On start it dispatches either LoadTransaction or
 * InitSpec, depending on the intent extras made by buildArguments. Email changes go through
 * VerificationActivity, and an OK result is passed to the edit-profile fragment found by its tag.
 * A profile update pops back to the additional-info fragment and updates its views directly.
 */
package com.brivevex.byon.ui.dashboard.apply.tanda360hold.hadiah

import additionalinfo.TandaHoldHadiahAdditionalInfoFragment
import android.app.Activity
import androidx.core.os.bundleOf
import com.brivevex.byon.domain.model.BankLocation
import banklocation.BankLocationFragment
import banklocation.BankLocationListFragment
import banklocation.BankLocationListener
import tnc.TncCallbackHolder
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.tnc.TncScreen
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.core.model.local.auth.UserData
import com.brivevex.byon.core.model.remote.RequestSof
import com.brivevex.byon.core.model.remote.profileinfo.RequestEditProfileInfo
import com.brivevex.byon.domain.model.ProductPackage
import com.brivevex.byon.domain.model.Tanda360HoldSpec
import com.brivevex.byon.domain.model.UserChannel
import com.brivevex.byon.ui.verificationcode.VerificationActivity
import com.brivevex.onemobileapp.R
import editprofile.TandaHadiahEditProfileFragment
import extensions.getParcelableExtraCompat
import org.koin.androidx.viewmodel.ext.android.viewModel
import otp.OtpCategory
import pin.showPinDialog
import productcategory.ProductCategoryFragment
import editprofile.EditProfileViewModel as ProfileInfoViewModel
import sof.SofSelectionFragment
import sofselection.SofType
import specdetail.SpecDetailsFragment
import specsummary.SpecConfirmFragment
import tandahadiah.TandaHoldHadiahListener
import extensions.IntentFactory
import resource.hide
import resource.show

/**
 * Implements both listener interfaces so child fragments can call back into this activity. Most of
 * those callbacks become view model Actions.
 */
class TandaHoldHadiahActivity :
    BaseToolbarActivity(),
    TandaHoldHadiahListener,
    BankLocationListener {

    override fun usesScrollContainer(): Boolean =
        false

    val viewModel: TandaHoldHadiahViewModel by viewModel()

    /**
     * A missing extra becomes an empty string, which loadInitialState treats as no transaction to
     * resume. The key must match the one written by buildArguments.
     */
    private val transactionId: String by lazy {
        intent.getStringExtra(".transactionId").orEmpty()
    }

    /**
     * Only used together with a non-empty transactionId, in the LoadTransaction action.
     */
    private val currencyCode: String by lazy {
        intent.getStringExtra(".currencyCode").orEmpty()
    }

    override fun setupListeners() {
        // A null event or null content falls into the null branch and does nothing. So no effect
        // is handled twice through this observer.
        viewModel.state.observe(this) { event ->
            when (val effect = event?.getContentIfNotHandled()) {
                is TandaHoldHadiahViewModel.Effect.ShowBankLocations ->
                    addFragment(BankLocationListFragment.newInstance(effect.locations))
                is TandaHoldHadiahViewModel.Effect.ShowAdditionalInfo ->
                    replaceFragment(
                        TandaHoldHadiahAdditionalInfoFragment().apply {
                            // Uses replaceFragment with the simple class name as tag.
                            // onProfileInfoUpdated pops back to this tag and looks the fragment up
                            // by it, so both places must use the same name.
                            arguments = bundleOf(".spec" to effect.spec)
                        },
                        TandaHoldHadiahAdditionalInfoFragment::class.java.simpleName
                    )
                is TandaHoldHadiahViewModel.Effect.ShowSof ->
                    addFragment(
                        SofSelectionFragment.newInstance(
                            SofType.TANDA_HOLD_HADIAH,
                            RequestSof(listOf(effect.currency)),
                            title = effect.title,
                            listener = TandaHoldHadiahSofCallback(this)
                        )
                    )
                is TandaHoldHadiahViewModel.Effect.ShowSpecDetails ->
                    addFragment(
                        SpecDetailsFragment().apply {
                            arguments = bundleOf(".spec" to effect.spec)
                        }
                    )
                is TandaHoldHadiahViewModel.Effect.ShowSpecConfirm ->
                    addFragment(
                        SpecConfirmFragment().apply {
                            arguments = bundleOf(".spec" to effect.spec)
                        }
                    )
                is TandaHoldHadiahViewModel.Effect.ShowTnc -> {
                    // The holder keeps a single callback. It is set before the terms screen is
                    // added, and each ShowTnc replaces the previous one.
                    TncCallbackHolder.callback = TandaHoldHadiahTncCallback(this)
                    addFragment(
                        TncScreen.create(
                            getString(R.string
                                .tnc), effect.url, null
                        )
                    )
                }
                is TandaHoldHadiahViewModel.Effect.ShowError ->
                    showError(FailedResult.fromModel(effect.error))
                is TandaHoldHadiahViewModel.Effect.ShowLoading ->
                    setLoading(effect.isLoading)
                // Matched without "is" because this effect, like ShowPin and ShowEmailForm, is a
                // single object rather than a class with data.
                TandaHoldHadiahViewModel.Effect.InsufficientBalance ->
                    showDialog(
                        getString(R.string.insufficient_balance),
                        getString(R.string.your_balance_is_insufficient),
                        getString(R.string.ok)
                    )
                // Uses the checkout PIN listener. showConfirmDialog opens the same dialog with a
                // different listener.
                TandaHoldHadiahViewModel.Effect.ShowPin ->
                    showPinDialog(this, TandaHoldHadiahCheckoutPinListener(this), null)
                is TandaHoldHadiahViewModel.Effect.ShowCategories ->
                    addFragment(
                        ProductCategoryFragment().apply {
                            arguments = bundleOf(
                                ".productCategories" to effect.categories,
                                ".productFilters" to effect.filters
                            )
                        }
                    )
                // The tag here is the fully qualified class name, not the simple name used for the
                // additional-info fragment. startEmailVerification searches by this exact tag.
                TandaHoldHadiahViewModel.Effect.ShowEmailForm ->
                    replaceFragment(
                        TandaHadiahEditProfileFragment(),
                        TandaHadiahEditProfileFragment::class.java.name
                    )
                null -> Unit
            }
        }
    }

    override fun onSpecConfirmed(spec: Tanda360HoldSpec) =
        viewModel.dispatch(TandaHoldHadiahViewModel.Action.ConfirmSpec(spec))

    /**
     * The toolbar back arrow behaves like system back. The initial state is loaded once the views
     * are set up.
     */
    override fun setupViews() {
        setToolbarBackAction {
            onBackPressed()
        }
        loadInitialState()
    }

    override fun onEmailEntered(email: String) =
        viewModel.dispatch(TandaHoldHadiahViewModel.Action.SubmitEmail(email))

    /**
     * Opens verification with fixed flags for the CHANGE_EMAIL category and the given channel.
     * Only a RESULT_OK result does anything; cancel or failure leaves the flow as it was.
     */
    override fun startEmailVerification(user: UserData, customUserChannel: UserChannel) {
        startActivityForResultWith(
            IntentFactory.create(
                this,
                VerificationActivity::class.java,
                VerificationActivity.buildArguments(
                    user,
                    false,
                    false,
                    OtpCategory.CHANGE_EMAIL,
                    true,
                    customUserChannel
                )
            )
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Searches the currently attached fragments by tag. If the edit-profile fragment
                // is gone, the cast yields null and no event is sent.
                val fragment = supportFragmentManager.fragments.firstOrNull {
                    it.tag == TandaHadiahEditProfileFragment::class.java.name
                } as TandaHadiahEditProfileFragment?

                fragment?.viewModel
                    ?.dispatch(ProfileInfoViewModel.Action.ProfileEditSuccessEvent)
            }
        }
    }

    override fun showConfirmDialog() =
        showPinDialog(this, TandaHoldHadiahDialogListener(this), null)

    override fun onSpecDetailsSelected(spec: Tanda360HoldSpec) {
        viewModel.dispatch(TandaHoldHadiahViewModel.Action.ShowDetails(spec))
    }

    /**
     * Clears any loading state left on while another screen, such as verification, was in front.
     */
    override fun onResume() {
        super.onResume()

        setLoading(false)
    }

    override fun onProfileInfoUpdated(request: RequestEditProfileInfo) {
        // Pops every fragment above the additional-info fragment so it is on top before its views
        // are changed.
        popBackStackUntil(TandaHoldHadiahAdditionalInfoFragment::class.java.simpleName)

        (
            supportFragmentManager.findFragmentByTag(
                TandaHoldHadiahAdditionalInfoFragment::class.java.simpleName
            ) as? TandaHoldHadiahAdditionalInfoFragment
            )
            ?.also { fragment ->
                if (request.emailStatement.isNotEmpty()) {
                    // The email card button is swapped for the personal info card only when the
                    // spec already carries a transaction id.
                    if (fragment.spec.transactionId.isNotEmpty()) {
                        fragment.binding().enterEmailCardButton.hide()
                        fragment.binding().personalInfoCardView.show()

                        // Inside this branch the value is always true, because the outer check
                        // already required a non-empty email.
                        val ctaEnable = request.emailStatement.isNotEmpty()
                        fragment.setButtonEnabled(ctaEnable)
                    }

                    // The email and success message are applied whether or not there is a
                    // transaction id. An empty emailStatement skips all of this.
                    fragment.setEmail(request.emailStatement)
                    fragment.showMessage(
                        fragment.getString(R.string.profile_info_update_success),
                        BaseToolbarActivity.MessageType.SUCCESS
                    )
                }
            }
    }

    /**
     * Choosing an item opens its detail screen. Only onBankLocationPicked reports the choice to
     * the view model, and it sends just the location id.
     */
    override fun onBankLocationSelected(bankLocationItem: BankLocation) {
        addFragment(BankLocationFragment.create(bankLocationItem))
    }

    override fun onBankLocationPicked(bankLocationItem: BankLocation) {
        viewModel.dispatch(TandaHoldHadiahViewModel.Action.SelectBank(bankLocationItem.id))
    }

    override fun onProductSelected(product: ProductPackage) {
        viewModel.dispatch(TandaHoldHadiahViewModel.Action.SelectProduct(product))
    }

    // Resumes an existing transaction when one was passed, otherwise starts from the given spec.
    private fun loadInitialState() {
        // For example, buildArguments(transactionId = "T1", currencyCode = "IDR") takes this
        // branch. The defaults leave transactionId empty, so the spec path runs instead.
        if (transactionId.isNotEmpty())
            viewModel.dispatch(
                TandaHoldHadiahViewModel.Action.LoadTransaction(transactionId, currencyCode)
            )
        else {
            // A missing or unreadable spec extra falls back to a default Tanda360HoldSpec, so
            // InitSpec always gets a value.
            val spec = intent.getParcelableExtraCompat(".spec", Tanda360HoldSpec::class.java)
                ?: Tanda360HoldSpec()
            viewModel.dispatch(TandaHoldHadiahViewModel.Action.InitSpec(spec))
        }
    }

    companion object ExtrasBuilder {

        /**
         * Returns key-value pairs whose keys match the extras read by this activity. The default
         * arguments give an empty transaction id, which makes loadInitialState start from the
         * spec.
         */
        fun buildArguments(
            spec: Tanda360HoldSpec = Tanda360HoldSpec(),
            transactionId: String = "",
            currencyCode: String = ""
        ) =
            arrayOf(
                ".spec" to spec,
                ".transactionId" to transactionId,
                ".currencyCode" to currencyCode
            )
    }
}
