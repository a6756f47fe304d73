package com.brivevex.byon.ui.setting.apprating

import android.net.Uri
import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.domain.model.Menu
import com.brivevex.onemobileapp.R
import config.AppConfig
import success.SuccessType
import rg.resolveLink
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
        // The argument key must stay equal to the one the receiving fragment reads.
        val bundle = bundleOf(".ratingMenu" to ratingMenu)
        val ratingMenuFragment = RatingMenuFragment()
        ratingMenuFragment.arguments = bundle
        addFragmentWithRandomTag(ratingMenuFragment)
    }

    override fun showRatingResult(successTitle: String, successMessage: String, isSuccess: Boolean) {

        // On success the passed title and message are ignored and fixed rating strings are shown;
        // only the failure dialog uses them. Both branches use the same dialog type.
        if (isSuccess) {
            showResultDialog(
                type = SuccessType.SUCCESS_GIVE_RATING,
                title = getString(R.string.thank_you_for_your_rating),
                message = getString(R.string.rating_success_message),
                leftButtonText = getString(R.string.back),
                rightButtonText = getString(R.string.share_on_the_play_store),
                leftButtonAction = RatingSuccessBackAction(this),
                rightButtonAction = RatingSuccessShareAction(this)
            )
        } else {
            showResultDialog(
                type = SuccessType.SUCCESS_GIVE_RATING,
                title = successTitle,
                message = successMessage,
                leftButtonText = getString(R.string.call_tanya),
                rightButtonText = getString(R.string.ok),
                leftButtonAction = RatingErrorCallAction(this),
                rightButtonAction = RatingErrorOkAction(this)
            )
        }
    }

    override fun openLiveChat() {
        // The link is resolved against this context before parsing, so the stored URI holds the
        // resolved link, not the raw one.
        val deepLinkLive = Uri.parse(resolveLink(context = this, rawLink = ChatLinkType.LIVE_CHAT.link))
        AppConfig.liveChatOpened = true
        DeepLinkHolder.uri = deepLinkLive
        // The flag and link are set before the restart, so they are already in place when it runs.
        restartToLauncher()
    }
}
