/*
 * Shows a read-only summary of the user's onboarding answers, grouped into sections: personal
 * info, dream house, work, company address, finance, emergency contact and that contact's address.
 * Each section is a header plus non-editable OneTextField rows, built lazily and placed in the
 * form by setupForm. SummaryVM drives the screen. onResume sends OnCreate, and subscribeState
 * turns each state it receives into text updates, section visibility changes or the launch of
 * another activity. Headers with an edit icon open their edit screen in PageType.EDIT through
 * setDrawableRightListener. The Next button only sends OnNextClick, and any navigation after it
 * comes back as an Open… state.
 */
package co.renlevex.oneboarding.ui.summary

import android.text.InputFilter
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.FormActivity
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.model.LoanCalculator
import co.renlevex.oneboarding.model.OccupationInfo
import co.renlevex.oneboarding.ui.address.EmergencyContactAddressActivity
import co.renlevex.oneboarding.ui.address.UserCompanyAddressActivity
import co.renlevex.oneboarding.ui.calculator.LoanCalculatorActivity
import co.renlevex.oneboarding.ui.document.IntroDocumentActivity
import co.renlevex.oneboarding.ui.emergency.EmergencyContactActivity
import co.renlevex.oneboarding.ui.finance.FinanceInfoActivity
import co.renlevex.oneboarding.ui.finance.user.NoOccupationFinanceInfoActivity
import co.renlevex.oneboarding.ui.finance.user.UserFinanceInfoActivity
import co.renlevex.oneboarding.ui.occupation.EditOccupationActivity
import co.renlevex.oneboarding.ui.plan.SelectPlanActivity
import co.renlevex.oneboarding.ui.tnc.TncActivity
import co.renlevex.oneboarding.util.Constant
import co.renlevex.oneboarding.util.PageType
import co.renlevex.oneboarding.util.getDimensionPx
import co.renlevex.oneboarding.util.gone
import co.renlevex.oneboarding.util.setTextStyle
import co.renlevex.oneboarding.util.visible
import co.renlevex.oneboarding.widget.FormViewGroup
import co.renlevex.oneboarding.widget.OneTextField
import co.renlevex.oneboarding.widget.buttonNext
import co.renlevex.oneboarding.widget.composeForm
import co.renlevex.oneboarding.widget.field
import co.renlevex.oneboarding.widget.subtitle
import co.renlevex.oneboarding.widget.title
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.startActivity

class SummaryActivity : FormActivity() {

    /**
     * Resolves at runtime to the simple name of the instance's class, so it reads
     * "SummaryActivity" unless a subclass is running.
     */
    override val urlPage: String
        get() = javaClass.simpleName

    //region UI Element
    private val aboutYou: TextView by lazy { TextView(this).apply {
        // Like every view property here, this header is created on first access, which is when
        // setupForm passes it to field.
        text = getString(R.string.summary_about_you)
        setTextStyle(R.style.SubHeadlineText_Bold_Black)
    } }

    /**
     * Created eagerly with the activity, but attached to rvSummaryOccupation only in
     * handleShowSummaryOccupation, once occupation data arrives.
     */
    private val summaryOccupationAdapter = SummaryOccupationAdapter()
    private val rvSummaryOccupation: RecyclerView by lazy { RecyclerView(this) }

    /**
     * All value rows use showLine(false) and allowEdit(false), so they only display text. Changes
     * are made on the edit screens opened from the section headers.
     */
    private val fieldName: OneTextField by lazy { OneTextField(this).apply {
        setHintTitle(getString(R.string.ob_your_name))
        showLine(false)
        allowEdit(false)
    } }

    private val fieldEmail: OneTextField by lazy { OneTextField(this).apply {
        setHintTitle(getString(R.string.ob_your_email))
        setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        showLine(false)
        allowEdit(false)
    } }

    private val fieldPhoneNumber: OneTextField by lazy {
        OneTextField(this).apply {
            setHintTitle(getString(R.string.ob_your_phone))
            showLine(false)
            allowEdit(false)
        }
    }

    private val fieldMaritalStatus: OneTextField by lazy {
        OneTextField(this).apply {
            setHintTitle(getString(R.string.ob_your_marital))
            showLine(false)
            allowEdit(false)
        }
    }

