/*
 * Runs an occupation questionnaire: a chain of server-defined dropdown questions, then text and
 * date fields, then navigation to the next onboarding page. The screen sends Event objects to
 * onEvent, and every result comes back as a State on the state LiveData. Answers are kept in order
 * in _listFormData, which validation, the previous-answer lookups and updateOccupationInfo all
 * read. Each chosen option's next-question id picks the following question from the list loaded on
 * OnCreate or Retry, so that fetch must succeed before search results can advance. Changing an
 * earlier answer drops the answers after it.
 */
package co.renlevex.oneboarding.ui.occupation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.base.FormData
import co.renlevex.oneboarding.domain.GetAllOccupationQuestionUseCase
import co.renlevex.oneboarding.domain.GetOccupationQuestionUseCase
import co.renlevex.oneboarding.domain.local.BasicDataSource
import co.renlevex.oneboarding.model.CompanyInfo
import co.renlevex.oneboarding.model.OccupationInfo
import co.renlevex.oneboarding.model.Option
import co.renlevex.oneboarding.model.Question
import co.renlevex.oneboarding.model.request.RequestAllOccupationQuestion
import co.renlevex.oneboarding.model.request.RequestOccupationQuestion
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.util.AccountType
import co.renlevex.oneboarding.util.Constant
import co.renlevex.oneboarding.util.DateParser
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.Flow
import co.renlevex.oneboarding.util.StateWrapper
import co.renlevex.oneboarding.util.cleanFormattedCurrencyToRaw
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAllQuestions
import co.renlevex.oneboarding.widget.OneTextField
import kotlinx.coroutines.launch

/**
 * Subclasses supply accountType and the storage behind occupationInfo. updateOccupationInfo is
 * public and writes the answers into occupationInfo without navigating.
 */
