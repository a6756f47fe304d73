/*
 * Shows a dynamic form as a RecyclerView list of OneTextField rows, each built from a FormData
 * entry. The add and update methods change the backing list and notify the adapter. Rows marked
 * multi-column get a horizontal container with one weighted child field per sub-entry. Binding
 * fills each field and sends typed text or taps to the listeners registered through
 * setFormClickListener and afterTextChanged.
 */
package co.renlevex.oneboarding.base

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import co.renlevex.oneboarding.widget.OneTextField

class FormDynamicAdapter : RecyclerView.Adapter<FormDynamicAdapter.FormViewHolder>() {

  private var clickFieldListener: (FormData) -> Unit = {}
  private var afterTextListener: (FormData, String) -> Unit = { _, _ -> }
  private val mutableFormData = mutableListOf<FormData>()
  /**
   * A read-only view of the same mutable list, so callers always see the current rows.
   */
  val listFormData: List<FormData> = mutableFormData

  override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): FormViewHolder {
    return when (viewType) {
      // simple input type will use this
      INPUT_TYPE -> FormViewHolder(OneTextField(viewGroup.context))

      // for multiple input type field will use this
      else -> generateViewHolder(viewGroup, viewType - 1)
    }
  }

  /**
   * Multi-column rows use their own position plus one as view type, so each gets its own holder and
   * creation can look up that row's column count.
   */
  override fun getItemViewType(position: Int): Int {
    return if (listFormData[position].isMultipleColumn) position + 1 else INPUT_TYPE
  }

  override fun getItemCount(): Int {
    return listFormData.size
  }

  override fun onBindViewHolder(holder: FormViewHolder, position: Int) {
    holder.bindFormData(listFormData[position])
  }

  private fun generateViewHolder(viewGroup: ViewGroup, viewType: Int): FormViewHolder {
    val layoutField = OneTextField(viewGroup.context, false)

    // Adds one child per sub-entry. The row's own layout is given the same values on each pass.
    for (multipleData in 1..listFormData[viewType].formDataList.size) {
      layoutField.run {
        layoutParams = LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
        )
        weightSum = 1f
        orientation = LinearLayout.HORIZONTAL
      }
      // The children split weightSum 1 evenly. Three sub-entries give each child 1/3.
      val weight = 1.toFloat() / listFormData[viewType].formDataList.size
      layoutField.addView(
        OneTextField(viewGroup.context).apply {
          layoutParams = LinearLayout.LayoutParams(
            0,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            weight
          )
        }
      )
    }
    return FormViewHolder(layoutField)
  }

  fun setFormClickListener(function: (FormData) -> Unit) {
    clickFieldListener = function
  }

  fun afterTextChanged(func: (FormData, String) -> Unit) {
    afterTextListener = func
  }

  fun updateFormData(formData: FormData) {
    // Rows match by tag. If no row matches, indexOf(null) yields -1 and the update is dropped.
    val findItem = listFormData.find { it.tag == formData.tag }
    val index = listFormData.indexOf(findItem)

    if (index == -1) return

    mutableFormData[index] = formData
    notifyItemChanged(index)
  }

  fun addFormData(formData: FormData) {
    mutableFormData.add(formData)
    // The new item was appended, so its index is the last one.
    notifyItemInserted(listFormData.size - 1)
  }

  fun addAllFormData(listForm: List<FormData>) {
    // Replaces every row, so the whole list is redrawn.
    mutableFormData.clear()
    mutableFormData.addAll(listForm)
    notifyDataSetChanged()
  }

  inner class FormViewHolder(private val formItemView: View) : RecyclerView.ViewHolder(formItemView) {

    fun bindFormData(formData: FormData) {

      // Both kinds of holder have a OneTextField as root, so this cast holds.
      val formField = formItemView as OneTextField

      if (formData.isMultipleColumn) {
        // Child order matches sub-entry order, since creation added one child per sub-entry.
        for (index in 0 until formData.formDataList.size) {
          generateForm(
            formField.getChildAt(index) as OneTextField,
            formData.formDataList[index]
          )
        }
      } else {
        generateForm(formField, formData)
      }
    }

    private fun generateForm(formField: OneTextField, formData: FormData) {
      // Clears any watcher from an earlier binding of this recycled view before new values are
      // set.
      formField.removeTextWatcher()

      formField.apply {
        fieldType = formData.type
        setMaxLength(formData.maxInputLength, true)
        hintTitle = formData.hintTitle
        hintField = formData.hintField
        text = formData.optionAnswer.title

        inputType = formData.inputType

        // Text and currency fields report what is typed. Any other field type acts as a tap target
        // instead.
        when (formData.type) {
          OneTextField.FieldType.TEXT -> {
            formField.resetTextClickListener()
            formField.afterTextChanged {
              this@FormDynamicAdapter.afterTextListener(formData, it)
            }
            // Puts the cursor after the bound text.
            formField.setSelection(formField.text.length)
          }
          OneTextField.FieldType.CURRENCY -> {
            formField.addCurrencyTextWatcher(formField.text) {
              this@FormDynamicAdapter.afterTextListener(formData, it)
            }
          }
          else -> {
            formField.setClickListener {
              this@FormDynamicAdapter.clickFieldListener(formData)
            }
          }
        }

        errorText = formData.errorText
      }
    }
  }

  private companion object {
    /**
     * Multi-column types start at 1, so they never collide with this value.
     */
    const val INPUT_TYPE = 0
  }
}