    private val aboutWork: TextView by lazy { TextView(this).apply {
        text = getString(R.string.summary_about_work)
        setTextStyle(R.style.SubHeadlineText_Bold_Black)

        // The icon goes in the right slot, index 2 of compoundDrawables, which is the slot
        // setDrawableRightListener tests. disableEditOccupation clears it, so taps on this header
        // then do nothing.
        val img = R.drawable.ic_edit
        setCompoundDrawablesWithIntrinsicBounds(0, 0, img, 0)
        setDrawableRightListener {
            startActivity<EditOccupationActivity>()
        }
    } }

    private val aboutCompanyAddress: TextView by lazy { TextView(this).apply {
        text = getString(R.string.ob_your_company_address)
        setTextStyle(R.style.SubHeadlineText_Bold_Black)

        val img = R.drawable.ic_edit
        setCompoundDrawablesWithIntrinsicBounds(0, 0, img, 0)
        setDrawableRightListener {
            // withData returns an array that is spread into the Intent extras, with PageType.EDIT
            // marking this as an edit rather than a first entry.
            startActivity<UserCompanyAddressActivity>(
                *UserCompanyAddressActivity.withData(PageType.EDIT)
            )
        }
    } }

    private val fieldCompanyAddress:OneTextField by lazy { OneTextField(this).apply {
        setInputType(InputType.TYPE_CLASS_TEXT)
        // The length cap on the address text is Constant.SUM_ADDRESS_LENGTH_FIELD.
        inputFilterResetFirst(
            arrayOf(InputFilter.LengthFilter(Constant.SUM_ADDRESS_LENGTH_FIELD))
        )
        setHintTitle(getString(R.string.company_address))
        multiline()
        showLine(false)
        allowEdit(false)
    } }

    private val aboutFinancial: TextView by lazy { TextView(this).apply {
        text = getString(R.string.summary_about_financial)
        setTextStyle(R.style.SubHeadlineText_Bold_Black)
    } }

    private val fieldAccountPurpose: OneTextField by lazy {
        OneTextField(this).apply {
            setHintTitle(getString(R.string.your_account_purposes))
            showLine(false)
            allowEdit(false)
        }
    }

    private val fieldSourceOfFund: OneTextField by lazy {
        OneTextField(this).apply {
            setHintTitle(getString(R.string.your_source_of_fund))
            showLine(false)
            allowEdit(false)
        }
    }

    private val fieldIncome: OneTextField by lazy {
        OneTextField(this).apply {
            setHintTitle(getString(R.string.your_monthly_income))
            removeOneTextFieldCharInputFilter()
            showLine(false)
            allowEdit(false)
        }
    }

    private val fieldSpending: OneTextField by lazy {
        OneTextField(this).apply {
            setHintTitle(getString(R.string.ob_title_monthly_spending))
            removeOneTextFieldCharInputFilter()
            showLine(false)
            allowEdit(false)
        }
    }

    private val emergencyContact: TextView by lazy { TextView(this).apply {
        text = getString(R.string.summary_emergency_contact)
        setTextStyle(R.style.SubHeadlineText_Bold_Black)

        val img = R.drawable.ic_edit
        setCompoundDrawablesWithIntrinsicBounds(0, 0, img, 0)
        // The three contact fields are read at tap time, so the edit screen receives whatever
        // handleShowEmContact last wrote, or the fields' initial text if no ShowEmContact state
        // has arrived yet.
        setDrawableRightListener {
            startActivity<EmergencyContactActivity>(
                *EmergencyContactActivity.withData(
                    PageType.EDIT,
                    fieldContactName.getText(),
                    fieldContactPhoneNumber.getText(),
                    fieldRelationship.getText()
                )
            )
        }
    } }

    private val fieldContactName: OneTextField by lazy { OneTextField(this).apply {
        setHintTitle(getString(R.string.their_name))
        // Initial text that stays until handleShowEmContact overwrites it.
        setText("Contact Name")
        showLine(false)
        allowEdit(false)
    } }

    private val fieldRelationship: OneTextField by lazy {
        OneTextField(this).apply {
            setHintTitle(getString(R.string.summary_your_relationship))
            setText("")
            showLine(false)
            allowEdit(false)
        }
    }

    private val fieldContactPhoneNumber: OneTextField by lazy {
        OneTextField(this).apply {
            setHintTitle(getString(R.string.phone_number))
            // Initial value shown until handleShowEmContact replaces it.
            setText("08000000000000")
            showLine(false)
            allowEdit(false)
        }
    }

