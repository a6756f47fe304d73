/*
 * Drives the gift saving-plan application screen by relaying fragment callbacks to
 * SavingPlanGiftViewModel as events and turning each emitted state into one UI step: opening the
 * terms list, stacking the additional-info, summary, edit-profile or source-of-funds fragment, or
 * showing an error or dialog. The flow starts in setupViews, which sends Init with the transaction
 * id and currency code read from the launching intent. The additional-info and edit-profile
 * fragments are added with their class names as tags, and updateEmail and startVerification rely
 * on those tags to find them later and push results into their view models. The terms callback is
 * handed over through the shared TacCallbackHolder, not the intent.
 */
package com.brivevex.byon.ui.dashboard.apply.takahadiah

import android.content.Intent
import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.base.BaseToolbarActivity.MessageType
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.core.model.local.auth.UserData
import com.brivevex.byon.core.model.remote.RequestSof
import com.brivevex.byon.core.model.remote.profileinfo.RequestEditProfileInfo
import com.brivevex.byon.domain.model.TakaGiftSpec
import com.brivevex.byon.domain.model.UserChannel
import com.brivevex.byon.ui.tnclist.TncListActivity
import com.brivevex.byon.ui.verificationcode.VerificationActivity
import com.brivevex.onemobileapp.R
import dialog.launchDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import otp.OtpCategory
import producttype.ProductType
import editprofile.EditProfileViewModel
import savingplangift.SavingPlanGiftCallback
import savingplangift.SavingPlanGiftEditProfileFragment
import savingplangift.SavingPlanGiftEditProfileViewModel
import savingplangift.SavingPlanGiftSummaryFragment
import savingplangift.TacCallback
import sof.SofRequestFactory
import sofselection.SofType
import tnc.TacCallbackHolder
import util.createIntent

class SavingPlanGiftActivity : BaseToolbarActivity(), SavingPlanGiftCallback {

  private val viewModel: SavingPlanGiftViewModel by viewModel()

  /**
   * A missing extra becomes an empty string, so Init never receives null.
   */
  private val transactionId: String by lazy {
    intent.getStringExtra(".transactionId").orEmpty()
  }

  private val currencyCode: String by lazy {
    intent.getStringExtra(".currencyCode").orEmpty()
  }

  override fun setupListeners() {
    // Resources that are null or carry no data are skipped; every other state maps to exactly one
    // UI action below.
    viewModel.state.observe(this) { resource ->
      val state = resource?.data ?: return@observe
      when (state) {
        is SavingPlanGiftViewModel.State.Tnc -> {
          val featureJourney = ProductType.SAVING_PLAN_GIFT.featureJourney
          // The callback must be stored in the shared holder before startActivity, because it is
          // handed over there and not in the intent.
          TacCallbackHolder.callback = TacCallback(this)
          val intent = Intent(this, TncListActivity::class.java)
          intent.putExtra(".codeKey", state.code)
          intent.putExtra(".journeyKey", featureJourney)
          startActivity(intent)
        }
        is SavingPlanGiftViewModel.State.Failed ->
          showFailedResult(FailedResult.fromModel(state.failedResult))
        is SavingPlanGiftViewModel.State.InsufficientBalance ->
          showDialog(
            title = getString(R.string.insufficient_balance),
            content = getString(R.string.your_balance_is_insufficient),
            positiveText = getString(R.string.ok)
          )
        is SavingPlanGiftViewModel.State.Message ->
          showErrorMessage(state.message)
        is SavingPlanGiftViewModel.State.AdditionalInfo ->
          addFragmentWithTag(
            withTransfer = false,
            fragment = SavingPlanGiftAdditionalFragment().apply {
              // The fragment's class name is also used as its tag, which is how updateEmail finds
              // this fragment again.
              arguments = bundleOf(".spec" to state.spec)
            },
            fragmentTag = SavingPlanGiftAdditionalFragment::class.java.name
          )
        is SavingPlanGiftViewModel.State.Summary ->
          addFragment(
            fragment = SavingPlanGiftSummaryFragment().apply {
              arguments = bundleOf(".spec" to state.spec)
            }
          )
        is SavingPlanGiftViewModel.State.EditProfile ->
          addFragmentWithTag(
            withTransfer = false,
            fragment = SavingPlanGiftEditProfileFragment(),
            fragmentTag = SavingPlanGiftEditProfileFragment::class.java.name
          )
        is SavingPlanGiftViewModel.State.SofRequired ->
          addFragment(
            fragment = SofRequestFactory.newInstance(
              SofType.TAKA_HADIAH,
              RequestSof(listOf(state.txCode)),
              callback = SavingPlanGiftSofCallback(this)
            )
          )
      }
    }
  }

