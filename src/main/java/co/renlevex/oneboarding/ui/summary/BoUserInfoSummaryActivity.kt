/*
 * Shows a read-only review of the BO's identity, additional details and address. The
 * additional-details and address headers link back to the screens that collect that data, and a
 * confirmation checkbox gates the Next button. On every onResume the activity sends OnCreate to
 * BoUserInfoSummaryVM. The states that come back fill the fields, hide ones marked not applicable,
 * show loading or errors, or open the next screen. The cached boInfo type picks Indonesian or
 * foreign wording for the title, ID label, address labels, checkbox and the address edit target.
 * Next sends OnNextClick, and the view model answers with the occupation, signature or NPWP screen
 * to open.
 */
package co.renlevex.oneboarding.ui.summary

import android.annotation.SuppressLint
import android.text.InputFilter
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.CheckBox
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.FormActivity
import co.renlevex.oneboarding.factory.AppViewModelFactory
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.model.BoInfoData
import co.renlevex.oneboarding.ui.additional.BoInfoActivity
import co.renlevex.oneboarding.ui.address.BoAddressActivity
import co.renlevex.oneboarding.ui.address.BoForeignAddressActivity
import co.renlevex.oneboarding.ui.occupation.BoOccupationActivity
import co.renlevex.oneboarding.ui.photo.NpwpPhotoIntroActivity
import co.renlevex.oneboarding.ui.signature.IntroSignatureActivity
import co.renlevex.oneboarding.util.BoType
import co.renlevex.oneboarding.util.Constant
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.LocalCache
import co.renlevex.oneboarding.util.PageType
import co.renlevex.oneboarding.util.getDimensionPx
import co.renlevex.oneboarding.util.gone
import co.renlevex.oneboarding.util.preventTwoClick
import co.renlevex.oneboarding.util.setTextStyle
import co.renlevex.oneboarding.widget.FormViewGroup
import co.renlevex.oneboarding.widget.OneTextField
import co.renlevex.oneboarding.widget.buttonNext
import co.renlevex.oneboarding.widget.composeForm
import co.renlevex.oneboarding.widget.field
import co.renlevex.oneboarding.widget.subtitle
import co.renlevex.oneboarding.widget.title

import org.jetbrains.anko.startActivity

/**
 * Builds its layout in the setupForm override and reacts to view-model output in the
 * subscribeState override; both are hooks inherited from FormActivity.
 */
class BoUserInfoSummaryActivity : FormActivity() {

    /**
     * Created lazily on first use, so the button click, subscribeState and onResume all talk to
     * the same instance.
     */
    private val userInfoSummaryViewModel by lazy {
        getViewModel<BoUserInfoSummaryVM>()
    }

    /**
     * The page identifier is just the simple class name, e.g. "BoUserInfoSummaryActivity".
     */
    override val urlPage: String
        get() = "${javaClass.simpleName}"

    /**
     * Views stack in the order of these calls. Each section starts with a header spaced space_x3
     * from what precedes it and ends with a gray divider.
     */
    override fun setupForm(formView: FormViewGroup) = formView.composeForm {
        imgBack.setOnClickListener { onBackPressed() }
        title(createTitle())
        subtitle(getString(R.string.ob_check_information))

        // Unlike the other two section headers, this one gets no edit icon or touch listener.
        field(
                view = aboutYourBo,
                top = getDimensionPx(R.dimen.space_x3)
        )
        field(fieldBoFullName, top = getDimensionPx(R.dimen.space_x3))
        field(fieldBoId)
        field(fieldBoGender)
        field(fieldBoMotherName)
        field(fieldBoBirthDate)

        // MATCH_PARENT by 1 makes the plain View a full-width line one pixel high, drawn by its
        // gray background.
        field(aboutYourBoDivider, layParams = ConstraintLayout.LayoutParams(MATCH_PARENT, 1))

        field(boAdditionalInfo, top = getDimensionPx(R.dimen.space_x3))
        field(fieldBoBirthPlace, top = getDimensionPx(R.dimen.space_x3))
        field(fieldCitizenship)
        field(fieldBoMaritalStatus)
        field(fieldBoReligion)
        field(fieldBoLastEducation)

        field(boAdditionalInfoDivider, layParams = ConstraintLayout.LayoutParams(MATCH_PARENT, 1))

        field(
                view = boAddress,
                top = getDimensionPx(R.dimen.space_x3)
        )
        field(fieldBoAddress, top = getDimensionPx(R.dimen.space_x3))

        field(
                view = boAddressDivider,
                layParams = ConstraintLayout.LayoutParams(MATCH_PARENT, 1)
        )
        // The statement checkbox sits directly above the Next button because its checked state
        // drives that button.
        field(fieldStatement)

        buttonNext {
            // Next starts disabled and only the checkbox listener changes it, so it works only
            // while the statement is checked.
            setNextEnabled(false)
            text = getString(R.string.ob_next)
            setOnClickListener {
                preventTwoClick(it)
                userInfoSummaryViewModel.onEvent(BoUserInfoSummaryVM.Event.OnNextClick)
            }
            // Keeps the button label in the casing of the string resource instead of upper-casing
            // it.
            setAllCaps(false)
        }
    }