    private val fieldAddressKPR: OneTextField by lazy {
        OneTextField(this).apply {
            // Its text and visibility come from ShowEmAddressKpr through handleShowEmAddressKPR,
            // and hideEmc also hides it.
            setHintTitle(getString(R.string.ob_their_address))
            setText("")
            showLine(false)
            allowEdit(false)
        }
    }

    private val aboutEmergencyContactAddress: TextView by lazy { TextView(this).apply {
        text = getString(R.string.summary_emergency_contact_address)
        setTextStyle(R.style.SubHeadlineText_Bold_Black)

        val img = R.drawable.ic_edit
        setCompoundDrawablesWithIntrinsicBounds(0, 0, img, 0)
        setDrawableRightListener {
            startActivity<EmergencyContactAddressActivity>(
                *EmergencyContactAddressActivity.withData(PageType.EDIT)
            )
        }
    } }

    private val fieldContactAddress: OneTextField by lazy { OneTextField(this).apply {
        setInputType(InputType.TYPE_CLASS_TEXT)
        inputFilterResetFirst(
            arrayOf(InputFilter.LengthFilter(Constant.SUM_ADDRESS_LENGTH_FIELD))
        )
        // No hint title is set. The aboutEmergencyContactAddress header above it labels the row.
        setHintTitle("")
        multiline()
        showLine(false)
        allowEdit(false)
    } }

    private val aboutDreamHouse: TextView by lazy { TextView(this).apply {
        text = getString(R.string.summary_about_dream_house)
        setTextStyle(R.style.SubHeadlineText_Bold_Black)

        val img = R.drawable.ic_edit
        setCompoundDrawablesWithIntrinsicBounds(0, 0, img, 0)
        setDrawableRightListener {
            // Editing the dream-house data reopens LoanCalculatorActivity in PageType.EDIT.
            startActivity<LoanCalculatorActivity>(
                *LoanCalculatorActivity.withData(PageType.EDIT
                ))
        }
    } }

    private val fieldPropertyType: OneTextField by lazy { OneTextField(this).apply {
        setHintTitle(getString(R.string.ob_edit_property_type))
        showLine(false)
        allowEdit(false)
    } }

    private val fieldPropertyLocation: OneTextField by lazy { OneTextField(this).apply {
        setHintTitle(getString(R.string.ob_edit_property_location))
        showLine(false)
        allowEdit(false)
    } }

    private val fieldPropertyCost: OneTextField by lazy { OneTextField(this).apply {
        setHintTitle(getString(R.string.ob_edit_property_cost))
        showLine(false)
        allowEdit(false)
    } }

    private val fieldRequestPlatform: OneTextField by lazy { OneTextField(this).apply {
        setHintTitle(getString(R.string.ob_edit_requested_platform))
        showLine(false)
        allowEdit(false)
    } }

    private val fieldInstallmentPeriod: OneTextField by lazy { OneTextField(this).apply {
        setHintTitle(getString(R.string.ob_installment_period))
        showLine(false)
        allowEdit(false)
    } }

    //Divider
    private val companyAddressDivider: View by lazy { View(this).apply {
        // These three dividers are properties, unlike the anonymous ones in setupForm, so
        // hideCompanyAddress, hideEmcAddress and hideKpr can hide them along with their sections.
        backgroundColorResource = R.color.gray
    } }
    private val emcAddressDivider: View by lazy { View(this).apply {
        backgroundColorResource = R.color.gray
    } }
    private val dreamHouseDivider: View by lazy { View(this).apply {
        backgroundColorResource = R.color.gray
    } }
    //endregion

    private val summaryViewModel: SummaryVM by lazy {
        // Created on first use, from subscribeState, onResume or the Next button's click.
        getViewModel<SummaryVM>()
    }

