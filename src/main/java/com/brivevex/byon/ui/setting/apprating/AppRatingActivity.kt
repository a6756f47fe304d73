/*
 * Runs the app-rating flow. It opens with a FeedbackFragment. As the RatingNavigator it stacks a
 * RatingMenuFragment for a chosen Menu and shows a result screen whose texts and buttons depend on
 * whether the rating succeeded. It can also hand off to live chat by storing a deep link and
 * restarting.
 */
package com.brivevex.byon.ui.setting.apprating

import android.net.Uri
import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.domain.model.Menu
import com.brivevex.onemobileapp.R
import config.AppConfig
import success.SuccessType
import utils.DrawableUtils
import deeplink.ChatLinkType
import deeplink.DeepLinkHolder
import tv.RatingErrorCallAction
import tv.RatingErrorOkAction
import tv.RatingNavigator
import tv.RatingSuccessBackAction
import tv.RatingSuccessShareAction
import uv.RatingMenuFragment
import vv.FeedbackFragment

class AppRatingActivity : BaseToolbarActivity(), RatingNavigator {
    override fun setupViews() {
        setToolbarBackAction {
            onBackPressed()
        }
        addFragmentWithRandomTag(FeedbackFragment())
    }

    override fun showRatingMenu(ratingMenu: Menu) {
        // The menu reaches the fragment under the key ".ratingMenu", so the fragment must read
        // that same key or it gets no menu.
        val bundle = bundleOf(".ratingMenu" to ratingMenu)
        val ratingMenuFragment = RatingMenuFragment()
        ratingMenuFragment.arguments = bundle
        addFragmentWithRandomTag(ratingMenuFragment)
    }

    override fun showRatingResult(successTitle: String, successMessage: String, isSuccess: Boolean) {

        if (isSuccess) {
            // On success the passed title and message are ignored and fixed string resources are
            // shown instead, with back and Play Store share actions.
            showSuccessScreen(
                successType = SuccessType.SUCCESS_GIVE_RATING,
                successTitle = getString(R.string.thank_you_for_your_rating),
                successMessage = getString(R.string.rating_success_message),
                laterBtnText = getString(R.string.back),
                nextBtnText = getString(R.string.share_on_the_play_store),
                actionLater = RatingSuccessBackAction(this),
                action = RatingSuccessShareAction(this)
            )
        } else {
            // On failure the caller's title and message are shown as given. Both branches use
            // SUCCESS_GIVE_RATING, so only the texts and actions tell them apart.
            showSuccessScreen(
                successType = SuccessType.SUCCESS_GIVE_RATING,
                successTitle = successTitle,
                successMessage = successMessage,
                laterBtnText = getString(R.string.call_tanya),
                nextBtnText = getString(R.string.ok),
                actionLater = RatingErrorCallAction(this),
                action = RatingErrorOkAction(this)
            )
        }
    }

    override fun openLiveChat() {
        // The chat link is resolved against this context before parsing. The live-chat flag and
        // the URI are stored in shared holders first, and restartToLauncher is called last.
        val deepLinkLive = Uri.parse(DrawableUtils.resolveLink(context = this, link = ChatLinkType.LIVE_CHAT.link))
        AppConfig.liveChatOpened = true
        DeepLinkHolder.uri = deepLinkLive
        restartToLauncher()
    }
}