    /**
     * Any boInfo type other than BoType.INDONESIA gets the foreign wording; the helpers below
     * follow the same two-way split.
     */
    private fun createTitle(): String {
        return if (boInfo.type == BoType.INDONESIA) {
            getString(R.string.bo_info_summary_title)
        } else {
            getString(R.string.bo_foreign_info_summary_title)
        }
    }

    private fun createAddressTitle(): String {
        return if (boInfo.type == BoType.INDONESIA) getString(R.string.bo_info_summary_their_ektp_address) else getString(
            R.string.bo_foreign_info_summary_their_address)
    }

    private fun createAddressSubTitle(): String {
        return if (boInfo.type == BoType.INDONESIA) getString(R.string.bo_info_summary_their_address_on_ektp_address) else getString(
            R.string.bo_foreign_info_summary_their_address_description)
    }

    /**
     * Selects the NIK label for Indonesian BOs and the ID/passport label otherwise, for the field
     * that shows state.nik.
     */
    private fun createIdTitle(): String {
        return if (boInfo.type == BoType.INDONESIA) getString(R.string.ob_bo_nik) else getString(
            R.string.ob_id_passport)
    }

    private fun createCheckBoxTitle(): String {
        return if (boInfo.type == BoType.INDONESIA) getString(R.string.bo_info_summary_check_box) else getString(
            R.string.bo_foreign_info_summary_check_box)
    }

    /**
     * Backed by LocalCache under the key ".boInfo" with BoInfoData() as default. Only its type is
     * read here, to choose labels and the address edit screen.
     */
    private var boInfo: BoInfoData by LocalCache(
            name = ".boInfo",
            default = BoInfoData()
    )

