/*
 * Home screen header that inflates its own layout and turns taps on four child views into one
 * callback carrying a TapAction. The host separately toggles the unread chat badge, the
 * new-notification icon and the whole live chat frame by visibility.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivevex.onemobileapp.R
import databinding.HomeHeaderViewBinding

class HomeHeaderView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private lateinit var binding: HomeHeaderViewBinding

    enum class TapAction {
        TAP_PROFILE, TAP_POINT_SERU, TAP_LIVE_CHAT, TAP_NOTIFICATION
    }

    init {
        View.inflate(context, R.layout.home_header_view, this)
        binding = HomeHeaderViewBinding.bind(this)
    }

    /**
     * Calling this again replaces all four listeners with ones that call the new callback.
     */
    fun setOnClickListener(onClicked: (tapAction: TapAction) -> Unit) {
        binding.imgProfile.setOnClickListener { onClicked(TapAction.TAP_PROFILE) }
        binding.frameNotificationBell.setOnClickListener { onClicked(TapAction.TAP_NOTIFICATION) }
        binding.layoutPoint.setOnClickListener { onClicked(TapAction.TAP_POINT_SERU) }
        binding.frameLiveChat.setOnClickListener { onClicked(TapAction.TAP_LIVE_CHAT) }
    }

    fun setUnreadChatNotificationVisible(visible: Boolean) {
        binding.icLiveChat.visibility = if (visible) VISIBLE else GONE
    }

    fun setIconNewNotificationVisible(visible: Boolean) {
        binding.icNotification.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Hides or shows the whole live chat frame, which is also the tap target for TAP_LIVE_CHAT.
     */
    fun setLiveChatVisible(isVisible: Boolean) {
        binding.frameLiveChat.visibility = if (isVisible) VISIBLE else GONE
    }
}