abstract class InputOccupationViewModel constructor(
    private val allOccupationUseCase: GetAllOccupationQuestionUseCase,
    private val occupationUseCase: GetOccupationQuestionUseCase,
    private val localDataSource: BasicDataSource,
    private val flow: Flow,
) : BaseViewModel() {

    /**
     * Several states are often set back to back in one call, such as UpdateAnswer then ShowAnswer.
     * setValue dispatches synchronously on the main thread, so active observers see each one in
     * order.
     */
    private var _state = MutableLiveData<StateWrapper<State>>()
    val state: LiveData<StateWrapper<State>> = _state

    /**
     * -1 means no date was picked in this session, and handleOnClickField then falls back to the
     * month and year stored in occupationInfo.
     */
    private var _selectedMonth = -1
    private var _selectedYear = -1

    /**
     * Questions from the last successful fetch, replaced on each success. handleSearchResult finds
     * the next dropdown question here by questionCode.
     */
    private var _listQuestion = listOf<Question>()
    /**
     * Answered fields in screen order, one entry per tag. It is replaced by a shorter prefix when
     * an earlier dropdown answer changes.
     */
    private var _listFormData = mutableListOf<FormData>()
    /**
     * The dropdown whose search screen was opened last. The result event carries only the option,
     * so this is how it is matched back to its field.
     */
    private var _currentFormData = FormData()

    /**
     * True when the chain ended on the no-occupation code. It is seeded from local storage below
     * and written back by updateOccupationInfo only for USER_OWN accounts.
     */
    private var noOccupation = false

    abstract val accountType: AccountType
    abstract var occupationInfo: OccupationInfo

    init {
        noOccupation = localDataSource.noOccupation
    }

    /**
     * Retry repeats the OnCreate fetch, with the spouse flag true for every account type except
     * USER_OWN.
     */
    fun onEvent(event: Event) {
        when (event) {
            is Event.OnCreate -> handleOnCreate()
            is Event.OnClickForm -> handleOnClickField(event.formData)
            is Event.OnSearchResult -> handleSearchResult(event.option)
            Event.OnClickNext -> handleNextClick()
            is Event.OnDateSet -> handleOnDateSet(event.formData, event.month, event.year)
            is Event.AfterTextChanged -> handleOnTextChanged(event.formData, event.text)
            is Event.AddMoreFormData -> addOrEditListFormData(event.formData)
            Event.Retry -> requestAllQuestion(accountType != AccountType.USER_OWN)
        }
    }

    /**
     * Text edits reuse the same upsert as added fields, so each change re-evaluates EnableNext.
     */
    private fun handleOnTextChanged(formData: FormData, string: String) {
        addOrEditListFormData(formData, string)
    }

    private fun handleOnDateSet(formData: FormData, year: Int, month: Int) {
        // The month parameter is treated as zero-based, so 4 becomes 5. The one-based value and
        // the year are also saved into boInfoData.
        _selectedMonth = month + 1
        _selectedYear = year
        localDataSource.boInfoData = localDataSource.boInfoData.copy(
            workDateMonth = _selectedMonth,
            workDateYear = year
        )

        // Pads single-digit months: month 5 gives "05/" followed by the year, while month 11 gives
        // "11/" followed by the year.
        val selectedDate = if (_selectedMonth < 10) "0${_selectedMonth}/$year" else "$_selectedMonth/$year"
        val newFormData = formData.copy(
            optionAnswer = Option(title = selectedDate)
        )

        // The list entry is upserted with the text date, and UpdateDate carries a separate copy so
        // the field can redraw it.
        addOrEditListFormData(formData, selectedDate)
        _state.value = StateWrapper(State.UpdateDate(newFormData))
    }

    /**
     * Upserts formData by tag and re-evaluates EnableNext. When message is given, the passed
     * object's optionAnswer is overwritten in place. The company name is mirrored into boInfoData,
     * and in CC or KPR flows the cleaned monthly income is mirrored into userFinanceInfoData.
     */
    private fun addOrEditListFormData(formData: FormData, message: String? = null) {
        val tag = formData.tag

        message?.let {
            formData.optionAnswer = Option(title = message)
            if(tag == Constant.COMPANY_NAME_TAG){
                localDataSource.boInfoData = localDataSource.boInfoData.copy(companyName = message)
            }

            if(tag == Constant.MONTHLY_INCOME_TAG && isMonoLine(flow)){
                formData.optionAnswer = Option(title = message)
                localDataSource.userFinanceInfoData = localDataSource.userFinanceInfoData.copy(
                    income = formData.optionAnswer.copy(title = message.cleanFormattedCurrencyToRaw())
                )
            }
        }

        // Searches from the end for the last entry with the same tag. After previous() returns a
        // match, nextIndex() is that match's position. Example: size 3 with a match at position 1
        // gives previous() at 1 and nextIndex() 1.
        val iterator = _listFormData.listIterator(_listFormData.size)
        val index = iterator.run {
            while (hasPrevious()) {
                if (previous().tag == tag) return@run nextIndex()
            }
            -1
        }

        // With no entry for this tag yet, the field's first edit appends it and later edits
        // replace it.
        if (index == -1) {
            _listFormData.add(formData)
        } else {
            _listFormData[index] = formData
        }

        _state.value = StateWrapper(State.EnableNext(validField()))
    }

    /**
     * updateOccupationInfo runs first, so occupationInfo and the stored noOccupation flag are
     * current before any page opens.
     */
    protected open fun handleNextClick() = launch {
        updateOccupationInfo()

        // Only a USER_OWN account in the SAVING flow that ended with no occupation skips the
        // company pages. Its stored company is reset to an empty CompanyInfo and the BO page
        // opens.
        val noOccupationBeforeAdvanceTo = when(accountType) {
            AccountType.USER_OWN -> getNoOccupation() && flow == Flow.SAVING
            else -> false
        }

        if (noOccupationBeforeAdvanceTo){
            localDataSource.personalInfo = localDataSource.personalInfo.copy(company = CompanyInfo())

            _state.value = StateWrapper(State.OpenBoPage)
            return@launch
        }

        // This when has no else, so it must cover every AccountType and a new account type will
        // not compile until it gets a target here. In the CC flow, a no-occupation answer goes
        // straight to the summary.
        val state = when (accountType) {
            AccountType.USER_OWN -> when (flow) {
                Flow.CC -> when {
                    getNoOccupation() -> State.OpenSummaryPage
                    else -> State.OpenUserCompanyAddress
                }
                else -> State.OpenUserCompanyAddress
            }
            AccountType.BO_INDONESIA,
            AccountType.BO_FOREIGN -> State.OpenBoCompanyAddress
        }

        _state.value = StateWrapper(state)
    }

    /**
     * Only CC and KPR return true. Those flows also save the monthly income into
     * userFinanceInfoData.
     */
    private fun isMonoLine(flow: Flow): Boolean {
        return when(flow) {
            Flow.CC, Flow.KPR -> true
            else -> false
        }
    }

    /**
     * Rebuilds occupationInfo from the list in its current order. Question tags are kept as they
     * are. String tags become a Question built from the string and the field's watermark. Any
     * other tag is left out.
     */
    fun updateOccupationInfo(){
        if (accountType == AccountType.USER_OWN) localDataSource.noOccupation = noOccupation

        val listInputOccupationAnswer = mutableListOf<Pair<Question, Option>>()

        _listFormData.map {
            val question: Question? = (it.tag as? Question) ?: (it.tag as? String)?.let { tag ->
                Question(tag, it.watermark)
            }

            question?.let { q -> listInputOccupationAnswer += Pair(q, it.optionAnswer) }
        }

        occupationInfo = OccupationInfo(listInputOccupationAnswer)
    }

    private fun handleOnCreate() {
        requestAllQuestion(accountType != AccountType.USER_OWN)
    }

    /**
     * Date fields open a picker preset from this session's pick, else from occupationInfo, with
     * DateParser.CURRENT_YEAR as the year fallback. Every other field opens the search screen,
     * seeded with the previous answer's key and the previous question's code.
     */
    private fun handleOnClickField(formData: FormData) {

        if (formData.type == OneTextField.FieldType.DATE_PICKER) {
            // getMonthWorkingDate is shifted by one to match the one-based month held in
            // _selectedMonth.
            val selectedMonth = if (_selectedMonth < 0) occupationInfo.getMonthWorkingDate() + 1 else _selectedMonth
            val selectedYear = if (_selectedYear < 0) occupationInfo.getYearWorkingDate() else _selectedYear
            val selectedYearFormat = if (selectedYear > 0) selectedYear else DateParser.CURRENT_YEAR
            val selectedMonthFormat = if (selectedMonth > 0) selectedMonth else DateParser.CURRENT_YEAR
            _state.value = StateWrapper(State.ShowDateDialog(formData, selectedMonthFormat, selectedYearFormat))
            return
        }

        _currentFormData = formData
        val hintTitleField = formData.hintTitle
        val hintField = formData.hintField

        val lastOption = findOptionFromPreviousQuestion(formData)
        val tagQuestion = findLastQuestion(formData)

        _state.value = StateWrapper(
            State.OpenSearch(
                1,
                hintTitleField,
                hintField,
                lastOption.key,
                tagQuestion.questionCode
            )
        )
    }

    /**
     * Returns the Question tag of the entry before formData. For the first entry, or one not in
     * the list, index 0 is used instead, and a non-Question tag yields an empty Question().
     */
    private fun findLastQuestion(formData: FormData): Question {
        val index = _listFormData.indexOf(formData) - 1
        val previousFormData = if (index < 0) _listFormData[0] else _listFormData[index]
        val tagQuestion = (previousFormData.tag as? Question) ?: Question()

        return tagQuestion
    }

    /**
     * Stores the selected option on the current form, drops the answers after it when needed,
     * then loads the next question or the finishing fields and caches the answer on the server.
     */
    private fun handleSearchResult(g: Option) = launch {
        // Copy of the current field with the new option; the original _currentFormData is still
        // needed to find its index.
        val formData = _currentFormData.copy(optionAnswer = g)
        val currentIndex = _listFormData.indexOf(_currentFormData)
        val lastQuestion = _currentFormData.tag as Question

        var nextQuestionCode = g.nextQuestionId

        // Picking the same option again returns early, so no state is posted and no cache write
        // happens.
        if (isExistAnswer(currentIndex, formData)) {
            return@launch
        }

        _listFormData[currentIndex] = formData
        // With a non-blank key, the entry just written at currentIndex has the same question code,
        // so the list is cut to end there. Example: four answered fields and a new pick at
        // position 1 leave two, and the next question comes from that pick. A blank key keeps the
        // later answers.
        if (needUpdateAnswer(formData)) {
            _listFormData = _listFormData.subList(0, currentIndex + 1)
            nextQuestionCode = _listFormData.last().optionAnswer.nextQuestionId
            _state.value = StateWrapper(State.UpdateAnswer(_listFormData))

            _state.value = StateWrapper(State.ShowAnswer(formData))
        } else {
            _state.value = StateWrapper(State.ShowAnswer(formData))
        }

        when {
            // [Other case]
            g.otherFlag -> {
                // otherFlag is checked before the next-question id. An option flagged this way
                // shows the free-text sub-industry field plus the company and work-date fields,
                // whatever its next id is.
                setNoOccupation(false)
                _state.value = StateWrapper(
                        State.LoadOtherSubIndustryField(Constant.OTHER_TAG, hintTitle = formData.hintTitle)
                )
                loadDefaultFields()
                writeCacheToServer(lastQuestion.questionCode, g.key)
            }


            // [FINISH_QUESTION_CODE: Required to show Company and work date]
            g.nextQuestionId == FINISH_QUESTION_CODE -> {
                // The finishing code shows the company and work-date fields. The answer is cached
                // under the question it answered, not under the next one.
                setNoOccupation(false)
                loadDefaultFields()
                writeCacheToServer(lastQuestion.questionCode, g.key)
            }

            // [FINISH_NO_OCCUPATION_CODE: finish for NO OCCUPATION]
            g.nextQuestionId == FINISH_NO_OCCUPATION_CODE -> {
                // No extra fields are added here, so Next depends only on the dropdowns already
                // answered.
                setNoOccupation(true)

                _state.value = StateWrapper(State.EnableNext(validField()))
                writeCacheToServer(lastQuestion.questionCode, g.key)
            }

            // [Next dropdown question]
            else -> {
                // After truncation, nextQuestionCode was read from the last kept entry. If no
                // loaded question has that code, nothing is posted, and this branch never caches
                // the answer.
                val question = _listQuestion.find { it.questionCode == nextQuestionCode }
                question?.let {
                    _state.value = StateWrapper(State.LoadNextDropdownQuestion(it.title, it.placeHolder, it))
                    _state.value = StateWrapper(State.EnableNext(validField()))
                }
            }
        }
    }

    /**
     * Loading is hidden before the result is examined, so each outcome arrives after
     * ShowLoading(false). On Failed or Error, the question list keeps its earlier contents.
     */
    private fun requestAllQuestion(isSpouse: Boolean) = launch {
        _state.value = StateWrapper(State.ShowLoading(true))

        val result = allOccupationUseCase.execute {
            RequestAllOccupationQuestion(
                isSpouse
            )
        }

        _state.value = StateWrapper(State.ShowLoading(false))

        when (result) {
            is ResultCall.Success -> handleSuccess(result.data)
            is ResultCall.Failed -> handleError(result.statusCode)
            is ResultCall.Error -> _state.value = StateWrapper(State.ShowErrorRequest(result.errorRequest))
        }
    }

    private fun handleError(statusCode: String) {
        _state.value = StateWrapper(State.ShowFailedRequest(statusCode))
    }

    /**
     * Keeps each server question's code, text and watermark, then renders either the first
     * question or the stored answers.
     */
    private fun handleSuccess(record: SAllQuestions) {
        /**
         * Transform [SAllQuestions] to List<Question>
         */
        _listQuestion = record.lsQuestionBean.map { Question(it.questionCode, it.question, it.watermark) }

        handleFirstResponse(_listQuestion)
    }

    /**
     * Loads the first question when no occupation answers are stored,
     * otherwise restores the fields of the stored answers.
     */
    private fun handleFirstResponse(listQuestion: List<Question>) {
        // Index 0 is read before the stored answers are checked, so this needs a non-empty
        // question list even when restoring.
        val takeFirstQuestion = listQuestion[0]

        if (occupationInfo.occupationSet.isEmpty()) {
            _state.value = StateWrapper(State.LoadNextDropdownQuestion(takeFirstQuestion.title, takeFirstQuestion.placeHolder, takeFirstQuestion))
        } else {
            // Replays the stored pairs in order. Fixed field tags map to their own loading states,
            // and any other code is shown as a dropdown question with its saved option.
            occupationInfo.occupationSet
                .forEach {

                    when (it.first.questionCode) {
                        Constant.COMPANY_NAME_TAG ->
                            postState(
                                State.LoadCompanyField(
                                    Constant.COMPANY_NAME_TAG,
                                    it.second
                                )
                            )
                        Constant.WORKING_DATE_TAG ->
                            postState(State.LoadWorkDateField(Constant.WORKING_DATE_TAG, it.second))

                        Constant.OTHER_TAG ->
                            postState(
                                State.LoadOtherSubIndustryField(
                                    Constant.OTHER_TAG,
                                    it.second,
                                    it.first.title
                                )
                            )
                        Constant.MONTHLY_INCOME_TAG ->
                            postState(
                                State.LoadMonthlyIncome(
                                    Constant.MONTHLY_INCOME_TAG,
                                    it.second
                                )
                            )

                        else -> _state.value = StateWrapper(State.LoadNextDropdownQuestion(it.first.title, it.first.placeHolder, it.first, it.second))
                    }

                    // Recomputed after each pair. The Load states do not add to _listFormData;
                    // only events do.
                    _state.value = StateWrapper(State.EnableNext(validField()))
                }
        }
    }

    /**
     * Compares the stored and new options by equals; index must be a valid position in the list.
     */
    private fun isExistAnswer(index: Int, newFormData: FormData): Boolean {
        return _listFormData[index].optionAnswer == newFormData.optionAnswer
    }

    /**
     * Posts the finishing fields in order, company first and then work date. It is open so
     * subclasses can change which fields appear.
     */
    protected suspend open fun loadDefaultFields(){
        _state.value = StateWrapper(State.LoadCompanyField(Constant.COMPANY_NAME_TAG))
        _state.value = StateWrapper(State.LoadWorkDateField(Constant.WORKING_DATE_TAG))
    }

    /**
     * Returns the answer of the entry before currentForm. For the first entry, or one not in the
     * list (indexOf gives -1, so index is -2), it returns an empty Option.
     */
    private fun findOptionFromPreviousQuestion(currentForm: FormData): Option {
        var title = Option()
        val index = _listFormData.indexOf(currentForm) - 1

        if (index >= 0) {
            val previousFormData = _listFormData[index]
            title = previousFormData.optionAnswer
        }

        return title
    }

    private fun needUpdateAnswer(newFormData: FormData): Boolean {
        if (newFormData.optionAnswer.key.isBlank()) {
            return false
        }

        _listFormData
            .map {
                val oldQuestionCode = (it.tag as Question).questionCode
                val newAnswerCode = (newFormData.tag as Question).questionCode

                if (oldQuestionCode == newAnswerCode) {
                    return true
                }
            }

        return false
    }

    /**
     * The return inside map exits at the first blank title, and an empty list counts as valid.
     */
    private fun validField(): Boolean {
        _listFormData.map {
            if (it.optionAnswer.title.isBlank())
                return false
        }

        return true
    }

    /**
     * Caches one question and answer code with loading shown during the call, and the result is
     * not inspected. isBio uses the same test as the spouse flag in requestAllQuestion.
     */
    private fun writeCacheToServer(questionCode: String, answerCode: String) = launch {
        _state.value = StateWrapper(State.ShowLoading(true))
        val request = RequestOccupationQuestion(
            questionCode,
            answerCode,
            isBio = accountType != AccountType.USER_OWN
        )
        occupationUseCase.execute { request }
        _state.value = StateWrapper(State.ShowLoading(false))
    }

    /**
     * Lets subclasses post states without touching _state.
     */
    protected fun postState(state: State) {
        _state.value = StateWrapper(state)
    }

    /**
     * Subclasses read this flag when choosing where Next leads.
     */
    protected fun getNoOccupation() = noOccupation

    protected fun setNoOccupation(value: Boolean) {
        noOccupation = value
    }

    protected open fun openErrorUnfortunatelyAccount() {
        _state.value = StateWrapper(State.OpenErrorUnfortunatelyAccount)
    }

    /**
     * Inputs from the screen; each one is handled by a branch in onEvent.
     */
    sealed class Event {
        object OnCreate : Event()
        data class OnClickForm(val formData: FormData) : Event()
        data class OnSearchResult(val option: Option) : Event()
        object OnClickNext : Event()
        data class OnDateSet(val formData: FormData, val month: Int, val year: Int) : Event()
        data class AfterTextChanged(val formData: FormData, val text: String) : Event()
        data class AddMoreFormData(val formData: FormData) : Event()

        object Retry : Event()
    }

    /**
     * Outputs to the screen. Navigation states are objects, and field-loading states carry a tag
     * plus an optional stored Option that defaults to empty.
     */
    sealed class State {
        data class ShowNextQuestion(val formData: FormData) : State()
        data class UpdateAnswer(val listForm: List<FormData>) : State()
        data class ShowAnswer(val formData: FormData) : State()
        data class OpenSearch(
            val requestCode: Int,
            val hintTitle: String,
            val hintField: String,
            val lastAnswerCode: String,
            val questionCode: String,
        ) : State()
        data class ShowLoading(val isShow: Boolean) : State()
        data class EnableNext(val isEnable: Boolean): State()
        data class UpdateDate(val formData: FormData): State()
        data class LoadCompanyField(val tag: String, val option: Option = Option()) : State()
        data class LoadWorkDateField(val tag: String, val option: Option = Option()) : State()
        data class LoadOtherSubIndustryField(val tag: String, val option: Option = Option(),
                                             val hintTitle: String) : State()
        data class LoadMonthlyIncome(val tag: String, val option: Option = Option()) : State()
        data class ShowDateDialog(val formData: FormData, val selectedMonth: Int, val selectedYear: Int): State()
        data class ShowErrorRequest(val errorRequest: ErrorRequest) : State()
        object OpenBoPage : State()
        object OpenUserCompanyAddress : State()
        object OpenBoCompanyAddress : State()
        object OpenSummaryPage : State()
        data class ShowFailedRequest(val errorCode: String): State()
        data class LoadNextDropdownQuestion(val hintTitle: String, val watermark: String, val tagQuestion: Question, val option: Option = Option()) : State()
        object OpenErrorUnfortunatelyAccount : State()
    }

    /**
     * Values of Option.nextQuestionId that end the dropdown chain instead of naming another
     * question.
     */
    companion object {
        private const val FINISH_QUESTION_CODE = "000"
        private const val FINISH_NO_OCCUPATION_CODE = "111"
    }
}
