/*
 * A form screen where the user picks an income document type and attaches PDF files for upload.
 * setupForm composes the fields. User actions become DocumentUploadVM events: skip, type
 * drop-down, add, edit and delete from the adapter, delete all, and next. The view model answers
 * through its state LiveData, which subscribeState sends to small handlers that toggle the fields
 * and the next button. The file picker and the type search both start through
 * startActivityForResult with separate request codes, and onActivityResult turns their results
 * back into events. An adapter data observer registered in setupForm and removed in onDestroy also
 * switches the next button.
 */
package co.renlevex.oneboarding.ui.document

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.content.Intent
import android.os.Environment
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.FormActivity
import co.renlevex.oneboarding.factory.AppViewModelFactory
import co.renlevex.oneboarding.model.DocumentInfo
import co.renlevex.oneboarding.model.IncomeDocument
import co.renlevex.oneboarding.ui.photo.NpwpPhotoIntroActivity
import co.renlevex.oneboarding.ui.search.SearchActivity
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.LocalCache
import co.renlevex.oneboarding.util.color
import co.renlevex.oneboarding.util.bold
import co.renlevex.oneboarding.util.underline
import co.renlevex.oneboarding.util.gone
import co.renlevex.oneboarding.util.visible
import co.renlevex.oneboarding.util.setTextStyle
import co.renlevex.oneboarding.util.getDimensionPx
import co.renlevex.oneboarding.widget.FormViewGroup
import co.renlevex.oneboarding.widget.OneTextField
import co.renlevex.oneboarding.widget.composeForm
import co.renlevex.oneboarding.widget.field
import co.renlevex.oneboarding.widget.title
import co.renlevex.oneboarding.widget.subtitle
import co.renlevex.oneboarding.widget.buttonNext
import java.io.File
import org.jetbrains.anko.internals.AnkoInternals
import kotlin.io.extension

/**
 * Reads the DISPLAY_NAME column of the first row the content resolver returns for this uri. use
 * closes the cursor, and a null cursor gives an empty string.
 */
@Suppress("NAME_SHADOWING")
fun Uri.getFileName(context: Context): String {
    val uri = this
    val fileName: String? = context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
        cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME).let { nameIndex ->
            cursor.moveToFirst()
            cursor.getString(nameIndex)
        }
    }

    return fileName ?: ""
}

/**
 * Same query pattern as getFileName but reads the SIZE column as a Long, giving 0 when the
 * resolver returns no cursor.
 */
@Suppress("NAME_SHADOWING")
fun Uri.getFileSize(context: Context): Long {
    val uri = this
    val fileSize = context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
        cursor.getColumnIndex(OpenableColumns.SIZE).let { sizeIndex ->
            cursor.moveToFirst()
            cursor.getLong(sizeIndex)
        }
    }
    return fileSize ?: 0
}

class DocumentUploadActivity : FormActivity() {
    /**
     * Read and written through the LocalCache delegate under ".incomeSubmissionType", with "Later"
     * as the default. Tapping the skip text writes "Later" again before the skip event is sent.
     */
    private var incomeDocumentSubmissionType by LocalCache(
        name = ".incomeSubmissionType",
        default = "Later"
    )
    /**
     * Created on first use from this activity's viewModelStore, so every handler here talks to the
     * same DocumentUploadVM instance.
     */
    private val documentVM: DocumentUploadVM by lazy {
        ViewModelProvider(this.viewModelStore, AppViewModelFactory(this))
            .get(DocumentUploadVM::class.java)
    }

    private fun skipUploadText() = getString(R.string.ob_upload_income_document_later)
    /**
     * The skip string is passed to bold, underline and color as the text to style, so all three
     * act on the whole label. A tap records the submission type first and then sends OnSkipClick.
     */
    private val subtitleField by lazy {
        val subtitle = SpannableStringBuilder(skipUploadText())
            .bold(skipUploadText())
            .underline(skipUploadText())
            .color(
                this,
                R.color.ocbcNewRed3,
                skipUploadText()
            )
        TextView(this).apply {
            text = subtitle
            setOnClickListener {
                incomeDocumentSubmissionType = "Later"
                documentVM.onEvent(DocumentUploadVM.Event.OnSkipClick)
            }
        }
    }

