package referral

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.appsflyer.CreateOneLinkHttpTask
import com.brivevex.byon.common_ui.widget.OneToolbar
import com.brivevex.byon.domain.model.AppsflyerShareText
import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.ui.dashboard.home.referfriend.ReferFriendActivity
import com.brivevex.onemobileapp.R
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/** Copies the customer's referral code to the clipboard. */
class CopyClickListener(private val activity: ReferFriendActivity, private val referralCode: String) : () -> Unit {
    override fun invoke() {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(activity.getString(R.string.refer_a_friend), referralCode))
        Toast.makeText(activity, activity.getString(R.string.referral_code_copied), Toast.LENGTH_SHORT).show()
    }
}

/** A link in the terms under the invitation: opened in the app's web view. */
class LinkClickListener(private val activity: ReferFriendActivity) : (String) -> Unit {
    override fun invoke(url: String) = ReferFriendActivity.openReferralWebView(activity, url)
}

/** An introduction step tapped: its explanation in a dialog. */
class IntroCallback(private val activity: ReferFriendActivity) : (Option) -> Unit {
    override fun invoke(option: Option) {
        activity.showDialogInfo(title = option.title, message = option.description, buttonText = activity.getString(R.string.ok))
    }
}

/** The toolbar's title fades in as the header scrolls away. */
class OffsetChangedListener(private val activity: ReferFriendActivity) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        val alpha = if (range == 0) 0f else abs(verticalOffset).toFloat() / range
        activity.findViewById<OneToolbar>(R.id.one_toolbar)?.setTitleAlpha(alpha)
    }
}

/**
 * The invite link made: shared with the invitation's text (the link put where the template has
 * "%s", else after it); a failure is shown.
 */
class ShareLinkCallback(private val activity: ReferFriendActivity, private val shareText: AppsflyerShareText) :
    CreateOneLinkHttpTask.ResponseListener {

    override fun onResponse(link: String) = activity.runOnUiThread {
        activity.showLoading(false)
        val template = shareText.template
        val text = if (template.contains("%s")) template.replace("%s", link) else "$template $link".trim()
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.refer_a_friend)))
    }

    override fun onResponseError(error: String) = activity.runOnUiThread {
        activity.showLoading(false)
        activity.showError(error)
    }
}
