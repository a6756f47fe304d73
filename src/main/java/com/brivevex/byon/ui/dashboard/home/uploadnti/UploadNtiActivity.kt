package com.brivevex.byon.ui.dashboard.home.uploadnti

import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.core.model.local.SelectionData
import com.brivevex.byon.core.model.remote.RequestSof
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.InvestmentApplyInquiry
import com.brivevex.byon.domain.model.Npwp
import com.brivevex.byon.domain.model.PersonalInformation
import com.brivevex.onemobileapp.R
import document.DocumentType
import document.NavigationMode
import documentupload.DocumentUploadFragment
import extensions.getParcelable
import investmentapply.InvestmentApplyFragment
import journey.JourneyType
import ktpaddress.KtpAddressFragment
import nationalid.NationalIdFragment
import npwp.DocumentTypeListFragment
import npwp.NpwpFragment
import personalinformation.AddressCallback
import personalinformation.PersonalInformationFragment
import sof.SofSelectionFragment
import sofselection.SofType
import utils.WindowUtils

class UploadNtiActivity : BaseToolbarActivity(), UploadNtiView {
    /**
     * Read from the intent on first access only; an absent extra yields a default
     * InvestmentApplyInquiry instead of null.
     */
    private val investmentApplyInquiry: InvestmentApplyInquiry by lazy {
        intent.getParcelable(
            ".investmentApplyData",
            InvestmentApplyInquiry::class.java
        )
            ?: InvestmentApplyInquiry()
    }
    private var backPressEnabled: Boolean = true
    /**
     * Stays "" until onInquiryLoaded runs, so showNationalIdUpload called earlier passes an empty
     * reference number.
     */
    private var referenceNumber: String = ""
    private val addressList = arrayListOf<SelectionData>()
    /**
     * Both stay "" until navigateToSection stores a code and value.
     */
    private var currentSection = ""
    private var currentValue: String = ""

    /**
     * Initializes the main UI scaffolding for NTI upload on activity creation.
     *
     * - Sets toolbar back navigation action.
     * - Adds the [InvestmentApplyFragment] as the initial screen.
     *
     */
    override fun setupViews() {
        // Routing the toolbar back through onBackPressed makes backPressEnabled and the status bar
        // handling apply to it as well.
        setToolbarBackAction {
            this.onBackPressed()
        }
        addFragmentWithRandomTag(
            InvestmentApplyFragment().apply {
                arguments = bundleOf(
                    ".investmentApplyData" to this@UploadNtiActivity.investmentApplyInquiry
                )
            }
        )
    }

    override fun showDocumentTypeList() {
        addFragmentWithRandomTag(
            DocumentTypeListFragment()
        )
    }

    override fun showSofAccountPicker(
        currencies: List<String?>,
        onSelect: (account: ResponseAccount) -> Unit
    ) {
        val requestSof = RequestSof(currencies, "IFT")
        val title = getString(R.string.choose_the_sof_account_investment)
        addFragmentWithRandomTag(
            SofSelectionFragment.create(
                type = SofType.NTI_REGISTER,
                sof = requestSof,
                title = title,
                journeyType = JourneyType.SID,
                onSelect = onSelect,
            )
        )
    }

    /**
     * Updates the internal state with inquiry response data and navigates to the correct document upload flow.
     *
     * - Stores the reference number from [response].
     * - If the [response] contains addresses, rebuilds the internal [addressList] from the addresses of [investmentApplyInquiry].
     * - Based on `code`, opens KTP, NPWP or Personal Information entry screen.
     * - Tracks analytics events depending on whether the flow is first-time upload or reupload.
     *
     * @param reupload `true` if the user is reuploading, otherwise `false` for first-time upload.
     * @param code Document code indicating which fragment to show, e.g. `"KTP"`, `"NPWP"`, `"PERSONALINFORMATION"`.
     * @param response Current [InvestmentApplyInquiry] data.
     * @param npwp Current [Npwp] data.
     */
    override fun onInquiryLoaded(
        reupload: Boolean,
        code: String,
        response: InvestmentApplyInquiry,
        npwp: Npwp
    ) {
        referenceNumber = response.referenceNumber
        // With no addresses in the response, addressList keeps whatever entries it held from an
        // earlier load.
        if (response.addresses.isNotEmpty()) {
            addressList.clear()
            investmentApplyInquiry.addresses.forEach { address ->
                addressList.add(
                    element = SelectionData(
                        address.referenceNumber,
                        address.street,
                        ""
                    )
                )
            }
        }
        // These are separate ifs matched exactly and case-sensitively; a code other than the three
        // opens no screen and tracks no event.
        if (code == "KTP") {
            showDocumentUpload(DocumentType.KTP)
            if (reupload) {
                analyticManager.trackEvent(analyticManager.eventKey.hitDocumentTaskListReuploadKtp.toEvent())
            } else {
                analyticManager.trackEvent(analyticManager.eventKey.hitDocumentTaskListKtp.toEvent())
            }
        }
        if (code == "NPWP") {
            addFragmentWithRandomTag(
                NpwpFragment().apply {
                    arguments = bundleOf(
                        ".npwpKey" to npwp,
                        ".numberKey" to this@UploadNtiActivity.referenceNumber
                    )
                }
            )
            if (reupload) {
                analyticManager.trackEvent(analyticManager.eventKey.hitDocumentTaskListReuploadNpwp.toEvent())
            } else {
                analyticManager.trackEvent(analyticManager.eventKey.hitDocumentTaskListNpwp.toEvent())
            }
        }
        if (code == "PERSONALINFORMATION") {
            // Only these four fields are carried over from the response into the fragment's data.
            val personalInformation = PersonalInformation(
                email = response.personalInformation.email,
                mobilePhone = response.personalInformation.mobilePhone,
                lastEducation = response.personalInformation.lastEducation,
                maritalStatus = response.personalInformation.maritalStatus,
            )
            addFragmentWithRandomTag(
                PersonalInformationFragment().apply {
                    // The reference number here is the one just stored from the response.
                    arguments = bundleOf(
                        ".personalReferenceNumber" to this@UploadNtiActivity.referenceNumber,
                        ".personalMailingAddress" to this@UploadNtiActivity.addressList,
                        ".personalInformationData" to personalInformation
                    )
                }
            )
            if (reupload) {
                analyticManager.trackEvent(analyticManager.eventKey.hitDocumentTaskListReuploadPersonalInfo.toEvent())
            } else {
                analyticManager.trackEvent(analyticManager.eventKey.hitDocumentTaskListPersonalInformation.toEvent())
            }
        }
    }