    /**
     * Tapping the drop-down only sends OnCLickDocumentType. The search page and the chosen type
     * come back through the ShowSearchPage and ShowType states.
     */
    private val documentField: OneTextField by lazy {
        OneTextField(this).apply {
            val title = getString(R.string.ob_document_hint_title)
            setHintTitle(title)

            val hint = getString(R.string.tap_to_search)
            setHintField(hint)

            setFieldType(OneTextField.FieldType.DROP_DOWN)
            setClickListener {
                documentVM.onEvent(DocumentUploadVM.Event.OnCLickDocumentType)
            }
        }
    }

    /**
     * Request codes that onActivityResult uses to tell a picked file (1) from a picked document
     * type (2).
     */
    private val RC_PICK_DOCUMENT = 1
    private val RC_PICK_TYPE = 2
    private fun deleteAllDocText() = getString(R.string.ob_delete_all_documents)
    /**
     * Starts hidden and is shown only through the ShowDeleteAllDocument state. A tap opens a
     * confirmation dialog, and only that dialog's positive button sends OnClickRemoveAll.
     */
    private val deleteAllDocument: TextView by lazy {
        val subtitle = SpannableStringBuilder(deleteAllDocText())
            .bold(deleteAllDocText())
            .underline(deleteAllDocText())
            .color(
                this,
                R.color.ocbcNewRed3,
                deleteAllDocText()
            )
        TextView(this).apply {
            text = subtitle
            gravity = Gravity.CENTER
            gone()
            setOnClickListener {
                showDialogRemoveAllDocument()
            }
        }
    }

    /**
     * Hidden until a ShowErrorDocumentMaxSize(true) state arrives; showValidation toggles it.
     */
    private val errorField: TextView by lazy {
        TextView(this).apply {
            text = getString(R.string.ob_max_file)
            setTextStyle(R.style.BodyText_Regular_Red)
            visibility = View.GONE
        }
    }

    /**
     * The event goes out before the picker opens. The file itself arrives later in
     * onActivityResult as a ValidationDocument event.
     */
    private val onClickAdd: (() -> Unit) = {
        documentVM.onEvent(DocumentUploadVM.Event.OnClickAddDocument)
        openActivityForResult()
    }
    /**
     * After the delete event, the adapter's current list is sent again as OnCheckDocument so the
     * view model can re-check it.
     */
    private val onDelete: ((Int) -> Unit) = { index: Int ->
        documentVM.onEvent(DocumentUploadVM.Event.OnClickDelete(index))
        documentCheck(documentAdapter.getListFile())
    }
    /**
     * Editing reuses the same PDF picker as adding. Only the event sent beforehand carries the row
     * index.
     */
    private val onClickEdit: ((Int) -> Unit) = { index: Int ->
        documentVM.onEvent(DocumentUploadVM.Event.OnClickEdit(index))
        openActivityForResult()
    }
    /**
     * Property initializers run top to bottom, so the three lambdas above must stay declared
     * before this line or the adapter would receive them unset.
     */
    private val documentAdapter = DocumentUploadAdapter(
        onClickAdd = onClickAdd,
        onDelete = onDelete,
        onClickEdit = onClickEdit
    )

