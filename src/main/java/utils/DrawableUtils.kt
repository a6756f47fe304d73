package utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.brivevex.byon.common_ui.models.Button
import com.brivevex.byon.common_ui.models.ErrorData
import com.brivevex.byon.common_ui.models.ErrorTypeView
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.ui.dashboard.DashboardActivity
import com.brivevex.byon.ui.prelogin.PreLoginActivity
import com.brivevex.onemobileapp.R
import config.AppConfig
import java.io.File
import java.io.FileOutputStream

/**
 * How the screens present a failed call, and where they go when they can't go on.
 */
object DrawableUtils {

    /** Codes of a blocked user or too many requests: a full error screen rather than a dialog. */
    private val blockCodes = listOf("00154", "00012", "00032")

    /**
     * The app's own states (a forced update, an ended session) get their texts and action here;
     * a blocking server code gets the error screen; any other failure is a dialog with the
     * server's title and message and one button that closes it.
     */
    fun buildErrorData(context: Context, result: FailedResult): ErrorData = when (result.responseCode) {
        "FORCE_UPDATE" -> ErrorData(
            codes = listOf(result.responseCode),
            title = result.responseTitle ?: context.getString(R.string.force_update_title),
            subtitle = result.responseDescription ?: context.getString(R.string.force_update_desc),
            primaryButton = Button(context.getString(R.string.update), "force_update"),
            errorTypeView = ErrorTypeView.Block
        )
        "PIN_INVALID" -> ErrorData(
            codes = listOf(result.responseCode),
            title = context.getString(R.string.session_timeout_title),
            subtitle = context.getString(R.string.msg_session_expired),
            primaryButton = Button(context.getString(R.string.ok), "finishActivity"),
            errorTypeView = ErrorTypeView.Block
        )
        in blockCodes -> ErrorData(
            codes = listOf(result.responseCode),
            title = result.responseTitle.orEmpty(),
            subtitle = result.responseDescription.orEmpty(),
            primaryButton = Button(context.getString(R.string.ok)),
            errorTypeView = ErrorTypeView.Block
        )
        else -> ErrorData(
            codes = listOf(result.responseCode),
            title = result.responseTitle.orEmpty(),
            subtitle = result.responseDescription.orEmpty(),
            secondaryButton = Button(context.getString(R.string.ok)),
            errorTypeView = ErrorTypeView.Dialog
        )
    }

    /** Where a screen that can't go on sends the user: the dashboard while logged in, else pre-login. */
    fun buildFallbackIntent(context: Context): Intent =
        if (AppConfig.sessionId.isNotEmpty()) {
            Intent(context, DashboardActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        } else {
            getPreLoginIntent(context)
        }

    /** The pre-login screen as the only screen of the task. */
    fun getPreLoginIntent(context: Context): Intent =
        Intent(context, PreLoginActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

    /** Opens [url] in the device's browser. */
    fun openBrowser(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** [bitmap] saved as a PNG named [name] in the app's cache; the saved file. */
    fun saveBitmap(context: Context, bitmap: Bitmap, name: String): File =
        File(context.cacheDir, name).also { file ->
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

    /** Offers [image] to the apps that share pictures. */
    fun shareImage(activity: Activity, image: File) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image))
        activity.startActivity(Intent.createChooser(intent, null))
    }

    /** The app link of [link] (a link name such as "history"). */
    /** Hides the soft keyboard that [view]'s window shows for [activity]. */
    fun applyTo(activity: Activity, view: View) {
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun resolveLink(context: Context, link: String): String = "byon://$link"

    /** Shrinks [view] a little, the screen giving way as it closes. */
    fun scaleView(context: Context, view: View) {
        view.animate().scaleX(SCALE_AWAY).scaleY(SCALE_AWAY)
            .setDuration(context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
    }

    private const val SCALE_AWAY = 0.95f

    fun setResult(activity: Activity, resultCode: Int) = activity.setResult(resultCode)

    /**
     * Dials [phoneNumber] when the app may place calls; otherwise asks for that permission under
     * request code 911, whose result the calling screen dials on.
     */
    fun callPhoneNumber(activity: Activity, phoneNumber: String) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            activity.startActivity(Intent(Intent.ACTION_CALL, Uri.fromParts("tel", phoneNumber, null)))
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CALL_PHONE), 911)
        }
    }
}
