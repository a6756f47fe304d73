package co.renlevex.oneboarding.base

import co.renlevex.oneboarding.model.Option
import co.renlevex.oneboarding.util.Constant
import co.renlevex.oneboarding.widget.OneTextField

/**
 * tag, type and inputType have no defaults, so every entry must pass them; formDataList holds
 * nested entries and starts empty.
 */
data class FormData(var hintTitle: String = "",
                    var hintField: String = "",
                    var optionAnswer: Option = Option(),
                    var tag: Any,
                    val watermark: String = "",
                    var maxInputLength: Int = Constant.DEFAULT_LENGTH_FIELD,
                    val type: OneTextField.FieldType,
                    val inputType: Int,
                    var errorText: String = "",
                    var isMultipleColumn: Boolean = false,
                    var formDataList: ArrayList<FormData>  = arrayListOf())
