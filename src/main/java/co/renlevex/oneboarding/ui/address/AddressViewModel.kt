/*
 * Drives a step-by-step address form in which each dropdown level (province, city, district,
 * sub-district, postal code) is fetched from the address search use case using the answers chosen
 * above it, followed by free-text rows for address, RT, RW and telephone. The view sends Event
 * objects to onEventReceived and observes State values on state. Every change to the ordered row
 * list _listFormData is mirrored to the view through ShowNextQuestion, ShowAnswer or UpdateAnswer.
 * Picking a dropdown value cuts off the rows below it and requests the next level. Subclasses
 * supply starting values in loadInitialData, choose the optional rows, and decide in handleNext
 * what follows once validation passes and setAddressInfo has stored the address under addressType.
 */
package co.renlevex.oneboarding.ui.address

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.base.FormData
import co.renlevex.oneboarding.domain.CacheBoFinancialInfoUseCase
import co.renlevex.oneboarding.domain.CacheUserCompanyInfoUseCase
import co.renlevex.oneboarding.domain.PostEmergencyContactUseCase
import co.renlevex.oneboarding.domain.PostSearchAddressUseCase
import co.renlevex.oneboarding.domain.local.BaseLocalDataSource
import co.renlevex.oneboarding.model.BoInfoData
import co.renlevex.oneboarding.model.KtpData
import co.renlevex.oneboarding.model.KtpInfo
import co.renlevex.oneboarding.model.Option
import co.renlevex.oneboarding.model.request.RequestSearchAddress
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.ui.search.DisplayableData
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.LocalCache
import co.renlevex.oneboarding.util.StateWrapper
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SSearchPostalCode
import co.renlevex.oneboarding.widget.OneTextField

import kotlinx.coroutines.launch

/**
 * The three public use cases and localDataSource are exposed so subclasses can use them in
 * loadInitialData and handleNext; searchAddress is used only by requestAddress.
 */
