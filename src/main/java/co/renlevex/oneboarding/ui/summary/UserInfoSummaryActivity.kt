/*
 * Shows a read-only summary of the applicant's data in four sections: personal details, additional
 * info, KTP address and domicile address. A statement checkbox gates the next button. setupForm
 * lays out views that are created lazily, and onResume sends OnCreate to UserInfoSummaryVM each
 * time the screen comes to the foreground. subscribeState then turns each state the view model
 * emits into a UI change: filling fields, hiding the domicile section, showing an error with an
 * optional retry event, or opening the next screen. Edit icons on three section headers open the
 * matching input screen in PageType.EDIT mode.
 */
package co.renlevex.oneboarding.ui.summary

import android.annotation.SuppressLint
import android.text.InputFilter
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.FormActivity
import co.renlevex.oneboarding.factory.AppViewModelFactory
import co.renlevex.oneboarding.ui.additional.AdditionalInfoActivity
import co.renlevex.oneboarding.ui.address.DomicileAddressActivity
import co.renlevex.oneboarding.ui.address.KtpAddressActivity
import co.renlevex.oneboarding.ui.occupation.UserInputOccupationActivity
import co.renlevex.oneboarding.ui.photo.NpwpPhotoIntroActivity
import co.renlevex.oneboarding.ui.signature.IntroSignatureActivity
import co.renlevex.oneboarding.util.Constant
import co.renlevex.oneboarding.util.ErrorRequest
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
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.internals.AnkoInternals

class UserInfoSummaryActivity : FormActivity() {
    /**
     * Resolved through AppViewModelFactory on first access, so the view model is scoped to this
     * activity's ViewModelStore and survives configuration changes; setupForm, subscribeState and
     * onResume all use this one instance.
     */
    private val userInfoSummaryViewModel by lazy {
        ViewModelProvider(this, AppViewModelFactory(this)).get(
            UserInfoSummaryVM::class.java
        )
    }

    /**
     * A plain gray View used as a horizontal rule; its 1 px height and full width come from the
     * layout params given in setupForm, not from the view itself.
     */
    private val aboutYouDivider by lazy {
        View(this).apply {
            backgroundColor = ContextCompat.getColor(context, R.color.gray)
        }
    }

    private val additionalInfoDivider by lazy {
        View(this).apply {
            backgroundColor = ContextCompat.getColor(context, R.color.gray)
        }
    }

    /**
     * Sits between the KTP and domicile sections and is hidden together with the domicile header
     * and field in hideDomicileAddress, so no stray rule remains when that section is gone.
     */
    private val ktpAddressDivider by lazy {
        View(this).apply {
            backgroundColor = ContextCompat.getColor(context, R.color.gray)
        }
    }

    /**
     * Unlike the other three section headers, this one gets no edit icon or touch listener, so the
     * identity fields cannot be reopened from here.
     */
    private val aboutYou by lazy {
        TextView(this).apply {
            text = getString(R.string.summary_about_you)
            setTextStyle(R.style.SubHeadlineText_Bold_Black)

        }
    }

    /**
     * Every OneTextField on this screen is display-only (showLine(false), allowEdit(false)); its
     * text arrives only through setText calls made by the state handlers below.
     */
    private val fieldFullName by lazy {
        OneTextField(this).apply {
            setHintTitle(getString(R.string.ob_name))
            showLine(false)
            allowEdit(false)
        }
    }

    private val fieldNIK by lazy {
        OneTextField(this).apply {
            setHintTitle(getString(R.string.ob_nik))
            showLine(false)
            allowEdit(false)
        }
    }

    private val fieldGender by lazy {
        OneTextField(this).apply {
            setHintTitle(getString(R.string.ob_your_gender))
            showLine(false)
            allowEdit(false)
        }
    }

    private val fieldMotherName by lazy {
        OneTextField(this).apply {
            setHintTitle(getString(R.string.ob_mother_maiden_name))
            showLine(false)
            allowEdit(false)
        }
    }

    private val fieldBirthDate by lazy {
        OneTextField(this).apply {
            setHintTitle(getString(R.string.ob_birthday))
            // This is the only field that calls removeOneTextFieldCharInputFilter before being
            // made read-only; the other identity fields keep whatever filters OneTextField sets by
            // default.
            removeOneTextFieldCharInputFilter()
            showLine(false)
            allowEdit(false)
        }
    }