    override fun showDocumentUpload(docType: DocumentType) {
        addFragmentWithRandomTag(
            DocumentUploadFragment.newInstance(
                docType,
                NavigationMode.UPLOAD_NTI
            )
        )
    }

    override fun getCurrentValue(): String {
        return currentValue
    }

    /**
     * Stores the given section code and value, pops the back stack back to its first entry
     * unless the code is `RISKPROFILE`, and tracks the visit of the document task list.
     *
     * @param code A code that identifies the selected section.
     * @param value The value associated with the section code.
     */
    override fun navigateToSection(code: String, value: String) {
        val fragmentManager = supportFragmentManager
        currentSection = code
        currentValue = value
        // Needs at least one back stack entry, and is read even when the code is RISKPROFILE and
        // nothing is popped.
        val firstEntryId = fragmentManager.getBackStackEntryAt(0).id
        if (code != "RISKPROFILE") {
            // A flag of 0 leaves the first entry in place and pops only what sits above it; the
            // pop is queued and runs later.
            fragmentManager.popBackStack(firstEntryId, 0)
        }
        // Tracked for every code, RISKPROFILE included.
        analyticManager.trackScreen(analyticManager.eventKey.visitDocumentTaskList.toEvent())
    }

    override fun getCurrentSection(): String {
        return currentSection
    }

    override fun showKtpAddressSelection(addressCallback: AddressCallback) {
        addFragmentWithRandomTag(
            KtpAddressFragment().apply { callback = addressCallback }
        )
    }

    override fun showNationalIdUpload(image: String) {
        addFragmentWithRandomTag(
            NationalIdFragment().apply {
                arguments = bundleOf(
                    ".nationalIdentityCardImage" to image,
                    ".nationalIdentityReferenceNumber" to this@UploadNtiActivity.referenceNumber
                )
            }
        )
    }

    /**
     * Overrides the default back button behavior.
     *
     * Behavior:
     * - Checks if back press is allowed (via [backPressEnabled]).
     * - If the current fragment is [NationalIdFragment], calls `setToolbarVisible(false)` and resets the status bar.
     * - If the current fragment is [DocumentUploadFragment], calls `setToolbarVisible(true)` and applies the gray status bar color with a light status bar.
     * - Calls the parent `super.onBackPressed()` implementation if back press is enabled.
     */
    override fun onBackPressed() {
        if (backPressEnabled) {
            // Inspects the fragment being left, before super.onBackPressed removes it, and adjusts
            // the toolbar and status bar for the screen shown next.
            val fragment = supportFragmentManager.findFragmentById(R.id.base_frame_container)
            if (fragment is NationalIdFragment) {
                setToolbarVisible(false)
                WindowUtils.resetStatusBar(this, true)
            }
            if (fragment is DocumentUploadFragment) {
                setToolbarVisible(true)
                val grayColor = ContextCompat.getColor(this, R.color.gray_light)
                window?.apply {
                    WindowUtils.apply(
                        this,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                        grayColor
                    )
                }
                // Assigning replaces every other system UI visibility flag with the light status
                // bar flag alone.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            // Reached only when back is enabled; otherwise the press is dropped and neither the
            // toolbar nor the status bar changes.
            super.onBackPressed()
        }
    }

    /**
     * Sets whether back navigation is allowed.
     *
     * @param enabled `true` to allow back press, `false` to prevent it.
     */
    override fun setBackPressEnabled(enabled: Boolean) {
        backPressEnabled = enabled
    }

}