    override fun setupForm(formView: FormViewGroup) {
        // Sections are added in this order: about you, dream house, work, company address,
        // finance, emergency contact and emergency contact address. A header and its first row get
        // the space_x3 top margin, and later rows in the same section use field's default.
        formView.composeForm {
            // The back arrow behaves like the system back button.
            imgBack.setOnClickListener { onBackPressed() }

            title(getString(R.string.summary_title))
            subtitle(getString(R.string.summary_subtitle))

            field(aboutYou, top = getDimensionPx(R.dimen.space_x7))
            field(fieldName, top = getDimensionPx(R.dimen.space_x3))
            field(fieldEmail)
            field(fieldPhoneNumber)
            field(fieldMaritalStatus)

            // This 1-px divider has no property referencing it, so no hide method can remove it.
            // It stays visible whatever sections the VM hides.
            field(
                View(context).apply { backgroundColorResource = R.color.gray },
                layParams = ConstraintLayout.LayoutParams(MATCH_PARENT, 1)
            )

            field(aboutDreamHouse, top = getDimensionPx(R.dimen.space_x3))
            field(fieldPropertyType, top = getDimensionPx(R.dimen.space_x3))
            field(fieldPropertyLocation)
            field(fieldPropertyCost)
            field(fieldRequestPlatform)
            field(fieldInstallmentPeriod)
            field(dreamHouseDivider, layParams = ConstraintLayout.LayoutParams(MATCH_PARENT, 1))

            field(aboutWork, top = getDimensionPx(R.dimen.space_x3))
            // The work section is a list rather than fixed rows, and it is filled from
            // OccupationInfo by the adapter.
            field(rvSummaryOccupation, top = getDimensionPx(R.dimen.space_x3))
            field(
                View(context).apply { backgroundColorResource = R.color.gray },
                layParams = ConstraintLayout.LayoutParams(MATCH_PARENT, 1)
            )

            field(aboutCompanyAddress, top = getDimensionPx(R.dimen.space_x3))
            field(fieldCompanyAddress, top = getDimensionPx(R.dimen.space_x3))
            field(companyAddressDivider, layParams = ConstraintLayout.LayoutParams(MATCH_PARENT, 1))

            // Unlike the other headers, this one also gets a right margin of space_x3.
            field(
                aboutFinancial,
                top = getDimensionPx(R.dimen.space_x3),
                right = getDimensionPx(R.dimen.space_x3)
            )
            field(fieldAccountPurpose, top = getDimensionPx(R.dimen.space_x3))
            field(fieldSourceOfFund)
            field(fieldIncome)
            field(fieldSpending)

            field(
                View(context).apply { backgroundColorResource = R.color.gray },
                layParams = ConstraintLayout.LayoutParams(MATCH_PARENT, 1)
            )
            field(emergencyContact, top = getDimensionPx(R.dimen.space_x3))
            field(fieldContactName, top = getDimensionPx(R.dimen.space_x3))
            field(fieldRelationship)
            field(fieldContactPhoneNumber)
            field(fieldAddressKPR)
            field(emcAddressDivider, layParams = ConstraintLayout.LayoutParams(MATCH_PARENT, 1))

            field(
                aboutEmergencyContactAddress,
                top = getDimensionPx(R.dimen.space_x3)
            )
            field(fieldContactAddress)

            buttonNext {
                text = getString(R.string.ob_next)
                setOnClickListener {
                    // The click does not navigate by itself. The screen moves on only when the VM
                    // answers with one of the Open… states handled in subscribeState.
                    summaryViewModel.onEvent(SummaryVM.Event.OnNextClick)
                }

                // Keeps the button label in the string's own casing instead of the platform's
                // all-caps button style.
                isAllCaps = false
            }
        }
    }

    override fun subscribeState() {
        // Observes with this activity as the lifecycle owner. A null wrapper, or a null from
        // getEventIfNotHandled, is skipped, so only wrappers that yield an event are rendered.
        // States without data are matched as objects, and states with data are matched with is.
        summaryViewModel.state.observe(this, Observer { stateWrapper ->
            stateWrapper?.getEventIfNotHandled()?.let { state ->
                when(state) {
                    is SummaryVM.State.ShowLoading -> showLoading(state.isShow)
                    is SummaryVM.State.ShowUserInfo -> handleShowUserInfo(state.name, state.email, state.phone)
                    is SummaryVM.State.ShowOccupationInfo -> handleShowSummaryOccupation(state.occupationInfo)
                    is SummaryVM.State.SetDreamHouseData -> handleShowRequestLoanKPR(state.loan)
                    is SummaryVM.State.ShowEmContact -> handleShowEmContact(state.name, state.phone, state.relationship)
                    is SummaryVM.State.ShowEmAddressKpr -> handleShowEmAddressKPR(state.address, state.isShow)
                    is SummaryVM.State.ShowEmContactAddress -> handleShowEmAddress(state.address)
                    is SummaryVM.State.ShowFinanceInfo ->
                        handleFinanceInfo(state.source, state.income, state.purpose, state.monthlyTransaction)
                    is SummaryVM.State.ShowCompanyAddress -> handleShowCompanyAddress(state.address)
                    // The hide handlers only set views to gone. Nothing here shows those views
                    // again, except hideKpr(false), handleShowMaritalStatus and
                    // handleShowEmAddressKPR for their own rows.
                    SummaryVM.State.HideEmc -> hideEmc()
                    SummaryVM.State.HideEmcAddress -> hideEmcAddress()
                    is SummaryVM.State.HideDreamHouse -> hideKpr(state.isHide)
                    SummaryVM.State.HideFinanceInfo -> hideFinance()
                    SummaryVM.State.OpenIncomeDocument -> openIncomeDocument()
                    SummaryVM.State.OpenNoOccupationFinanceInfo -> openNoOccupationInfo()
                    SummaryVM.State.OpenUserFinanceInfo -> openUserFinanceInfo()
                    SummaryVM.State.DisableEditOccupation -> disableEditOccupation()
                    SummaryVM.State.HideCompanyAddress -> hideCompanyAddress()
                    SummaryVM.State.OpenSelectPlan -> openSelectPlan()
                    SummaryVM.State.OpenTnc -> openTnc()
                    is SummaryVM.State.SetMaritalStatus -> handleShowMaritalStatus(state.isShow, state.value)
                }
            }
        })
    }

