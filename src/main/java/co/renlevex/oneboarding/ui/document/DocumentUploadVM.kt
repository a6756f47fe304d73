/*
 * Drives an income-document upload screen. UI events enter through onEvent and go to handlers that
 * change an in-memory list of IncomeDocument entries, and each outcome is pushed to the view as a
 * State through setState. The list and the chosen document type are copied into the local data
 * source. OnCreate restores them from there and fetches the optional document types once. A picked
 * file is appended or replaces an entry depending on stateEditPosition, which OnClickAddDocument
 * or OnClickEdit set before the validation event arrives. After list changes,
 * handleOnCheckDocument recomputes which controls are enabled or shown.
 */
package co.renlevex.oneboarding.ui.document

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.domain.GetRetrieveParamsUseCase
import co.renlevex.oneboarding.domain.PostUploadDocumentUseCase
import co.renlevex.oneboarding.domain.RemoveImageUseCase
import co.renlevex.oneboarding.domain.local.BaseLocalDataSource
import co.renlevex.oneboarding.model.DocumentInfo
import co.renlevex.oneboarding.model.IncomeDocument
import co.renlevex.oneboarding.model.InfoParams
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.util.Constant
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.GlobalOption
import co.renlevex.oneboarding.util.StateWrapper
import co.renlevex.oneboarding.web_service_sl.bean.result.SShareMapPojo
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingStoreImage
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SRetrieveParams
import co.renlevex.oneboarding.web_service_sl.shutil.Type
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class DocumentUploadVM constructor(
    internal val postUpload: PostUploadDocumentUseCase,
    private val retrieveParam: GetRetrieveParamsUseCase,
    private val removeImage: RemoveImageUseCase,
    val dataSource: BaseLocalDataSource
) : BaseViewModel() {
    /**
     * Holds only the document types marked optional in the retrieved params. It is empty until the
     * params call succeeds, and that emptiness is what lets checkNeedRequestParam fetch.
     * handleSearchResult indexes into it.
     */
    private var listOfDocument: List<DocumentInfo> = listOf()
    /**
     * Read by handleErrorRequest, which shows only its first entry.
     */
    internal var listOfErrorRequest: List<ErrorRequest> = mutableListOf()
    /**
     * The working list. ShowListUserDocument receives this same mutable instance, so later
     * in-place changes are visible through states already posted.
     */
    internal var listIncomeDocument: MutableList<IncomeDocument> = mutableListOf()
    internal var selectedDocumentInfo: DocumentInfo = DocumentInfo()
    /**
     * -1 means a validated file is appended; any other value is the index it replaces. It is not
     * reset after a replacement.
     */
    private var stateEditPosition = -1
    /**
     * Compared in bytes with a strict greater-than, so a file of exactly 1048576 bytes is
     * accepted.
     */
    private val MAX_FILE_SIZE = 1048576 // 1MB = 1024 * 1024


    private val _state = MutableLiveData<StateWrapper<State>>()
    val state: LiveData<StateWrapper<State>> = _state


    fun onEvent(event: Event) {
        when (event) {
            is Event.OnCreate -> handleDataSource()
            is Event.OnCLickDocumentType -> setState(State.ShowSearchPage(listOfDocument))
            is Event.OnSkipClick -> setState(State.OpenNPWPPage)
            is Event.OnSearchResult -> handleSearchResult(event.position)
            is Event.OnClickDelete -> handleDeleteDocument(event.position)
            is Event.OnClickAddDocument -> handleOnAddDocument()
            is Event.OnClickEdit -> handleOnEditDocument(event.position)
            is Event.OnNextClick -> handleOnClickNext(event.action)
            is Event.OnCheckDocument -> handleOnCheckDocument(event.listDocument)
            is Event.ValidationDocument -> handleValidation(
                event.fileSize,
                event.fileName,
                event.exPath,
                event.filesByte
            )
            is Event.OnClickRemoveAll -> handlingRemoveAllDocument()
        }
    }

    private fun handleOnAddDocument() {
        stateEditPosition = -1
    }

    private fun handleOnEditDocument(position: Int) {
        // An index past the end is ignored, for example position 3 with three documents, and the
        // previous edit target stays.
        if  (position > listIncomeDocument.size - 1) return
        stateEditPosition = position
    }

    private fun handleDeleteDocument(position: Int) {
        if (position > listIncomeDocument.size - 1) return
        listIncomeDocument.removeAt(position)
        // Writing back keeps the data source's list in step with the removal.
        dataSource.incomeDocumentList = listIncomeDocument
        setState(State.ShowListUserDocument(listIncomeDocument))
    }

    private fun handleOnClickNext(lastAction: Action) {
        when (lastAction) {
            Action.UPLOAD_DOCUMENT -> uploadDocument()
            Action.CONTINUE -> setState(State.OpenNPWPPage)
        }
    }

    private fun handleDataSource() {
        // Restores saved state first, then fetches params only if the optional types are not
        // loaded yet.
        handleOnCreate()
        checkNeedRequestParam()
    }

    private fun handleValidation(
        fileSize: Long,
        fileName: String,
        exPath: String,
        filesByte: ByteArray
    ) = launch {
        // An oversized file shows the size error and leaves the list untouched. Otherwise the
        // error is cleared and the bytes are written to disk before the entry is added.
        if (fileSize > MAX_FILE_SIZE) {
            setState(State.ShowErrorDocumentMaxSize(true))
        } else {
            setState(State.ShowErrorDocumentMaxSize(false))
            val path = putByteArrayToFileAndReturnPath(filesByte, exPath, fileName)
            // A new entry starts not uploaded, not in error and with blank message and UUID, so
            // isValidContinue stays false until it is uploaded.
            val document = IncomeDocument(path, fileName, fileSize, false, false, "", "")
            handleAddUpdateListDocument(document)
        }
    }

    private fun handleAddUpdateListDocument(document: IncomeDocument) {
        // -1 appends; any other value overwrites the entry at that index, which
        // handleOnEditDocument kept inside the list.
        when(stateEditPosition){
            -1 -> listIncomeDocument.add(document)
            else -> listIncomeDocument[stateEditPosition] = document
        }
        setState(State.ShowListUserDocument(listIncomeDocument))
        handleOnCheckDocument(listIncomeDocument)
    }

    internal fun setState(state: State) {
        // Each state gets a fresh StateWrapper. LiveData's value setter requires the main thread.
        _state.value = StateWrapper(state)
    }

    /**
     * Returns the stream's bytes unchanged by reading it fully into memory, or null if reading
     * throws IOException.
     */
    fun compressImage(inputStream: InputStream): ByteArray? {
        val byteArray: ByteArray?

        try {
            // Read the input stream into a ByteArray
            byteArray = inputStream.readBytes()
            return byteArray
        } catch (e: IOException) {
            return null
        }
    }

    private fun putByteArrayToFileAndReturnPath(
        byteArray: ByteArray,
        externalPath: String,
        fileName: String
    ): String {
        // For example, externalPath "/data/x" and fileName "a.pdf" give "/data/x/a.pdf".
        // FileOutputStream truncates an existing file of that name, and use closes the stream even
        // if write throws.
        val absolutePath = "$externalPath${File.separator}$fileName"
        val file = File(absolutePath)
        val fileOutputStream = FileOutputStream(file)
        fileOutputStream.use { it.write(byteArray) }
        return absolutePath
    }


    private fun checkNeedRequestParam() = launch {
        // A non-empty list means the params were already loaded, so repeated OnCreate events skip
        // the call.
        if (listOfDocument.isNotEmpty()) return@launch

        setState(State.ShowLoading(true))
        val result = retrieveParam.execute(Unit)
        // Loading is hidden before the result is handled, so any error state follows the spinner's
        // removal.
        setState(State.ShowLoading(false))

        when (result) {
            is ResultCall.Success -> handleInfoParam(result.data)
            is ResultCall.Failed -> handleErrorCode(result.statusCode)
            is ResultCall.Error -> setState(State.ShowErrorRequest(result.errorRequest))
        }
    }

    private fun handleOnCreate() = launch {
        selectedDocumentInfo = dataSource.incomeDocumentType
        listIncomeDocument = dataSource.incomeDocumentList.toMutableList()
        setState(State.ShowType(selectedDocumentInfo.displayTitle))
        setState(State.ShowListUserDocument(listIncomeDocument))
        handleOnCheckDocument(listIncomeDocument)
    }

    private fun handleInfoParam(params: SRetrieveParams) {
        GlobalOption.infoParam = InfoParams().mapFromSlparamsToInfoParams(params)
        val infoParams = GlobalOption.infoParam
        // Replaces GlobalOption.infoParam as a side effect, then keeps only entries whose
        // isOptional is "true", ignoring case.
        listOfDocument = infoParams.listDocumentInfo.filter { it.isOptional.equals("true", true) }
    }

    private fun handleSearchResult(c: Int) = launch {
        // A negative position is ignored. Any other value indexes listOfDocument, so it must come
        // from the list last sent in ShowSearchPage.
        if (c < 0) return@launch

        val document = listOfDocument[c]
        setState(State.ShowType(document.displayTitle))
        // Choosing a different docType discards the files picked for the old one; reselecting the
        // same type keeps them. The clear touches only memory, not the data source.
        if (document.docType != selectedDocumentInfo.docType) {
            listIncomeDocument.clear()
            setState(State.ShowListUserDocument(listIncomeDocument))
        }
        selectedDocumentInfo = document
        handleOnCheckDocument(listIncomeDocument)
    }


    /**
     * Matches ignoring case, so "pslip" gives PSLIP; any other string gives NONE.
     */
    internal fun handleDocumentType(docType: String): Type.Document {
        return when {
            docType.equals("PSLIP", true) -> Type.Document.PSLIP
            docType.equals("SPT", true) -> Type.Document.SPT
            docType.equals("BSTMT", true) -> Type.Document.BSTMT
            else -> Type.Document.NONE
        }
    }

    private fun handlingRemoveAllDocument() = launch {
        if (listIncomeDocument.isEmpty()) return@launch
        // Runs only when the list is non-empty, every entry is uploaded and a type is selected.
        if (!isValidContinue(listIncomeDocument)) return@launch

        setState(State.ShowLoading(true))
        val models: ArrayList<String> = arrayListOf()
        // Only entries with a non-blank UUID exist on the server. The others are skipped because
        // there is nothing remote to remove.
        listIncomeDocument.forEach {
            if (it.documentUUID.isNotBlank()) {
                models.add(it.documentUUID)
            }
        }
        // With no server IDs, nothing is removed: the current list is persisted and republished as
        // it stands.
        if (models.isEmpty()) {
            // update removed document local list
            updateDocumentListData(listIncomeDocument)
            setState(State.ShowLoading(false))
            return@launch
        }
        // The removal result is awaited before branching, so loading stays visible for the whole
        // call.
        val response = async { removeImage.execute(models) }
        when (val result = response.await()) {
            is ResultCall.Success -> handleRemoveDocument(
                result.data.results
            )
            is ResultCall.Failed -> handleErrorCode(result.statusCode)
            is ResultCall.Error -> setState(State.ShowErrorRequest(result.errorRequest))
        }
        setState(State.ShowLoading(false))
    }

    private fun handleRemoveDocument(pojoData: SShareMapPojo) {
        if (pojoData == null) updateDocumentListData(listIncomeDocument)
        // Holds only the keys the server reported with the success delete code. An empty result
        // keeps the list and shows the error dialog.
        val models = mapToUUIDList(pojoData)
        if (models.isEmpty()) {
            updateDocumentListData(listIncomeDocument)
            setState(State.ShowDialogError)
            return
        }
        // This is the same instance as listIncomeDocument, so the removals below edit the working
        // list in place.
        val arrayList = listIncomeDocument
        models.forEach {
            // UUIDs are matched ignoring case, so server key "ABC" removes local "abc". Keys with
            // no local match are skipped.
            val index = arrayList.indexOfFirst { doc ->
                doc.documentUUID.lowercase() == it.documentUUID.lowercase()
            }
            if (index >= 0) {
                arrayList.removeAt(index)
            }
        }
        updateDocumentListData(arrayList)
    }

    private fun mapToUUIDList(pojoData: SShareMapPojo): List<IncomeDocument> {
        val suitableKeys = pojoData.mapPojo.filter {
            it.value.equals(
                Constant.SUCCESS_DOC_DELETE_CODE,
                true
            )
        }
        // Each key is wrapped as an IncomeDocument that carries only the UUID, which is all the
        // matching uses.
        return suitableKeys.map { IncomeDocument("", "", 0L, documentUUID = it.key) }
    }

    /**
     * The upload work is passed to uploadDocument, which receives this view model, inside a
     * coroutine launched here.
     */
    private fun uploadDocument() = launch { uploadDocument(this@DocumentUploadVM) }

    /**
     * Builds the replacement for the entry at index, which must be valid in listIncomeDocument.
     * Success marks it uploaded and stores the returned uuid. Failed marks it in error with the
     * status message. Error marks it in error but keeps fileDoc's existing message and UUID.
     */
    internal fun handleResultUpload(
        call: ResultCall<SAccountOnBoardingStoreImage>,
        index: Int,
        fileDoc: IncomeDocument
    ): IncomeDocument {
        val uuid: String
        return when (call) {
            is ResultCall.Success -> {
                uuid = (call.data).uuid
                listIncomeDocument[index].copy(
                    documentPath = fileDoc.documentPath,
                    documentName = fileDoc.documentName,
                    documentSize = fileDoc.documentSize,
                    isUpload = true,
                    isError = false,
                    messageError = fileDoc.messageError,
                    documentUUID = uuid
                )
            }
            is ResultCall.Failed -> {
                uuid = call.statusMessage
                listIncomeDocument[index].copy(
                    documentPath = fileDoc.documentPath,
                    documentName = fileDoc.documentName,
                    documentSize = fileDoc.documentSize,
                    isUpload = false,
                    isError = true,
                    messageError = uuid,
                    documentUUID = fileDoc.documentUUID
                )
            }
            is ResultCall.Error -> {
                uuid = fileDoc.messageError
                listIncomeDocument[index].copy(
                    documentPath = fileDoc.documentPath,
                    documentName = fileDoc.documentName,
                    documentSize = fileDoc.documentSize,
                    isUpload = false,
                    isError = true,
                    messageError = uuid,
                    documentUUID = fileDoc.documentUUID
                )
            }
        }
    }

    /**
     * The only place that saves the selected type as well as the list. It then republishes and
     * recomputes the controls.
     */
    internal fun updateDocumentListData(listDocument: MutableList<IncomeDocument>) {
        listIncomeDocument = listDocument
        dataSource.incomeDocumentList = listIncomeDocument
        dataSource.incomeDocumentType = selectedDocumentInfo
        setState(State.ShowListUserDocument(listIncomeDocument))
        handleOnCheckDocument(listIncomeDocument)
    }

    internal fun handleErrorRequest() {
        // With no stored error requests nothing is shown.
        if (listOfErrorRequest.isEmpty()) return

        val errorRequest = listOfErrorRequest.first()
        setState(State.ShowErrorRequest(errorRequest))
    }

    private fun handleErrorCode(c: String) = launch {
        setState(State.ShowErrorGlobal(c))
    }

    private fun handleOnCheckDocument(c: List<IncomeDocument>) = launch {
        // When every file is uploaded, selection is locked and delete-all and continue are shown.
        // Otherwise selection is unlocked, delete-all is hidden and Next is enabled once there is
        // a file and a type. For example, two files with one uploaded take the second branch with
        // Next enabled.
        if (isValidUpload(c) && isValidContinue(c)) {
            setState(State.EnableSelectDocument(false))
            setState(State.ShowDeleteAllDocument(true))
            setState(State.ShowContinueButton(isValidContinue(c)))
        } else {
            setState(State.EnableSelectDocument(true))
            setState(State.ShowDeleteAllDocument(false))
            setState(State.EnableNextButton(isValidUpload(c)))
        }
    }

    private fun isValidUpload(list: List<IncomeDocument>): Boolean {
        // Needs at least one file and a non-blank docType on the selected type.
        return list.isNotEmpty() && selectedDocumentInfo.docType.isNotBlank()
    }

    private fun isValidContinue(list: List<IncomeDocument>): Boolean {
        // all() is true for an empty list, so on its own this passes with no files.
        // handleOnCheckDocument pairs it with isValidUpload, which sends an empty list to the
        // second branch.
        return list.all { it.isUpload } && selectedDocumentInfo.docType.isNotBlank()
    }

    /**
     * Inputs the view sends into onEvent. Position events index listIncomeDocument, except
     * OnSearchResult, which indexes the optional types.
     */
    sealed class Event {
        object OnCreate : Event()
        data class OnSearchResult(val position: Int) : Event()
        data class OnClickDelete(val position: Int) : Event()
        data class OnClickEdit(val position: Int) : Event()
        data class OnNextClick(val action: Action) : Event()
        data class OnCheckDocument(val listDocument: List<IncomeDocument>) : Event()
        data class ValidationDocument(
            val fileSize: Long,
            val fileName: String,
            val exPath: String,
            val filesByte: ByteArray
        ) : Event()

        object OnClickRemoveAll : Event()
        object OnCLickDocumentType : Event()
        object OnClickAddDocument : Event()
        object OnSkipClick : Event()
    }

    /**
     * Outputs observed by the view through state, each delivered wrapped in a StateWrapper.
     */
    sealed class State {
        data class EnableNextButton(val isEnable: Boolean) : State()
        data class ShowErrorDocumentMaxSize(val isShow: Boolean) : State()
        data class EnableSelectDocument(val isEnable: Boolean) : State()
        data class ShowDeleteAllDocument(val isShow: Boolean) : State()
        data class ShowContinueButton(val isEnable: Boolean) : State()
        data class ShowErrorRequest(val errorRequest: ErrorRequest) : State()
        data class ShowErrorGlobal(val errorCode: String) : State()
        data class ShowLoading(val isShow: Boolean) : State()
        data class ShowType(val type: String) : State()

        data class ShowListUserDocument(val list: List<IncomeDocument>) : State()
        data class ShowSearchPage(val listParam: List<DocumentInfo>) : State()
        object ShowDialogError : State()
        object OpenNPWPPage : State()
    }

    /**
     * Picks what a Next click does: start the upload, or open the next page.
     */
    enum class Action { UPLOAD_DOCUMENT, CONTINUE }
}
