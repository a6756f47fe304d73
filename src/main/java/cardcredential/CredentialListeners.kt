package cardcredential

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.brivevex.onemobileapp.R

/** Copies the card number the customer tapped to the clipboard, and says so. */
class CardNumberListener(private val activity: Activity) : (String) -> Unit {
    override fun invoke(text: String) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(activity.getString(R.string.copied), text.replace(" ", "")))
        Toast.makeText(activity, R.string.copied, Toast.LENGTH_SHORT).show()
    }
}

/** The card header's back action: closes the credential screen. */
class HeaderActionListener(private val activity: Activity) : () -> Unit {
    override fun invoke() = activity.finish()
}

/** A field that can't be copied: its icon does nothing. */
object ReadOnlyFieldListener : (String) -> Unit {
    override fun invoke(text: String) = Unit
}