    private val documentRecycler: RecyclerView by lazy {
        RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@DocumentUploadActivity)
            adapter = documentAdapter
        }
    }

    /**
     * Enables next when itemCount exceeds 1. With the add card counted while below the maximum of
     * 3, 0 documents give itemCount 1 (disabled), 1 gives 2 (enabled), and 3 give 3 (enabled).
     * Only onItemRangeInserted and onItemRangeRemoved are overridden. The adapter's own
     * notifyDataSetChanged calls report through onChanged instead, so they do not reach this code.
     */
    private val dataObserver by lazy {
        object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                formView.btnNext.isEnabled = documentAdapter.itemCount > 1
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                formView.btnNext.isEnabled = documentAdapter.itemCount > 1
            }
        }
    }

    /**
     * Removes the observer that setupForm registered on the adapter.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (documentAdapter.hasObservers())
            documentAdapter.unregisterAdapterDataObserver(dataObserver)
    }

    override fun setupForm(formView: FormViewGroup) {
        // Registered before the form is composed, so the observer is in place before any state can
        // change the list.
        documentAdapter.registerAdapterDataObserver(dataObserver)
        formView.composeForm {
            title(getString(R.string.ob_upload_income_document_title))
            subtitle(getString(R.string.ob_upload_income_document_subtitle))
            field(subtitleField)
            field(
                documentField,
                top = getDimensionPx(R.dimen.space_x3)
            )
            field(documentRecycler, top = getDimensionPx(R.dimen.space_x2))
            field(errorField, top = getDimensionPx(R.dimen.space_x1))
            field(deleteAllDocument, top = getDimensionPx(R.dimen.space_x2))
            buttonNext {
                text = getString(R.string.ob_upload_document)
                // Starts disabled. It is enabled later by the EnableNextButton or
                // ShowContinueButton states or by the data observer.
                isEnabled = false
                setOnClickListener {
                    documentVM.onEvent(DocumentUploadVM.Event.OnNextClick(DocumentUploadVM.Action.UPLOAD_DOCUMENT))
                }
            }
        }
        // Sent last, because the state handlers write to formView.btnNext and the fields
        // composed above.
        documentVM.onEvent(DocumentUploadVM.Event.OnCreate)

    }

    /**
     * Each LiveData value is unwrapped with getEventIfNotHandled, and the when acts on its result.
     * A null result, or any state not listed, falls into the empty else branch.
     */
    override fun subscribeState() {
        documentVM.state.observe(this, androidx.lifecycle.Observer {
            if (it == null) return@Observer
            when (val o = it.getEventIfNotHandled()) {
                is DocumentUploadVM.State.ShowSearchPage -> showSearchPage(o.listParam)
                is DocumentUploadVM.State.ShowLoading -> showLoading(o.isShow)
                // Starts NpwpPhotoIntroActivity with no extras, on top of this activity.
                DocumentUploadVM.State.OpenNPWPPage -> AnkoInternals.internalStartActivity(
                    this,
                    NpwpPhotoIntroActivity::class.java,
                    emptyArray()
                )
                is DocumentUploadVM.State.ShowErrorDocumentMaxSize -> showValidation(o.isShow)
                is DocumentUploadVM.State.ShowListUserDocument -> loadDataList(o.list)
                is DocumentUploadVM.State.ShowType -> showTypeChooser(o.type)
                is DocumentUploadVM.State.ShowErrorGlobal -> showErrorGlobal(o.errorCode)
                is DocumentUploadVM.State.ShowErrorRequest -> showErrorRequest(o.errorRequest)
                is DocumentUploadVM.State.EnableNextButton -> setEnableNextButton(o.isEnable)
                is DocumentUploadVM.State.ShowContinueButton -> handleContinueButton(o.isEnable)
                is DocumentUploadVM.State.EnableSelectDocument -> handleEnableSelectDocument(o.isEnable)
                is DocumentUploadVM.State.ShowDeleteAllDocument -> handleShowDeleteAllDocument(o.isShow)
                DocumentUploadVM.State.ShowDialogError -> showDialogErrorRemoveAllDocument()
                else -> {}
            }
        })
    }

    /**
     * Assigning the list runs the adapter's setter, which redraws every row.
     */
    private fun loadDataList(list: List<IncomeDocument>) {
        documentAdapter.listDocument = list
    }

    private fun showValidation(isShow: Boolean) {
        if (isShow)
            errorField.visible()
        else
            errorField.gone()
    }

    /**
     * Reports the activity's simple class name, "DocumentUploadActivity".
     */
    override val urlPage: String get() {
        return this.javaClass.simpleName
    }

    /**
     * Opens SearchActivity over the given document list under RC_PICK_TYPE. The chosen index
     * returns in the ".search_result" extra.
     */
    private fun showSearchPage(listParam: List<DocumentInfo>) {
        val titleSearch = getString(R.string.ob_document_hint_title)
        val hintSearch = getString(R.string.tap_to_search)


        val data = SearchActivity.withData(
            hintTitle = titleSearch,
            hintField = hintSearch,
            listData = listParam
        )
        AnkoInternals.internalStartActivityForResult(this, SearchActivity::class.java, RC_PICK_TYPE, data)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        // A cancelled picker or a null result intent returns here without sending any event.
        if (resultCode != Activity.RESULT_OK) return
        // Only names whose extension is pdf in any case go on. For example, "slip.PDF" has the
        // extension "PDF" and is accepted, while "slip" has the extension "" and is dropped
        // without any event.
        if (requestCode == RC_PICK_DOCUMENT) {
            val fileName = data.data?.getFileName(this) ?: ""
            val fileSize = data.data?.getFileSize(this) ?: 0L

            // File.extension is the text after the last dot of the display name; the file is not
            // opened here.
            val extension = File(fileName).extension
            if (extension.isBlank().not() && extension.equals("pdf", ignoreCase = true)) {
                // The uri's stream goes to compressImage. If that returns null, no
                // ValidationDocument event is sent.
                val inputStream = contentResolver.openInputStream(data.data)
                val convertedFile = documentVM.compressImage(inputStream)
                val localPath =
                    getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath
                convertedFile?.let {
                    documentVM.onEvent(
                        DocumentUploadVM.Event.ValidationDocument(
                            fileSize,
                            fileName,
                            localPath,
                            it
                        )
                    )
                }
            }
        } else if (requestCode == RC_PICK_TYPE) {
            // A missing ".search_result" extra is read as index 0.
            val index = data.getIntExtra(".search_result", 0)
            documentVM.onEvent(DocumentUploadVM.Event.OnSearchResult(index))
        }
    }

    /**
     * Writes the chosen type's text into the drop-down field.
     */
    private fun showTypeChooser(type: String) {
        documentField.setText(type)
    }

    private fun showErrorRequest(errorRequest: ErrorRequest) {
        handleErrorRequest(errorRequest)
    }

    /**
     * Shows the global error with an empty listener, so dismissing it triggers nothing further.
     */
    private fun showErrorGlobal(errorCode: String) {

        handleErrorGlobal(
            errorCode = errorCode,
            listener = {}
        )
    }

    private fun documentCheck(listFile: List<IncomeDocument>) {
        documentVM.onEvent(DocumentUploadVM.Event.OnCheckDocument(listFile))
    }

    /**
     * Restores the upload label and the UPLOAD_DOCUMENT listener, undoing what
     * handleContinueButton set.
     */
    private fun setEnableNextButton(isEnable: Boolean) {
        formView.btnNext.apply {
            isEnabled = isEnable
            text = getString(R.string.ob_upload_document)
            setOnClickListener {
                documentVM.onEvent(DocumentUploadVM.Event.OnNextClick(DocumentUploadVM.Action.UPLOAD_DOCUMENT))
            }
        }
    }

    /**
     * A false value is ignored and the button keeps its current state. A true value turns it into
     * an enabled next button that sends CONTINUE.
     */
    private fun handleContinueButton(isShow: Boolean) {
        if (isShow.not()) return
        formView.btnNext.apply {
            isEnabled = isShow
            text = getString(R.string.ob_next)
            setOnClickListener {
                documentVM.onEvent(DocumentUploadVM.Event.OnNextClick(DocumentUploadVM.Action.CONTINUE))
            }
        }
    }

    /**
     * The flag is passed straight to disableEditText.
     */
    private fun handleEnableSelectDocument(isDisable: Boolean) {
        documentField.disableEditText(isDisable)
    }

    private fun showDialogRemoveAllDocument() {
        showOneDialog(
            title = getString(R.string.ob_message_sure_question),
            message = getString(R.string.ob_message_confirm_clear_all_document),
            buttonText = getString(R.string.ob_delete_all_documents),
            positiveClick = {
                documentVM.onEvent(DocumentUploadVM.Event.OnClickRemoveAll)
            },
            negativeClick = {}
        )
    }

    /**
     * The retry button sends OnClickRemoveAll again, repeating the failed delete-all request.
     */
    private fun showDialogErrorRemoveAllDocument() {
        showErrorDialog(
            title = getString(R.string.ob_message_error_occurred_title),
            message = getString(R.string.ob_message_error_occurred_desc),
            buttonText = getString(R.string.ob_try_again),
            isSingle = false,
            positiveClick = {
                documentVM.onEvent(DocumentUploadVM.Event.OnClickRemoveAll)
            },
            negativeClick = {}
        )
    }

    /**
     * Add and edit both use this picker. It is an ACTION_GET_CONTENT request for openable
     * application/pdf content, wrapped in a chooser and returned under RC_PICK_DOCUMENT.
     */
    private fun openActivityForResult() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "application/pdf"
        intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
        val chooserIntent = Intent.createChooser(
            intent,
            getString(R.string.ob_choose_file)
        )
        startActivityForResult(chooserIntent, RC_PICK_DOCUMENT)
    }

    private fun handleShowDeleteAllDocument(isShow: Boolean) {
        if (isShow) {
            deleteAllDocument.visible()
        } else {
            deleteAllDocument.gone()
        }
    }
}
