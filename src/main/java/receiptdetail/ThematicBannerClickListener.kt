package receiptdetail

import android.app.Activity
import android.net.Uri
import android.view.View
import com.brivevex.byon.domain.model.ThematicMenu
import deeplink.DeepLinkHolder

/** A tap on a receipt's offer banner: the offer's app link opens (its value). */
class ThematicBannerClickListener(
    private val data: ThematicMenu,
    private val activity: Activity,
    private val source: String,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val link = data.thematic.value
        if (link.isNotEmpty()) DeepLinkHolder.open(activity, Uri.parse(link))
    }
}