  override fun setupViews() {
    setToolbarBackAction { onBackPressed() }
    // Starts the flow; every later state comes from this Init or from the fragment callbacks
    // below.
    viewModel.dispatch(SavingPlanGiftViewModel.Event.Init(transactionId, currencyCode))
  }

  /**
   * Child fragments call this; the activity only relays the spec to the view model.
   */
  override fun onNewSpec(newSpec: TakaGiftSpec) {
    viewModel.dispatch(SavingPlanGiftViewModel.Event.NewSpec(newSpec))
  }

  override fun onSummarySpec(summarySpec: TakaGiftSpec) {
    viewModel.dispatch(SavingPlanGiftViewModel.Event.Summary(summarySpec))
  }

  override fun showCustomDialog() {
    launchDialog(this, SavingPlanGiftDialogListener(this), null)
  }

  override fun updateEmail(request: RequestEditProfileInfo) {
    // Pops the edit-profile screen and anything else above the additional-info fragment so that
    // fragment is shown again before its field is updated.
    popBackStackUntil(SavingPlanGiftAdditionalFragment::class.java.name)

    // If no such fragment is found, the update is dropped.
    val fragment = supportFragmentManager.findFragmentByTag(
      SavingPlanGiftAdditionalFragment::class.java.name
    ) as? SavingPlanGiftAdditionalFragment ?: return

    val email = request.emailStatement

    // An empty email leaves the field and view model untouched, even though the back stack has
    // already been popped.
    if (email.isNotEmpty()) {
      with(fragment) {
        // Inside with(fragment), binding and viewModel resolve to the fragment's members, so the
        // email event goes to the additional-info view model.
        binding.emailField.apply {
          setText(email)
          setEnableTextField(false)
        }
        viewModel.dispatch(SavingPlanGiftAdditionalViewModel.Event.Email(email))
        showMessage(getString(R.string.profile_info_update_success), MessageType.SUCCESS)
      }
    }
  }

  override fun startVerification(user: UserData, customUserChannel: UserChannel) {
    launchForResult(
      createIntent(
        this,
        VerificationActivity::class.java,
        VerificationActivity.buildArguments(
          user = user,
          isCallerProfileInfo = false,
          otpCategory = OtpCategory.CHANGE_EMAIL,
          hasNewEmail = true,
          customUserChannel = customUserChannel
        )
      )
    ) { result ->
      if (result.resultCode == RESULT_OK) {
        // Found by the tag set when the EditProfile state added it; without that fragment a
        // successful verification has no effect.
        val fragment = supportFragmentManager.fragments.find {
          it.tag == SavingPlanGiftEditProfileFragment::class.java.name
        } ?: return@launchForResult

        // The fragment exposes its view model as a Lazy, so value creates it if needed and the
        // cast narrows it to the saving-plan edit-profile type.
        val viewModel =
          (fragment as SavingPlanGiftEditProfileFragment)
            .viewModel.value as SavingPlanGiftEditProfileViewModel
        viewModel.dispatch(EditProfileViewModel.Event.ProfileEditSuccessEvent)
      }
    }
  }
}