abstract class AddressViewModel constructor(
    private val searchAddress: PostSearchAddressUseCase,
    val companyInfo: CacheUserCompanyInfoUseCase,
    val boFinanceInfoUseCase: CacheBoFinancialInfoUseCase,
    val emergency: PostEmergencyContactUseCase,
    val localDataSource: BaseLocalDataSource
) : BaseViewModel() {

    /**
     * Each RC value equals the number of rows _listFormData holds once that level's row is added,
     * so the same constants serve as request codes and as size checks. The string constants are
     * the tags of the free-text rows, which lets validation tell them apart from the TagAddress
     * tags of dropdown rows.
     */
    companion object {
        const val RC_PROVINCE = 1
        const val RC_CITY = 2
        const val RC_DISTRICT = 3
        const val RC_SUB_DISTRICT = 4
        const val RC_POSTAL_CODE = 5
        const val ADDRESS_FIELD = "address field"
        const val RW_FIELD = "rw field"
        const val RT_FIELD = "rt field"
        const val TELEPHONE_FIELD = "telephone field"
    }

    /**
     * Persisted through LocalCache under ".boInfo", with BoInfoData() as the default; it is
     * written only by the BOKTP branch of setAddressInfo.
     */
    private var boInfo: BoInfoData by LocalCache(".boInfo", BoInfoData())

    /**
     * Inputs from the view: OnSearchResult carries back the requestCode that OpenSearch sent out,
     * and the text events carry the full current value of their field.
     */
    sealed class Event {
        object Retry : Event()
        data class OnCreate(val data: KtpData) : Event()
        data class OnClickNext(val listForm: List<FormData>) : Event()
        data class OnClickField(val formData: FormData) : Event()
        data class OnSearchResult(val requestCode: Int, val position: Int, val listForm: List<FormData>) : Event()
        data class OnDomicileAddressChanged(val isSame: Boolean) : Event()
        data class OnAddressChanged(val address: String) : Event()
        data class OnRTChanged(val rt: String) : Event()
        data class OnRWChanged(val rw: String) : Event()
        data class OnTelephoneChanged(val telephone: String) : Event()
    }

    /**
     * Outputs to the view, each wrapped in StateWrapper before it is posted; ShowErrorFormData
     * passes "EMPTY" as value when a field has no usable input, or the entered value otherwise.
     */
    sealed class State {
        data class ShowNextQuestion(val formData: FormData) : State()
        data class UpdateAnswer(val listForm: List<FormData>) : State()
        data class ShowAnswer(val formData: FormData) : State()
        data class OpenSearch(val requestCode: Int, val hintTitle: String, val hintField: String, val listData: List<DisplayableData>) :
            State()

        data class ShowLoading(val isShow: Boolean) : State()
        data class SetCheckBox(val isChecked: Boolean) : State()
        data class EnableNext(val isEnabled: Boolean) : State()
        object OpenNextPage : State()
        object OpenDomicileAddress : State()
        object OpenDeliveryAddressPage : State()
        data class ShowErrorGlobal(val errorCode: String, val needRetry: Boolean) : State()
        data class ShowErrorRequest(val errorRequest: ErrorRequest, val needRetry: Boolean) :
            State()

        object OpenEmergencyContact : State()
        data class ShowErrorFormData(val formData: FormData, val addressType: String, val value: String, val fieldName: String): State()
        data class UpdateListAfterValidate(val listForm: List<FormData>) : State()

        object OpenNpwpPage : State()

    }

    /**
     * _state and mutableState refer to the same LiveData; subclasses post through either one,
     * while outside code only reads state.
     */
    protected val _state = MutableLiveData<StateWrapper<State>>()
    protected val mutableState: MutableLiveData<StateWrapper<State>>
        get() = _state
    val state: LiveData<StateWrapper<State>>
        get() = _state

    /**
     * Rows in display order: the dropdown levels first, with the row for level n at index n - 1,
     * then RT and RW when showRTAndRW is set, then address, then telephone when showTelephone is
     * set.
     */
    private var _listFormData: MutableList<FormData> = mutableListOf()

    /**
     * Placeholder until the first field click; its empty-string tag is not a TagAddress, so a
     * search result that arrives before any click is ignored by handleSearchResult.
     */
    private var _currentFormData = FormData(tag = "", type = OneTextField.FieldType.DROP_DOWN, inputType = 1)
    var mKtpData: KtpData = KtpData()

    /**
     * Current answers for each level and text field; subclasses may prefill them in
     * loadInitialData, and a dropdown choice clears every level below it.
     */
    var _province = ""
    var _city = ""
    var _district = ""
    var _subdistrict = ""
    var _postalCode = ""
    var _address = ""
    var _rt = ""
    var _rw = ""
    var _phoneNumber = ""

    var isAddressSameAsDomicile = false
    /**
     * The level of the most recent address request, which handleRetry repeats after a failure.
     */
    private var _lastStateRC: Int = RC_PROVINCE

    fun onEventReceived(event: Event) {
        when (event) {
            is Event.OnCreate -> {
                handleOnCreate(event.data)
            }
            is Event.OnClickField -> handleOnClickField(event.formData)
            is Event.OnSearchResult -> handleSearchResult(
                event.requestCode,
                event.position,
                event.listForm
            )
            is Event.OnClickNext -> {
                processNext(event.listForm)
            }
            is Event.OnDomicileAddressChanged -> handleDomicileAddressChanged(event.isSame)
            is Event.OnAddressChanged -> handleAddressChanged(event.address)
            is Event.OnRTChanged -> handleRTChanged(event.rt)
            is Event.OnRWChanged -> handleRWChanged(event.rw)
            is Event.Retry -> handleRetry()
            is Event.OnTelephoneChanged -> handleTelephoneChanged(event.telephone)
        }
    }

    /**
     * Stores the flag in userInfo so that handleOnCreate can restore the checkbox when the form
     * opens again.
     */
    private fun handleDomicileAddressChanged(same: Boolean) {
        isAddressSameAsDomicile = same
        localDataSource.userInfo = localDataSource.userInfo.copy(isAddressSameAsDomicile = isAddressSameAsDomicile)
    }

    private fun handleTelephoneChanged(telephone: String) {
        _phoneNumber = telephone
        updateInputData(TELEPHONE_FIELD, _phoneNumber)
    }

    private fun handleAddressChanged(address: String) {
        _address = address
        updateInputData(ADDRESS_FIELD, _address)
    }

    private fun handleRTChanged(rt: String) {
        _rt = rt
        updateInputData(RT_FIELD, _rt)
    }

    private fun handleRWChanged(rw: String) {
        _rw = rw
        updateInputData(RW_FIELD, _rw)
    }

    /**
     * Precondition: a row tagged with field must already be in _listFormData, because first throws
     * when nothing matches. Rewriting a row with the same text is skipped, so the view gets
     * ShowAnswer only on a real change.
     */
    private fun updateInputData(field: String, value: String) {
        val element = _listFormData.first { it.tag == field }
        val newData = element.copy(
            optionAnswer = Option(title = value),
            errorText = ""
        )

        val idx = _listFormData.indexOf(element)

        if (idx == -1) return

        if (isExistAnswer(idx, newData)) return

        _listFormData[idx] = newData
        mutableState.value = StateWrapper(State.ShowAnswer(newData))
    }

    /**
     * The position indexes the option list of the row that was clicked last, not the row list.
     * Choosing the value a row already holds returns early without reloading. For example,
     * choosing a city (RC_CITY = 2) keeps rows 0 and 1, clears district, sub-district and postal
     * code, and lets loadDistricts append a third row.
     */
    private fun handleSearchResult(requestCode: Int, position: Int, listForm: List<FormData>) =
        launch {
            val option = (_currentFormData.tag as? TagAddress)?.listOption?.get(position) ?: return@launch
            val newData = _currentFormData.copy(optionAnswer = option, errorText = "")
            // The index comes from the list the view passes in but is applied to _listFormData, so
            // both lists must keep the same order.
            val idx = listForm.indexOf(_currentFormData)
            if (isExistAnswer(idx, newData)) return@launch
            _address = "" // reset address

            _listFormData[idx] = newData
            mutableState.value = StateWrapper(State.ShowAnswer(newData))
            mutableState.value = StateWrapper(State.ShowLoading(true))
            when (requestCode) {
                RC_PROVINCE -> {
                    _province = option.title
                    // Keeping only the first requestCode rows drops every lower level and all text
                    // rows, so they are rebuilt fresh for the new parent value.
                    _listFormData = _listFormData.subList(0, 1)
                    _city = ""
                    _district = ""
                    _subdistrict = ""
                    _postalCode = ""
                    loadCities()
                }
                RC_CITY -> {
                    _city = option.title
                    _listFormData = _listFormData.subList(0, 2)
                    _district = ""
                    _subdistrict = ""
                    _postalCode = ""
                    loadDistricts()
                }
                RC_DISTRICT -> {
                    _district = option.title
                    _listFormData = _listFormData.subList(0, 3)
                    _subdistrict = ""
                    _postalCode = ""
                    loadSubDistricts()
                }
                RC_SUB_DISTRICT -> {
                    _subdistrict = option.title
                    _listFormData = _listFormData.subList(0, 4)
                    _postalCode = ""
                    loadPostalCodes()
                }
                // The postal code is the last level, so instead of another request the free-text
                // rows are appended in display order: RT, RW, address, telephone.
                RC_POSTAL_CODE -> {
                    _postalCode = option.title
                    if (showRTAndRW) {
                        loadRTManual()
                        loadRWManual()
                    }
                    loadAddressManual()
                    if (showTelephone) loadTelephoneManual()
                }
            }
            // With _address empty, ADDRESS_FIELD validation fails until the user types the street
            // address again after any dropdown change.
            _address = ""
            // UpdateAnswer sends the whole truncated and extended list, so the view can drop rows
            // that were cut off above.
            mutableState.value = StateWrapper(State.UpdateAnswer(_listFormData))
            mutableState.value = StateWrapper(State.ShowLoading(false))
        }

    private fun loadAddressManual() {
        val manualData = FormData(
            hintTitle = "",
            hintField = "",
            optionAnswer = Option(title = _address),
            tag = ADDRESS_FIELD,
            type = OneTextField.FieldType.TEXT,
            inputType = 1
        )
        _listFormData.add(manualData)
        _state.value = StateWrapper(State.ShowNextQuestion(manualData))
    }

    /**
     * Telephone input is capped at 13 characters here; validation adds a minimum of 10.
     */
    private fun loadTelephoneManual() {
        val manualData = FormData(
            hintTitle = "",
            hintField = "",
            optionAnswer = Option(title = _phoneNumber),
            tag = TELEPHONE_FIELD,
            maxInputLength = 13,
            type = OneTextField.FieldType.TEXT,
            inputType = 3
        )
        _listFormData.add(manualData)
        _state.value = StateWrapper(State.ShowNextQuestion(manualData))
    }

    /**
     * RT and RW are capped at three characters; values such as "0" and "00" are still rejected
     * later in validation.
     */
    private fun loadRTManual() {
        val manualData = FormData(
            hintTitle = "",
            hintField = "",
            optionAnswer = Option(title = _rt),
            tag = RT_FIELD,
            maxInputLength = 3,
            type = OneTextField.FieldType.TEXT,
            inputType = 0
        )
        _listFormData.add(manualData)
        _state.value = StateWrapper(State.ShowNextQuestion(manualData))
    }

    private fun loadRWManual() {
        val manualData = FormData(
            hintTitle = "",
            hintField = "",
            optionAnswer = Option(title = _rw),
            tag = RW_FIELD,
            maxInputLength = 3,
            type = OneTextField.FieldType.TEXT,
            inputType = 0
        )
        _listFormData.add(manualData)
        _state.value = StateWrapper(State.ShowNextQuestion(manualData))
    }

    /**
     * Precondition: only dropdown rows may be clicked, because the tag is cast to TagAddress
     * without a check. Remembering the row lets handleSearchResult find which option list the
     * chosen position refers to.
     */
    private fun handleOnClickField(formData: FormData) {
        _currentFormData = formData
        val addressTag = formData.tag as TagAddress
        val hintTitle = formData.hintTitle
        val hintField = formData.hintField
        _state.value =
            StateWrapper(State.OpenSearch(addressTag.requestCode, hintTitle, hintField, addressTag.listOption))
    }

    abstract fun loadInitialData()

    /**
     * loadInitialData runs before loadProvinces because each level's row is prefilled from
     * _province, _city and so on. When a province is already known, every level and the free-text
     * rows are rebuilt from the stored values, stopping at the first request that fails.
     */
    private fun handleOnCreate(dataKtp: KtpData) = launch {
        mutableState.value = StateWrapper(State.ShowLoading(true))
        mKtpData = dataKtp
        isAddressSameAsDomicile = localDataSource.userInfo.isAddressSameAsDomicile
        mutableState.value = StateWrapper(State.SetCheckBox(isAddressSameAsDomicile))
        loadInitialData()
        loadProvinces()
        if (!_province.isNullOrEmpty() && _listFormData.size >= RC_PROVINCE) {
            loadAddressHierarchy()
            if (_listFormData.size < RC_POSTAL_CODE) {
                mutableState.value = StateWrapper(State.ShowLoading(false))
                return@launch
            }
            if (showRTAndRW) {
                loadRTManual()
                loadRWManual()
            }
            loadAddressManual()
            if (showTelephone) loadTelephoneManual()
        }
        mutableState.value = StateWrapper(State.ShowLoading(false))
    }

    /**
     * A failed request adds no row, so the list size shows how far loading got. For example, if
     * loadDistricts fails, the size stays 2, is below RC_DISTRICT, and the deeper levels are
     * skipped.
     */
    private suspend fun loadAddressHierarchy() {
        loadCities()
        if (_listFormData.size < RC_CITY) return
        loadDistricts()
        if (_listFormData.size < RC_DISTRICT) return
        loadSubDistricts()
        if (_listFormData.size < RC_SUB_DISTRICT) return
        loadPostalCodes()
    }

    private suspend fun loadProvinces() {
        requestAddress()
    }

    private suspend fun loadCities() {
        requestAddress(_province, requestCode = RC_CITY)
    }

    private suspend fun loadDistricts() {
        requestAddress(_province, _city, requestCode = RC_DISTRICT)
    }

    private suspend fun loadSubDistricts() {
        requestAddress(_province, _city, _district, requestCode = RC_SUB_DISTRICT)
    }

    private suspend fun loadPostalCodes() {
        requestAddress(_province, _city, _district, _subdistrict, requestCode = RC_POSTAL_CODE)
    }

    /**
     * Appends a row and shows it at once; the answer is prefilled from the stored value, so
     * restored selections reappear while freshly cleared levels start empty.
     */
    private fun loadNextQuestion(
        hintTitle: String,
        hintField: String,
        tagAddress: TagAddress,
        answer: String,
        viewType: OneTextField.FieldType = OneTextField.FieldType.DROP_DOWN
    ) {
        val data = FormData(
            hintTitle = hintTitle,
            hintField = hintField,
            optionAnswer = Option(title = answer),
            tag = tagAddress,
            type = viewType,
            inputType = 1
        )

        _listFormData.add(data)
        _state.value = StateWrapper(State.ShowNextQuestion(data))
    }

    /**
     * Compares options with equals, so a row with the same text and code as the new choice counts
     * as already answered.
     */
    private fun isExistAnswer(index: Int, formData: FormData): Boolean {
        if (_listFormData[index].optionAnswer == formData.optionAnswer) return true
        return false
    }

    /**
     * Any parameter left at its default is sent as an empty string; the province list is requested
     * with all four empty. _lastStateRC is set before the call so that a failure can be retried at
     * the same level. On failure only an error state is posted and no row is added.
     */
    private suspend fun requestAddress(
        province: String = "",
        city: String = "",
        district: String = "",
        subDistrict: String = "",
        requestCode: Int = RC_PROVINCE
    ) {
        _lastStateRC = requestCode
        val result = searchAddress.execute(
            RequestSearchAddress(province, city, district, subDistrict)
        )
        when (result) {
            is ResultCall.Success -> handleResponse(result.data, requestCode)
            is ResultCall.Failed -> showGlobalError(result.statusCode, true)
            is ResultCall.Error -> showRequestError(result.errorRequest, true)
        }
    }

    /**
     * Each level reads its own list from the response (province, kabupaten, kecamatan or
     * kelurahan) and wraps each name as an Option with an empty first argument. The postal-code
     * level gets a single value, which becomes a one-item option list.
     */
    private fun handleResponse(response: SSearchPostalCode, requestCode: Int) {
        when (requestCode) {
            RC_PROVINCE -> {
                val list = response.province.map { Option("", it) }
                loadNextQuestion(
                    hintTitle = "",
                    hintField = "",
                    tagAddress = TagAddress.ProvinceTag(list),
                    answer = _province
                )
            }
            RC_CITY -> {
                val list = response.kabupaten.map { Option("", it) }
                loadNextQuestion(
                    hintTitle = "",
                    hintField = "",
                    tagAddress = TagAddress.CityTag(list),
                    answer = _city
                )
            }
            RC_DISTRICT -> {
                val list = response.kecamatan.map { Option("", it) }
                loadNextQuestion(
                    hintTitle = "",
                    hintField = "",
                    tagAddress = TagAddress.DistrictTag(list),
                    answer = _district
                )
            }
            RC_SUB_DISTRICT -> {
                val list = response.kelurahan.map { Option("", it) }
                loadNextQuestion(
                    hintTitle = "",
                    hintField = "",
                    tagAddress = TagAddress.SubDistrictTag(list),
                    answer = _subdistrict
                )
            }
            RC_POSTAL_CODE -> {
                val postcode = response.postalCode
                val options = listOf(Option("", postcode))
                loadNextQuestion(
                    hintTitle = "",
                    hintField = "",
                    tagAddress = TagAddress.PostalCodeTag(options),
                    answer = _postalCode
                )
            }
        }
    }

    private fun processNext(listForm: List<FormData>) {
        handleValidation(listForm)
    }

    /**
     * Every row is checked first, so all messages appear together; moving on depends on the
     * errorText already held by the rows that were passed in.
     */
    private fun handleValidation(listForm: List<FormData>) {
        listForm.forEach {
            handleErrorValidation(it)
        }
        // run after other field done checking
        if (listForm.all { it.errorText.isBlank() }) nextProcess()
    }

    /**
     * Text rows are checked against the stored field values rather than the row's answer. The RT
     * and RW rules apply only when showRTAndRW is set. Any other tag, including the dropdown rows
     * whose tag is not a String, falls through to the blank-answer check.
     */
    private fun handleErrorValidation(formData: FormData) {
        val tag = formData.tag as? String
        when (tag) {
            TELEPHONE_FIELD -> {
                if (_phoneNumber.isBlank()) {
                    _state.value = StateWrapper(
                        State.ShowErrorFormData(formData, TELEPHONE_FIELD, "EMPTY", formData.hintTitle)
                    )
                } else if (_phoneNumber.length < 10) {
                    _state.value = StateWrapper(
                        State.ShowErrorFormData(
                            formData,
                            TELEPHONE_FIELD,
                            _phoneNumber,
                            formData.hintTitle
                        )
                    )
                }
                return
            }
            RW_FIELD -> {
                if (showRTAndRW) {
                    if (_rw.isBlank()) {
                        _state.value = StateWrapper(
                            State.ShowErrorFormData(formData, RW_FIELD, "EMPTY", formData.hintTitle)
                        )
                    } else if (_rw == "0") {
                        _state.value = StateWrapper(
                            State.ShowErrorFormData(formData, RW_FIELD, "EMPTY", formData.hintTitle)
                        )
                    } else if (_rw == "00") {
                        _state.value = StateWrapper(
                            State.ShowErrorFormData(formData, RW_FIELD, "EMPTY", formData.hintTitle)
                        )
                    }
                }
                return
            }
            RT_FIELD -> {
                if (showRTAndRW) {
                    if (_rt.isBlank()) {
                        _state.value = StateWrapper(
                            State.ShowErrorFormData(formData, RT_FIELD, "EMPTY", formData.hintTitle)
                        )
                    } else if (_rt == "0") {
                        _state.value = StateWrapper(
                            State.ShowErrorFormData(formData, RT_FIELD, "EMPTY", formData.hintTitle)
                        )
                    } else if (_rt == "00") {
                        _state.value = StateWrapper(
                            State.ShowErrorFormData(formData, RT_FIELD, "EMPTY", formData.hintTitle)
                        )
                    }
                }
                return
            }
            ADDRESS_FIELD -> {
                if (_address.isBlank()) {
                    _state.value = StateWrapper(
                        State.ShowErrorFormData(formData, ADDRESS_FIELD, "EMPTY", formData.hintTitle)
                    )
                }
                return
            }
        }
        // check if empty field
        if (formData.optionAnswer.title.isBlank()) {
            _state.value = StateWrapper(
                State.ShowErrorFormData(formData, tag.toString(), "EMPTY", formData.hintTitle)
            )
        }
    }

    /**
     * The address is stored first, so handleNext in the subclass can rely on the saved values.
     */
    private fun nextProcess() {
        setAddressInfo(
            _province,
            _city,
            _district,
            _subdistrict,
            _postalCode,
            addressType
        )

        handleNext(
            _province,
            _city,
            _district,
            _subdistrict,
            _postalCode,
            _address,
            _rt,
            _rw,
            _phoneNumber
        )
    }

    /**
     * Most branches call copy with positional arguments, so their order must match the parameter
     * order of the target types. Address, RT, RW and phone come from the fields, not from
     * parameters. Only COMPANY stores the phone, only DOMICILE, KTP and BOKTP store RT and RW, and
     * the else branch covers RESIDENCE.
     */
    private fun setAddressInfo(
        province: String,
        city: String,
        district: String,
        subDistrict: String,
        postCode: String,
        addressType: AddressType
    ) {
        when (addressType) {
            AddressType.COMPANY -> {
                localDataSource.personalInfo = localDataSource.personalInfo.copy(
                    company = localDataSource.personalInfo.company.copy(
                        _address,
                        district,
                        subDistrict,
                        postCode,
                        province,
                        city,
                        _phoneNumber
                    )
                )
            }
            AddressType.EMERGENCY -> {
                localDataSource.personalInfo = localDataSource.personalInfo.copy(
                    emergency = localDataSource.personalInfo.emergency.copy(
                        emergencyAddress = _address,
                        emergencyDistrict = district,
                        emergencySubDistrict = subDistrict,
                        emergencyPostCode = postCode,
                        emergencyProvince = province,
                        emergencyCity = city
                    )
                )
            }
            AddressType.DOMICILE -> {
                localDataSource.domicileAddress = localDataSource.domicileAddress.copy(
                    _address,
                    _rt,
                    _rw,
                    district,
                    subDistrict,
                    postCode,
                    province,
                    city
                )
            }
            AddressType.KTP -> {
                localDataSource.ktpAddress = localDataSource.ktpAddress.copy(
                    _address, _rt, _rw, district, subDistrict, postCode, province, city
                )
            }
            AddressType.BOKTP -> {
                boInfo = boInfo.copy(
                    fullAddress = KtpInfo(
                        _address, _rt, _rw, district, subDistrict, postCode, province, city
                    )
                )
            }
            else -> {
                localDataSource.personalInfo = localDataSource.personalInfo.copy(
                    residence = localDataSource.personalInfo.residence.copy(
                        _address,
                        district,
                        subDistrict,
                        postCode,
                        province,
                        city
                    )
                )
            }
        }
    }

    /**
     * Repeats the last failed level with every current answer passed in, since requestAddress
     * sends each value it is given whatever the level.
     */
    private fun handleRetry() = launch {
        mutableState.value = StateWrapper(State.ShowLoading(true))
        requestAddress(_province, _city, _district, _subdistrict, requestCode = _lastStateRC)
        mutableState.value = StateWrapper(State.ShowLoading(false))
    }

    protected fun showGlobalError(statusCode: String, needRetry: Boolean) {
        _state.value = StateWrapper(State.ShowErrorGlobal(statusCode, needRetry))
    }

    protected fun showRequestError(errorRequest: ErrorRequest, needRetry: Boolean) {
        _state.value = StateWrapper(State.ShowErrorRequest(errorRequest, needRetry))
    }

    /**
     * Called only after every row passes validation; rt, rw and phone hold the current field
     * values even when those rows are hidden.
     */
    abstract fun handleNext(
        province: String,
        city: String,
        district: String,
        subdistrict: String,
        postalCode: String,
        address: String,
        rt: String = "",
        rw: String = "",
        phone: String = ""
    )

    /**
     * Dropdown rows keep their option list and level in the tag, so a click can open the search
     * with the right list and the result can be routed by requestCode. Each subclass defaults
     * requestCode to its own level.
     */
    sealed class TagAddress(
        open val listOption: List<Option>,
        open val requestCode: Int
    ) {

        data class ProvinceTag(
            override val listOption: List<Option>,
            override val requestCode: Int = RC_PROVINCE
        ) : TagAddress(listOption, requestCode)

        data class CityTag(
            override val listOption: List<Option>,
            override val requestCode: Int = RC_CITY
        ) : TagAddress(listOption, requestCode)

        data class DistrictTag(
            override val listOption: List<Option>,
            override val requestCode: Int = RC_DISTRICT
        ) : TagAddress(listOption, requestCode)

        data class SubDistrictTag(
            override val listOption: List<Option>,
            override val requestCode: Int = RC_SUB_DISTRICT
        ) : TagAddress(listOption, requestCode)

        data class PostalCodeTag(
            override val listOption: List<Option>,
            override val requestCode: Int = RC_POSTAL_CODE
        ) : TagAddress(listOption, requestCode)
    }

    /**
     * addressType picks the storage target in setAddressInfo. showTelephone and showRTAndRW decide
     * which text rows are built and whether RT and RW are validated.
     */
    abstract val addressType: AddressType
    abstract val showTelephone: Boolean
    abstract val showRTAndRW: Boolean

    enum class AddressType {
        EMERGENCY, COMPANY, RESIDENCE, DOMICILE, KTP, BOKTP
    }
}
