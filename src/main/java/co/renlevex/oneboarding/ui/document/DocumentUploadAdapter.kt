/*
 * A RecyclerView adapter that lists income documents and, while fewer than maximumDocumentCount
 * are present, ends with one "add" card. getItemCount adds that extra slot, and getItemViewType
 * marks it as the last position. onCreateViewHolder then inflates either the document row or the
 * add card. Row clicks are reported through the three callbacks passed in, and the document rows
 * report their bound position.
 */
package co.renlevex.oneboarding.ui.document

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.model.IncomeDocument
import co.renlevex.oneboarding.util.gone
import co.renlevex.oneboarding.util.visible

import org.jetbrains.anko.backgroundDrawable
import android.widget.TextView
import android.widget.ImageView

// Views of widget_item_card_list, looked up by id (in place of the kotlinx.android.synthetic properties)
private val View.item_title_txt: TextView get() = findViewById(R.id.item_title_txt)
private val View.remove_img: ImageView get() = findViewById(R.id.remove_img)
private val View.edit_img: ImageView get() = findViewById(R.id.edit_img)
private val View.item_images_status: ImageView get() = findViewById(R.id.item_images_status)
private val View.item_error_txt: TextView get() = findViewById(R.id.item_error_txt)

// Views of item_add_card, looked up by id (in place of the kotlinx.android.synthetic properties)
private val View.add_item_txt: TextView get() = findViewById(R.id.add_item_txt)

class DocumentUploadAdapter(
    val onClickAdd: () -> Unit,
    val onDelete: (Int) -> Unit,
    val onClickEdit: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // View type ids that getItemViewType returns and onCreateViewHolder switches on.
    private val ADD_TYPE = 1
    private val DOCUMENT_TYPE = 2
    
    // Assigning a list always redraws every row. removeFile and clearList cast this list to
    // ArrayList, so the assigned value must be one for them to work.
    var listDocument: List<IncomeDocument> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    // Changing this does not notify the RecyclerView; the new limit applies from the next layout
    // pass.
    var maximumDocumentCount = 3

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            ADD_TYPE->{
                AddCardVH(parent)
            }
            else -> {
                DocumentVH(parent)
            }
        }
    }

    override fun getItemCount(): Int {
        // With a maximum of 3, two documents give 3 items (two rows plus the add card), and three
        // documents give 3 items with no add card.
        return if (listDocument.size < maximumDocumentCount) listDocument.size + 1 else listDocument.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // The add card needs no binding, because its label and click are set when it is
            // created.
            ADD_TYPE -> return
        }

        (holder as DocumentVH).bindData(listDocument[position], position)
    }

    // The last slot is the "add" card while there is still room for another document
    override fun getItemViewType(position: Int): Int = if (position == itemCount - 1 && listDocument.size < itemCount) ADD_TYPE else DOCUMENT_TYPE

    fun removeFile(position: Int) {
        (listDocument as ArrayList).removeAt(position)
        notifyDataSetChanged()
    }

    fun getListFile(): List<IncomeDocument> = listDocument

    fun clearList(){
        (listDocument as ArrayList).clear()
        notifyDataSetChanged()
    }

    inner class DocumentVH : RecyclerView.ViewHolder {
        private val docView: View

        constructor(docView: View) : super(docView) {
            this@DocumentVH.docView = docView
        }

        constructor(parent: ViewGroup) : this(LayoutInflater.from(parent.context).inflate(R.layout.widget_item_card_list, parent, false))

        /**
         * c is the position at bind time, and delete and edit report it. Every list change goes
         * through notifyDataSetChanged, which rebinds all rows, so the stored index is refreshed.
         */
        fun bindData(b: IncomeDocument, c: Int) {
            with(docView) {
                item_title_txt.text = b.documentName

                remove_img.setOnClickListener { onDelete(c) }

                edit_img.setOnClickListener { onClickEdit(c) }

                item_images_status.backgroundDrawable = context.getDrawable(if (b.isUpload) R.drawable.ic_checkbox_active else R.drawable.ic_document)

                // Documents that are already uploaded hide their edit and delete buttons and show
                // the checkbox icon.
                edit_img.apply { if (b.isUpload) gone() else visible() }

                remove_img.apply { if (b.isUpload) gone() else visible() }

                item_error_txt.apply { if (b.isUpload) gone() else visible() }

                // This block runs after the isUpload toggle above, so isError alone decides
                // whether the error text is visible. Without an error, the text is set to the
                // connection-failure string but stays hidden.
                item_error_txt.apply {
                    if (b.isError) visible() else gone()
                    text = if (b.isError) b.messageError else context.getString(R.string.error_failconnectserver)
                }
            }
        }
    }

    inner class AddCardVH : RecyclerView.ViewHolder {
        /**
         * The label and click listener are set once here, since onBindViewHolder skips this type.
         */
        constructor(cardView: View) : super(cardView) {
            with(cardView) {
                add_item_txt.apply {
                    text = context.getString(R.string.ob_add_document)
                }

                cardView.setOnClickListener { onClickAdd() }
            }
        }
        constructor(parent: ViewGroup) : this(LayoutInflater.from(parent.context).inflate(R.layout.item_add_card, parent, false))
    }
}