    /**
     * The text is set before the visibility decision, so a hidden row still holds the latest
     * value.
     */
    private fun handleShowMaritalStatus(show: Boolean, value: String) {
        fieldMaritalStatus.apply {
            setText(value)

            if (show) visible() else gone()
        }
    }

    private fun openTnc() {
        startActivity<TncActivity>()
    }

    /**
     * Hides the header and all four contact rows. The divider after this section,
     * emcAddressDivider, is left to hideEmcAddress.
     */
    private fun hideEmc() {
        emergencyContact.gone()
        fieldContactName.gone()
        fieldRelationship.gone()
        fieldContactPhoneNumber.gone()
        fieldAddressKPR.gone()
    }

    private fun hideEmcAddress() {
        aboutEmergencyContactAddress.gone()
        fieldContactAddress.gone()
        emcAddressDivider.gone()
    }

    /**
     * Only the header and the income row are hidden here. The account purpose, source of fund and
     * spending rows are hidden individually by handleFinanceInfo when their values are blank.
     */
    private fun hideFinance() {
        aboutFinancial.gone()

        fieldIncome.gone()
    }

    /**
     * One flag drives the header, the five rows and the divider. For example, HideDreamHouse(true)
     * sets all seven to gone, and HideDreamHouse(false) makes all seven visible again.
     */
    private fun hideKpr(hide: Boolean) {
        aboutDreamHouse.apply { if (hide) gone() else visible() }
        fieldPropertyType.apply { if (hide) gone() else visible() }
        fieldPropertyLocation.apply { if (hide) gone() else visible() }
        fieldPropertyCost.apply { if (hide) gone() else visible() }
        fieldRequestPlatform.apply { if (hide) gone() else visible() }
        fieldInstallmentPeriod.apply { if (hide) gone() else visible() }
        dreamHouseDivider.apply { if (hide) gone() else visible() }
    }

    private fun openSelectPlan() {
        startActivity<SelectPlanActivity>()
    }

    private fun openIncomeDocument() {
        startActivity<IntroDocumentActivity>()
    }

    /**
     * Both finance targets receive FinanceInfoActivity.withData(PageType.EDIT), although they are
     * different activity classes.
     */
    private fun openNoOccupationInfo() {
        startActivity<NoOccupationFinanceInfoActivity>(
            *FinanceInfoActivity.withData(PageType.EDIT)
        )
    }

    private fun openUserFinanceInfo() {
        startActivity<UserFinanceInfoActivity>(
            *FinanceInfoActivity.withData(PageType.EDIT)
        )
    }

