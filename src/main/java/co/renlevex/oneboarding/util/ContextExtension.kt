/*
 * Provides extension helpers on Context and Activity for opening URIs, hiding the keyboard, date
 * dialogs, reading the device id, saving bitmaps and briefly disabling a view. The two date
 * helpers work as a pair. createDialogDate builds a configured DateDialog, and showDialogDate
 * shows whatever its lambda returns through the Activity's fragmentManager.
 */
package co.renlevex.oneboarding.util

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import co.renlevex.oneboarding.widget.DateDialog
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

fun Context.openPageUri(schemePage: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(schemePage))
    // The view intent is started only if some activity resolves it, so an unhandled scheme is
    // silently ignored instead of raising ActivityNotFoundException.
    if (packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size > 0) {
        startActivity(intent)
    }
}

fun Context.hideKeyboard(view: View?) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view?.windowToken, 0)
}

fun Activity.showDialogDate(tagDialog: String = "", dialog: () -> DateDialog) {
    dialog().show(fragmentManager, tagDialog)
}

fun Activity.createDialogDate(
    showDay: Boolean,
    listenerDate: (Int, Int, Int) -> Unit = { _, _, _ -> },
    onDismiss: () -> Unit = {}): DateDialog {

    return DateDialog.newInstance(showDay).apply {
        setDateListener(listenerDate)
        // Cancel and dismiss both lead to the same onDismiss callback.
        onDismiss(object : DialogInterface {
            override fun cancel() {
                onDismiss()
            }

            override fun dismiss() {
                onDismiss()
            }
        })
    }
}

fun Context.getDeviceId(): String {
    return Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
}

fun Context.saveBitmapToFile(fileName: String, bitmap: Bitmap): String {
    // Builds the path inside the app's external pictures directory and appends the name as given,
    // so an existing file with that name is overwritten.
    val newFilePath: String = (getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString()
        + File.separator + fileName)
    try {
        val out: ByteArrayOutputStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 80 has no effect here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, out)
        val outputStream: FileOutputStream = FileOutputStream(newFilePath)
        outputStream.use { it.write(out.toByteArray()) }
    }
    catch (e: IOException) {
        e.printStackTrace()
        // An empty string tells the caller that the write failed.
        return ""
    }
    return newFilePath
}

fun Context.preventTwoClick(view: View){
    view.isEnabled = false
    // The view is enabled again after 500 ms, so taps during that window are dropped.
    view.postDelayed({ view?.isEnabled=true}, 500)
}