    private val additionalInfo by lazy {
        TextView(this).apply {
            text = getString(R.string.user_info_summary_your_additional_info)
            setTextStyle(R.style.SubHeadlineText_Bold_Black)
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit, 0)
            // A tap released over the edit icon opens AdditionalInfoActivity with PageType.EDIT.
            // When the user comes back, onResume sends OnCreate again, which is the view model's
            // chance to emit the edited values.
            setDrawableRightListener {
                val pairs = AdditionalInfoActivity.withData(PageType.EDIT)
                AnkoInternals.internalStartActivity(this@UserInfoSummaryActivity, AdditionalInfoActivity::class.java, pairs)
            }
        }
    }

    private val fieldBirthPlace by lazy {
        OneTextField(this).apply {
            setHintTitle(getString(R.string.ob_your_birth_place))
            showLine(false)
            allowEdit(false)
        }
    }

    private val fieldMaritalStatus by lazy {
        OneTextField(this).apply {
            setHintTitle(getString(R.string.ob_your_marital))
            showLine(false)
            allowEdit(false)
        }
    }

    private val fieldReligion by lazy {
        OneTextField(this).apply {
            setHintTitle(getString(R.string.ob_your_religion))
            showLine(false)
            allowEdit(false)
        }
    }

    private val fieldLastEducation by lazy {
        OneTextField(this).apply {
            setHintTitle(getString(R.string.ob_last_education))
            showLine(false)
            allowEdit(false)
        }
    }

    /**
     * Same edit-icon pattern as additionalInfo, but it targets KtpAddressActivity.
     */
    private val ktpAddress by lazy {
        TextView(this).apply {
            text = getString(R.string.user_info_summary_your_ektp_address)
            setTextStyle(R.style.SubHeadlineText_Bold_Black)
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit, 0)
            setDrawableRightListener {
                val pairs = KtpAddressActivity.withData(PageType.EDIT)
                AnkoInternals.internalStartActivity(this@UserInfoSummaryActivity, KtpAddressActivity::class.java, pairs)
            }
        }
    }

    private val fieldKtpAddress by lazy {
        OneTextField(this).apply {
            inputType = InputType.TYPE_CLASS_TEXT
            // The filter list is reset to a single LengthFilter, so typed input into this field is
            // capped at Constant.SUM_ADDRESS_LENGTH_FIELD characters; multiline() lets a long
            // address wrap instead of being cut to one line.
            inputFilterResetFirst(
                arrayOf(
                    InputFilter.LengthFilter(
                        Constant.SUM_ADDRESS_LENGTH_FIELD
                    )
                )
            )
            setHintTitle(getString(R.string.user_info_summary_your_address_on_ektp_address))
            multiline()
            showLine(false)
            allowEdit(false)
        }
    }

    /**
     * Same edit-icon pattern, opening DomicileAddressActivity; hideDomicileAddress hides this
     * header when the view model emits HideDomicileAddress.
     */
    private val domicileAddress by lazy {
        TextView(this).apply {
            text = getString(R.string.user_info_summary_your_domicile_address)
            setTextStyle(R.style.SubHeadlineText_Bold_Black)
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit, 0)
            setDrawableRightListener {
                val pairs = DomicileAddressActivity.withData(PageType.EDIT)
                AnkoInternals.internalStartActivity(this@UserInfoSummaryActivity, DomicileAddressActivity::class.java, pairs)
            }
        }
    }

    private val fieldDomicileAddress by lazy {
        OneTextField(this).apply {
            inputType = InputType.TYPE_CLASS_TEXT
            inputFilterResetFirst(
                arrayOf(
                    InputFilter.LengthFilter(
                        Constant.SUM_ADDRESS_LENGTH_FIELD
                    )
                )
            )
            setHintTitle(getString(R.string.user_info_summary_your_current_domicile_address))
            multiline()
            showLine(false)
            allowEdit(false)
        }
    }

    /**
     * The button starts disabled in setupForm, and this listener is the only code here that
     * re-enables it: ticking the box enables next and unticking disables it again, so OnNextClick
     * can only be sent while the statement is checked.
     */
    private val fieldStatement by lazy {
        CheckBox(this).apply {
            text = getString(R.string.user_info_summary_check_box)
            buttonDrawable =
                ContextCompat.getDrawable(context, R.drawable.checkbox_selector_with_empty)
            setTextStyle(R.style.BodyText_Bold)
            setPadding(
                this.getDimensionPx(R.dimen.space_x2),
                this.getDimensionPx(R.dimen.space_x2),
                this.getDimensionPx(R.dimen.space_x2),
                this.getDimensionPx(R.dimen.space_x2)
            )
            setOnCheckedChangeListener { _, isChecked ->
                setNextEnabled(isChecked)
            }
        }
    }

    /**
     * Returns the simple class name, here "UserInfoSummaryActivity", as this page's identifier for
     * FormActivity.
     */
    override val urlPage: String get() {
        return this.javaClass.simpleName
    }

    /**
     * Fields appear in the order field() is called. Extra top spacing is applied only to each
     * section header and the first field under it; the remaining fields use the default spacing.
     */
    override fun setupForm(formView: FormViewGroup) {
        formView.composeForm {
            imgBack.setOnClickListener {
                onBackPressed()
            }

            title(getString(R.string.user_info_summary_title))
            subtitle(getString(R.string.ob_check_information))

            field(aboutYou, top = getDimensionPx(R.dimen.space_x3))
            field(fieldFullName, top = getDimensionPx(R.dimen.space_x3))
            field(fieldNIK)
            field(fieldGender)
            field(fieldMotherName)
            field(fieldBirthDate)
            // Width MATCH_PARENT and height 1 px turn the divider into a thin full-width line.
            field(
                aboutYouDivider,
                layParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
            )

            field(additionalInfo, top = getDimensionPx(R.dimen.space_x3))
            field(fieldBirthPlace, top = getDimensionPx(R.dimen.space_x3))
            field(fieldMaritalStatus)
            field(fieldReligion)
            field(fieldLastEducation)
            field(
                additionalInfoDivider,
                layParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
            )

            field(ktpAddress, top = getDimensionPx(R.dimen.space_x3))
            field(fieldKtpAddress, top = getDimensionPx(R.dimen.space_x3))
            field(
                ktpAddressDivider,
                layParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
            )

            field(domicileAddress, top = getDimensionPx(R.dimen.space_x3))
            field(fieldDomicileAddress, top = getDimensionPx(R.dimen.space_x3))
            field(fieldStatement)

            // setNextEnabled(false) runs while the button is being built, so the screen opens with
            // next disabled until the checkbox listener changes it. The clicked view goes to
            // preventTwoClick before the event is sent.
            buttonNext {
                setNextEnabled(false)
                text = getString(R.string.ob_next)
                setOnClickListener {
                    preventTwoClick(it)
                    userInfoSummaryViewModel.onEvent(UserInfoSummaryVM.Event.OnNextClick)
                }
                isAllCaps = false
            }
        }
    }

    /**
     * A null wrapper or a null eventIfNotHandled result skips the emission entirely. Each branch
     * below maps one state type to exactly one UI action.
     */
    override fun subscribeState() {
        userInfoSummaryViewModel.state.observe(this, Observer { stateWrapper ->
            stateWrapper?.eventIfNotHandled?.let { state ->
                when (state) {
                    is UserInfoSummaryVM.State.ShowLoading -> {
                        showLoading(state.isShow)
                    }
                    is UserInfoSummaryVM.State.ShowUserInfo -> {
                        handleUserInfo(
                            fullName = state.fullName,
                            nik = state.nik,
                            gender = state.gender,
                            motherName = state.motherName,
                            birthDate = state.birthDate
                        )
                    }
                    is UserInfoSummaryVM.State.ShowAdditionalInfo -> {
                        handleAdditionalInfo(
                            birthPlace = state.birthPlace,
                            maritalStatus = state.maritalStatus,
                            religion = state.religion,
                            lastEducation = state.lastEducation
                        )
                    }
                    is UserInfoSummaryVM.State.ShowKtpAddress -> {
                        // The KTP and domicile addresses arrive as separate states, so either
                        // field can be refreshed without touching the other sections.
                        fieldKtpAddress.setText(state.address)
                    }
                    is UserInfoSummaryVM.State.ShowErrorGlobal -> {
                        // Error states carry needRetry and isAdditionalInfo, which showErrorGlobal
                        // and showErrorRequest use to pick the retry event.
                        showErrorGlobal(state.errorCode, state.needRetry, state.isAdditionalInfo)
                    }
                    is UserInfoSummaryVM.State.ShowErrorRequest -> {
                        showErrorRequest(
                            state.errorRequest, state.needRetry, state.isAdditionalInfo
                        )
                    }
                    // The navigation states carry no data and open the target screen with no
                    // extras; which of the three screens follows is decided by the view model.
                    UserInfoSummaryVM.State.OpenInputDataOccupation -> {
                        AnkoInternals.internalStartActivity(this, UserInputOccupationActivity::class.java, emptyArray())
                    }
                    UserInfoSummaryVM.State.OpenSignature -> {
                        AnkoInternals.internalStartActivity(this, IntroSignatureActivity::class.java, emptyArray())
                    }
                    UserInfoSummaryVM.State.OpenNpwp -> {
                        AnkoInternals.internalStartActivity(this, NpwpPhotoIntroActivity::class.java, emptyArray())
                    }
                    is UserInfoSummaryVM.State.ShowDomicileAddress -> {
                        fieldDomicileAddress.setText(state.address)
                    }
                    UserInfoSummaryVM.State.HideDomicileAddress -> {
                        hideDomicileAddress()
                    }
                }
            }
        })
    }

    /**
     * Nullable values are passed straight to setText, so a missing value goes to the field as null
     * rather than being replaced here.
     */
    private fun handleUserInfo(
        fullName: String?,
        nik: String?,
        gender: String?,
        motherName: String?,
        birthDate: String?
    ) {
        fieldFullName.setText(fullName)
        fieldNIK.setText(nik)
        fieldGender.setText(gender)
        fieldMotherName.setText(motherName)
        fieldBirthDate.setText(birthDate)
    }

    private fun handleAdditionalInfo(
        birthPlace: String?,
        maritalStatus: String?,
        religion: String?,
        lastEducation: String?
    ) {
        fieldBirthPlace.setText(birthPlace)
        fieldMaritalStatus.setText(maritalStatus)
        fieldReligion.setText(religion)
        fieldLastEducation.setText(lastEducation)
    }

    /**
     * Hides the divider above the domicile section along with its header and field, so the KTP
     * address field becomes the last visible content before the checkbox.
     */
    private fun hideDomicileAddress() {
        ktpAddressDivider.gone()
        domicileAddress.gone()
        fieldDomicileAddress.gone()
    }

    /**
     * Defined as an extension inside the activity so the header views above can call it. The lint
     * warning is suppressed because the touch listener never calls performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun TextView.setDrawableRightListener(listener: () -> Unit) {
        isClickable = true
        setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    // compoundDrawables returns the drawables in the order left, top, right,
                    // bottom, so index 2 is the right (end) icon set by
                    // setCompoundDrawablesWithIntrinsicBounds.
                    val drawableRight = 2
                    // Touch released over the right compound drawable
                    if (compoundDrawables[drawableRight] != null && event.x >= width - compoundDrawables[drawableRight]!!.bounds.width()) {
                        listener.invoke()
                    }
                }
            }
            // Returning false leaves the touch unconsumed, so the TextView's normal touch handling
            // still runs after this check.
            false
        }
    }

    /**
     * handleErrorRequest comes from the base class. The lambda re-sends the cached additional-info
     * submission when isAdditionalInfo is true and the domicile submission otherwise, but only if
     * needRetry is set; with needRetry false, the lambda does nothing.
     */
    private fun showErrorRequest(
        errorRequest: ErrorRequest?, needRetry: Boolean, isAdditionalInfo: Boolean
    ) {
        handleErrorRequest(errorRequest) {
            if (needRetry) {
                if (isAdditionalInfo) {
                    userInfoSummaryViewModel.onEvent(UserInfoSummaryVM.Event.RetrySubmitCacheAdditionalInfo)
                } else {
                    userInfoSummaryViewModel.onEvent(UserInfoSummaryVM.Event.RetrySubmitCacheDomicileInfo)
                }
            }
        }
    }

    /**
     * Mirrors showErrorRequest but starts from an error code, so both error paths share the same
     * retry choice.
     */
    private fun showErrorGlobal(errorCode: String?, needRetry: Boolean, isAdditionalInfo: Boolean) {
        handleErrorGlobal(errorCode) {
            if (needRetry) {
                if (isAdditionalInfo) {
                    userInfoSummaryViewModel.onEvent(UserInfoSummaryVM.Event.RetrySubmitCacheAdditionalInfo)
                } else {
                    userInfoSummaryViewModel.onEvent(UserInfoSummaryVM.Event.RetrySubmitCacheDomicileInfo)
                }
            }
        }
    }

    /**
     * OnCreate is sent on every resume, not just the first, so the summary is requested again each
     * time the user returns from an edit screen or another activity.
     */
    override fun onResume() {
        super.onResume()
        userInfoSummaryViewModel.onEvent(UserInfoSummaryVM.Event.OnCreate)
    }
}