    /**
     * Clears every compound drawable, including the edit icon. The touch listener from
     * setDrawableRightListener stays attached, but compoundDrawables[2] is then null, so its run
     * block is skipped and EditOccupationActivity can no longer be opened.
     */
    private fun disableEditOccupation() {
        aboutWork.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    /**
     * All three views of the section are hidden, including its named divider.
     */
    private fun hideCompanyAddress() {
        aboutCompanyAddress.visibility = View.GONE
        fieldCompanyAddress.visibility = View.GONE
        companyAddressDivider.visibility = View.GONE
    }

    private fun handleShowCompanyAddress(address: String) {
        fieldCompanyAddress.setText(address)
    }

    private fun handleFinanceInfo(
        source: String,
        income: String,
        purpose: String,
        monthlyTransaction: String
    ) {
        // All four texts are written first, and each blank value then hides its own row.
        fieldSourceOfFund.setText(source)
        fieldIncome.setText(income)
        fieldAccountPurpose.setText(purpose)
        fieldSpending.setText(monthlyTransaction)

        // A non-blank value never makes a row visible again. For example, if income arrives as ""
        // the income row goes gone, and a later emission with a non-blank income updates the text
        // but leaves the row hidden.
        if (source.isBlank()) fieldSourceOfFund.visibility = View.GONE
        if (income.isBlank()) fieldIncome.visibility = View.GONE
        if (purpose.isBlank()) fieldAccountPurpose.visibility = View.GONE
        if (monthlyTransaction.isBlank()) fieldSpending.visibility = View.GONE
    }

    private fun handleShowEmAddress(address: String) {
        fieldContactAddress.setText(address)
    }

    private fun handleShowSummaryOccupation(occupationInfo: OccupationInfo) {
        // Each emission reassigns the adapter and creates a new LinearLayoutManager before handing
        // over the data.
        rvSummaryOccupation.apply {
            adapter = summaryOccupationAdapter
            layoutManager = LinearLayoutManager(this@SummaryActivity)
        }
        summaryOccupationAdapter.occupationInfo = occupationInfo
    }

    private fun handleShowUserInfo(name: String, email: String, phone: String) {
        fieldName.setText(name)
        fieldEmail.setText(email)
        fieldPhoneNumber.setText(phone)
    }

    private fun handleShowRequestLoanKPR(loan: LoanCalculator) {
        // Each row is written only when its source value is non-blank, so a blank value keeps the
        // row's previous text. The blank check and the displayed text can differ: the type and
        // period rows test title but show displayTitle, and the cost rows test the raw cost but
        // show its …Text form.
        if (loan.propertyType.title.isNotBlank()) fieldPropertyType.setText(loan.propertyType.displayTitle)
        if (loan.propertyLocated.isNotBlank()) fieldPropertyLocation.setText(loan.propertyLocated)
        if (loan.propertyCost.isNotBlank()) fieldPropertyCost.setText(loan.propertyCostText)
        if (loan.platformCost.isNotBlank()) fieldRequestPlatform.setText(loan.platformCostText)
        if (loan.period.title.isNotBlank()) fieldInstallmentPeriod.setText(loan.period.displayTitle)
    }

    private fun handleShowEmContact(name: String, phone: String, relationship: String) {
        // These three values are also what the emergency contact header passes to
        // EmergencyContactActivity when its edit icon is tapped.
        fieldContactName.setText(name)
        fieldContactPhoneNumber.setText(phone)
        fieldRelationship.setText(relationship)
    }

    private fun handleShowEmAddressKPR(address: String, show: Boolean) {
        fieldAddressKPR.apply {
            // Same pattern as handleShowMaritalStatus: the text is set whether or not the row is
            // then shown.
            setText(address)

            if (show) visible() else gone()
        }
    }

    /**
     * Declared as a member extension, so it can be called only on TextViews inside this activity.
     * aboutWork, aboutCompanyAddress, emergencyContact, aboutEmergencyContactAddress and
     * aboutDreamHouse use it.
     */
    fun TextView.setDrawableRightListener(listener: () -> Unit) {
        // make drawables clickable
        isClickable = true

        // set touch listener on this text view
        setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                // Only ACTION_UP is checked, so the listener runs once per finished tap rather
                // than on press or drag.
                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        // check if right drawable was touched
                        compoundDrawables[2]?.run {
                            // A tap counts when its x in this view is at or beyond the drawable's
                            // width back from the view's right edge. For example, with width = 1000
                            // and a 48-px-wide drawable, any x of 952 or more fires the listener.
                            // The y position is not checked.
                            val tappedX = event.x >= width - bounds.width()
                            if (tappedX) listener()
                        }
                    }
                }

                // Returning false leaves the event unconsumed, so the TextView's own touch
                // handling still runs after this check.
                return false
            }

        })
    }

    override fun onResume() {
        super.onResume()
        // OnCreate is sent on every resume, not only on first launch. The summary is therefore
        // requested again each time the user comes back from an edit screen opened here.
        summaryViewModel.onEvent(SummaryVM.Event.OnCreate)
    }
}