    /**
     * The three dividers look alike but must be separate instances, because an Android View can
     * have only one parent.
     */
    private val aboutYourBoDivider by lazy {
        View(this).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.gray))
        }
    }

    private val boAdditionalInfoDivider by lazy {
        View(this).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.gray))
        }
    }

    private val boAddressDivider by lazy {
        View(this).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.gray))
        }
    }

    private val aboutYourBo by lazy {
        TextView(this).apply {
            text = getString(R.string.bo_info_summary_about_bo)
            setTextStyle(R.style.SubHeadlineText_Bold_Black)
        }
    }

    /**
     * Every OneTextField here uses showLine(false) and allowEdit(false): it is display-only and
     * gets its text solely from view-model states.
     */
    private val fieldBoFullName by lazy {
        OneTextField(this).apply {
            setHintTitle(getString(R.string.ob_their_full_name))
            showLine(false)
            allowEdit(false)
        }
    }

    /**
     * Its label comes from createIdTitle at first access and stays fixed for this activity
     * instance.
     */
    private val fieldBoId by lazy {
        OneTextField(this).apply {
            setHintTitle(createIdTitle())
            showLine(false)
            allowEdit(false)
        }
    }

    private val fieldBoGender by lazy {
        OneTextField(this).apply {
            setHintTitle(getString(R.string.ob_their_gender))
            showLine(false)
            allowEdit(false)
        }
    }

    private val fieldBoMotherName by lazy {
        OneTextField(this).apply {
            setHintTitle(getString(R.string.ob_bo_mother_maiden_name))
            showLine(false)
            allowEdit(false)
        }
    }

    private val fieldBoBirthDate by lazy {
        OneTextField(this).apply {
            setHintTitle(getString(R.string.ob_their_birthdate))
            // The birth-date field is the only one that calls removeOneTextFieldCharInputFilter.
            removeOneTextFieldCharInputFilter()
            showLine(false)
            allowEdit(false)
        }
    }

    /**
     * Tapping the right-hand edit icon opens BoInfoActivity in PageType.EDIT. Coming back triggers
     * onResume, which asks the view model to reload the summary.
     */
    private val boAdditionalInfo by lazy {
        TextView(this).apply {
            text = getString(R.string.bo_info_summary_their_additional_info)
            setTextStyle(R.style.SubHeadlineText_Bold_Black)
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit, 0)
            setDrawableRightListener {
                startActivity<BoInfoActivity>(*BoInfoActivity.withData(PageType.EDIT))
            }
        }
    }

    private val fieldBoBirthPlace by lazy {
        OneTextField(this).apply {
            setHintTitle(getString(R.string.ob_their_birthplace))
            showLine(false)
            allowEdit(false)
        }
    }

    private val fieldCitizenship by lazy {
        OneTextField(this).apply {
            setHintTitle(getString(R.string.ob_their_citizenship))
            showLine(false)
            allowEdit(false)
        }
    }

    private val fieldBoMaritalStatus by lazy {
        OneTextField(this).apply {
            setHintTitle(getString(R.string.ob_their_marital))
            showLine(false)
            allowEdit(false)
        }
    }

    private val fieldBoReligion by lazy {
        OneTextField(this).apply {
            setHintTitle(getString(R.string.ob_bo_religion))
            showLine(false)
            allowEdit(false)
        }
    }
    private val fieldBoLastEducation by lazy {
        OneTextField(this).apply {
            setHintTitle(getString(R.string.ob_bo_latest_education))
            showLine(false)
            allowEdit(false)
        }
    }

    /**
     * The header text is fixed when the view is first created. The listener, however, reads
     * boInfo.type at tap time, so the edit target follows whatever type is cached then.
     */
    private val boAddress by lazy {
        TextView(this).apply {
            text = createAddressTitle()
            setTextStyle(R.style.SubHeadlineText_Bold_Black)
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit, 0)
            setDrawableRightListener {
                if (boInfo.type == BoType.INDONESIA) {
                    startActivity<BoAddressActivity>(*BoAddressActivity.withData(PageType.EDIT))
                } else {
                    startActivity<BoForeignAddressActivity>(*BoForeignAddressActivity.withData(
                        PageType.EDIT))
                }
            }
        }
    }

    /**
     * Plain text input type, a length filter of Constant.SUM_ADDRESS_LENGTH_FIELD and multiline
     * mode let a long address wrap over several lines; the field still cannot be edited.
     */
    private val fieldBoAddress by lazy {
        OneTextField(this).apply {
            setInputType(InputType.TYPE_CLASS_TEXT)
            inputFilterResetFirst(
                arrayOf(
                    InputFilter.LengthFilter(Constant.SUM_ADDRESS_LENGTH_FIELD)
                )
            )
            setHintTitle(createAddressSubTitle())
            multiline()
            showLine(false)
            allowEdit(false)
        }
    }

    /**
     * The checkbox padding is space_x2 on all four sides.
     */
    private val fieldStatement by lazy {
        CheckBox(this).apply {
            text = createCheckBoxTitle()
            setButtonDrawable(
                    ContextCompat.getDrawable(
                            context, R.drawable.checkbox_selector_with_empty
                    )
            )
            setTextStyle(R.style.BodyText_Bold)
            setPadding(
                    getDimensionPx(R.dimen.space_x2),
                    getDimensionPx(R.dimen.space_x2),
                    getDimensionPx(R.dimen.space_x2),
                    getDimensionPx(R.dimen.space_x2)
            )
            // The checked flag goes straight into setNextEnabled: checking enables Next,
            // unchecking disables it again.
            setOnCheckedChangeListener { _, b -> setNextEnabled(b) }
        }
    }

    override fun subscribeState() {
        // Observes with this activity as lifecycle owner. A state is acted on only when the
        // wrapper is non-null and eventIfNotHandled gives a non-null value; otherwise nothing
        // happens.
        userInfoSummaryViewModel.state.observe(this, Observer { stateWrapper ->
            stateWrapper?.eventIfNotHandled?.let { state ->
                when (state) {
                    is BoUserInfoSummaryVM.State.ShowLoading -> {
                        showLoading(state.isShow)
                    }

                    is BoUserInfoSummaryVM.State.ShowUserInfo -> {
                        // Fills the five identity fields in one go; see handleUserInfo.
                        handleUserInfo(
                                state.fullName, state.nik, state.gender, state.motherName, state.birthDate
                        )
                    }

                    is BoUserInfoSummaryVM.State.ShowAdditionalInfo -> {
                        handleAdditionalInfo(
                                state.birthPlace,
                                state.citizenship,
                                state.maritalStatus,
                                state.religion, state.lastEducation)
                    }

                    is BoUserInfoSummaryVM.State.ShowBoAddress -> {
                        // The address arrives already built as one string and goes into the
                        // multiline field unchanged.
                        fieldBoAddress.setText(state.address)
                    }

                    is BoUserInfoSummaryVM.State.ShowErrorGlobal -> showErrorGlobal(
                        state.errorCode,
                        state.needRetry,
                        state.isAdditionalInfo)
                    is BoUserInfoSummaryVM.State.ShowErrorRequest -> showErrorRequest(
                        state.errorRequest,
                        state.needRetry,
                        state.isAdditionalInfo)

                    // The view model decides which of these three screens follows the summary; the
                    // activity only starts the one named.
                    BoUserInfoSummaryVM.State.OpenBoDataOccupation -> {
                        startActivity<BoOccupationActivity>()
                    }

                    BoUserInfoSummaryVM.State.OpenSignature -> {
                        startActivity<IntroSignatureActivity>()
                    }

                    BoUserInfoSummaryVM.State.OpenNpwp -> {
                        startActivity<NpwpPhotoIntroActivity>()
                    }
                    // Hide states remove a field with gone(), which also frees its space in the
                    // form. No state handled here shows it again.
                    BoUserInfoSummaryVM.State.HideMotherName -> {
                        fieldBoMotherName.gone()
                    }
                    BoUserInfoSummaryVM.State.HideReligion -> {
                        fieldBoReligion.gone()
                    }
                    BoUserInfoSummaryVM.State.HideLastEducation -> {
                        fieldBoLastEducation.gone()
                    }
                    BoUserInfoSummaryVM.State.HideCitizenship -> {
                        fieldCitizenship.gone()
                    }
                }
            }
        })
    }

    /**
     * The nik value fills fieldBoId whether its label reads NIK or ID/passport.
     */
    private fun handleUserInfo(fullName: String, nik: String, gender: String, motherName: String, birthDate: String) {
        fieldBoFullName.setText(fullName)
        fieldBoId.setText(nik)
        fieldBoGender.setText(gender)
        fieldBoMotherName.setText(motherName)
        fieldBoBirthDate.setText(birthDate)
    }

    private fun handleAdditionalInfo(birthPlace: String, citizenship: String, maritalStatus: String, religion: String, latestEducation: String) {
        fieldBoBirthPlace.setText(birthPlace)
        fieldCitizenship.setText(citizenship)
        fieldBoMaritalStatus.setText(maritalStatus)
        fieldBoReligion.setText(religion)
        fieldBoLastEducation.setText(latestEducation)
    }

    // Calls the listener when a touch ends on the right compound drawable (index 2).
    @SuppressLint("ClickableViewAccessibility")
    fun TextView.setDrawableRightListener(
            listener: () -> Unit
    ) {
        // Marks the view clickable so it still counts as interactive now that touches are handled
        // by the listener below.
        isClickable = true
        // Example: with a 300 px wide view and a 24 px wide drawable, releasing at x ≥ 276 fires
        // the listener, while releasing at x = 200 does not. Only ACTION_UP is checked, and only
        // when a right drawable (index 2) exists.
        setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP && compoundDrawables[2] != null) {
                // x is relative to this view and width is the view's own width, so the hit area
                // is the last bounds.width() pixels of the view wherever its parent is placed.
                if (motionEvent.x >= (width - compoundDrawables[2].bounds.width())) {
                    listener()
                }
            }
            // Returning false leaves the event unconsumed, so the TextView's own touch handling
            // still runs after the listener.
            false
        }
    }

    /**
     * Forwards the request error to the base handleErrorRequest with an empty callback.
     */
    private fun showErrorRequest(errorRequest: ErrorRequest, needRetry: Boolean, isAdditionalInfo: Boolean) {
        handleErrorRequest(errorRequest) {}
    }

    /**
     * Forwards the error code to the base handleErrorGlobal with an empty callback.
     */
    private fun showErrorGlobal(errorCode: String, needRetry: Boolean, isAdditionalInfo: Boolean) {
        handleErrorGlobal(errorCode) {}
    }

    /**
     * Sending OnCreate from onResume, rather than only once, reloads the summary on first display
     * and again after each return from an edit screen.
     */
    override fun onResume() {
        super.onResume()
        userInfoSummaryViewModel.onEvent(BoUserInfoSummaryVM.Event.OnCreate)
    }
}
