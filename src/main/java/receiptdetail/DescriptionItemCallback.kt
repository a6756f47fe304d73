package receiptdetail

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.brivevex.byon.domain.model.Description

/** A tapped receipt line with an action: its value (a reference number, a code) is copied. */
class DescriptionItemCallback(private val activity: Activity) : (Description) -> Unit {

    override fun invoke(line: Description) {
        (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText(line.title, line.value))
    }
}
