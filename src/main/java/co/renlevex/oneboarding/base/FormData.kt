package co.renlevex.oneboarding.base

import android.text.InputType
import co.renlevex.oneboarding.model.Option
import co.renlevex.oneboarding.util.Constant
import co.renlevex.oneboarding.widget.OneTextField

/**
 * One field of a dynamic form: a plain text field unless type and inputType say otherwise;
 * formDataList holds nested entries and starts empty.
 */
data class FormData(var hintTitle: String = "",
                    var hintField: String = "",
                    var optionAnswer: Option = Option(),
                    var tag: Any = "",
                    val watermark: String = "",
                    var maxInputLength: Int = Constant.DEFAULT_LENGTH_FIELD,
                    val type: OneTextField.FieldType = OneTextField.FieldType.TEXT,
                    val inputType: Int = InputType.TYPE_CLASS_TEXT,
                    var errorText: String = "",
                    var isMultipleColumn: Boolean = false,
                    var formDataList: ArrayList<FormData>  = arrayListOf())
