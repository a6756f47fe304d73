/*
 * Small standalone extension helpers for the onboarding screens: dp-to-pixel conversion,
 * text-change callbacks, one-shot LiveData observation, cropping a bitmap to the screen's aspect
 * ratio, and Boolean/Double-to-String formatting. The crop reads the real display size through the
 * window service on every call.
 */
package co.renlevex.oneboarding.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import android.widget.EditText
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import co.renlevex.oneboarding.model.SimpleAnswer
import kotlin.math.roundToInt

/**
 * Treats the receiver as dp and returns pixels using the system display density, truncated toward
 * zero; at density 2.75, 10 gives 27.
 */
fun Int.pxToDp(): Int = (TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
)).toInt()

fun EditText.afterTextChanged(listener: (String) -> Unit) {
    addTextChangedListener(object: TextWatcher{
        override fun afterTextChanged(s: Editable?) {
            listener(s.toString())
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

/**
 * Method ini untuk memonitor apakah akan menshow atau tidak
 * Selama belum di consume, hanya di return data, jadi akan dishow, Tapi ketika information
 * tersebut sudah di consume, maka akan kembali ke null
 */
fun <T> LifecycleOwner.subscribeSingleState(liveData: LiveData<StateWrapper<T>>, onEventUnhandled: (T) -> Unit) {
    liveData.observe(this, object: Observer<StateWrapper<T>>{
        override fun onChanged(stateWrapper: StateWrapper<T>) {
            // onEventUnhandled runs only when getEventIfNotHandled returns a non-null value, and
            // the observer is tied to this owner's lifecycle.
            stateWrapper?.getEventIfNotHandled()?.let {
                onEventUnhandled.invoke(it)
            }
        }
    })
}

fun String.toSimpleAnswer(): SimpleAnswer {
    return SimpleAnswer(this)
}

/**
 * Untuk bisa crop bitmap sesuai dengan ratio dari layar device nya agar tidak terjadi image yang kepenyet
 * (Ketika discale jadi image nya)
 */
fun Bitmap.cropBitmapToScreenRatio(context: Context): Bitmap {
    var bitmap=this
    val displaymetrics = DisplayMetrics()
    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(
        displaymetrics
    )
    val width = displaymetrics.widthPixels
    val height = displaymetrics.heightPixels
    // Keeps the width and computes the height that matches the screen ratio; with a 1080x2400
    // screen and a 1000x3000 bitmap, newHeight is about 2222, so the top 1000x2222 is kept and the
    // bottom is cut.
    val newHeight = bitmap.getWidth().toDouble() * height / width
    if (newHeight < bitmap.getHeight()) {
        try {
            bitmap = Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.getWidth(), newHeight.roundToInt()
            )
        } catch (e: Exception){

        }

    } else {
        val newWidth = bitmap.getHeight() * width.toDouble() / height
        if (newWidth < bitmap.getWidth()) {
            // Otherwise the height is kept and the width is trimmed equally from both sides: a
            // 3000x1000 bitmap on that screen gives newWidth 450 and cropWidth 2550, so a 450-wide
            // slice starting at x 1275 is kept. If createBitmap throws in either branch, the
            // uncropped bitmap is returned.
            val cropWidth = (bitmap.getWidth() - newWidth).roundToInt()
            try {
                bitmap = Bitmap.createBitmap(
                    bitmap, cropWidth / 2, 0, bitmap.getWidth() - cropWidth, bitmap.getHeight()
                )
            } catch (ex: Exception){

            }
        }
    }
    return bitmap
}

fun Boolean?.toTextYesNo(): String {
    return if (this == true) "Y" else "N"
}

fun Double?.toStringBigDecimal(): String {
    return String.format("%.0f", this)
}

fun Boolean?.toTextTrueFalse(): String {
    return if (this == true) "true" else "false"
}

fun <T>T.notNull(): Boolean {
    return this != null
}
