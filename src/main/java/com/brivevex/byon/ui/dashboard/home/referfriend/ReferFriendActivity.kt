/*
 * Runs the refer-a-friend screen. setupViews sends an init event to the view model, links the
 * invite button to an invite event, and styles the toolbar and header image. setupListeners then
 * reacts to each state the view model emits. A loaded state fills the intro list, the background,
 * the terms text and a copyable referral code, then reveals the result layout and the invite
 * button. A share-link state builds an AppsFlyer invite URL from the state's parameters and
 * referrer name and passes the result to a ShareLinkCallback.
 */
package com.brivevex.byon.ui.dashboard.home.referfriend

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import com.appsflyer.AppsFlyerLib
import com.appsflyer.share.ShareInviteHelper
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.models.ParamWebView
import com.brivevex.byon.common_ui.widget.CardButton
import com.brivevex.byon.ui.webview.WebViewActivity
import com.brivevex.onemobileapp.R
import databinding.ActivityReferFriendBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import listeners.BackButtonListener
import referral.CopyClickListener
import referral.IntroAdapter
import referral.IntroCallback
import referral.LinkClickListener
import referral.OffsetChangedListener
import referral.ShareLinkCallback
import resource.applyInsetsPadding
import resource.createIntent
import resource.getScreenHeight
import resource.loadImage
import resource.setTransparentStatusBar
import resource.toSpannedText
import resource.show
import toolbar.ToolbarStyle

class ReferFriendActivity : BaseActivity() {

    companion object {

        /**
         * Does nothing when the url is empty. Otherwise it opens WebViewActivity, passing a
         * ParamWebView that holds the url and the refer-a-friend title under the ".paramWebView"
         * extra key.
         */
        fun openReferralWebView(activity: ReferFriendActivity, url: String) {
            if (url.isNotEmpty()) {
                ParamWebView(
                    url,
                    activity.getString(R.string.refer_a_friend),
                ).let { params ->
                    activity.startActivity(
                        activity.createIntent(
                            WebViewActivity::class.java,
                            ".paramWebView" to params
                        ),
                    )
                }
            }
        }
    }

    private val viewModel: ReferFriendViewModel by viewModel()

    /**
     * NONE skips locking, so the binding is inflated without synchronisation the first time either
     * getCustomContentView or setupViews reads it.
     */
    private val binding: ActivityReferFriendBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityReferFriendBinding.inflate(layoutInflater)
    }

    /**
     * Stays null until a loaded state brings a non-empty introductions list, and each such state
     * replaces it with a new adapter.
     */
    private var introAdapter: IntroAdapter? = null

    override fun getCustomContentView(): View =
        binding.root

    override fun getLayoutResId(): Int =
        R.layout.activity_refer_friend

    override fun setupViews() {

        // The states this event produces are handled in setupListeners, and the retry path of the
        // error dialog sends this same event again.
        viewModel.onEvent(ReferFriendViewModel.ReferFriendEvent.InitEvent)

        binding.inviteButton.setOnClickListener {
            viewModel.onEvent(ReferFriendViewModel.ReferFriendEvent.InviteEvent)
        }

        window.setTransparentStatusBar(true)
        binding.root.applyInsetsPadding(binding.root)

        with(binding.oneToolbar) {
            setBackButtonListener(
                BackButtonListener(
                    this@ReferFriendActivity,
                )
            )
            title = getString(R.string.refer_a_friend)
            // The title is set but starts fully transparent.
            setTitleAlpha(0f)
            toolbarStyle = ToolbarStyle.RED_TRANSPARENT
        }

        binding.appBarLayout.addOnOffsetChangedListener(
            OffsetChangedListener(
                this,
            ),
        )

        // The background image covers 80% of the screen height
        with(binding.imgBackground) {
            // For example, a screen 2000 pixels high gives 1600.0, which toInt truncates to a
            // 1600-pixel height.
            val ratio = this@ReferFriendActivity.getScreenHeight() * 0.8
            layoutParams.height = ratio.toInt()
            // The existing layoutParams object is changed in place, so a new layout pass is
            // requested to apply the new height.
            requestLayout()
        }
    }

    override fun setupListeners() {
        viewModel.state.observe(
            this,
        ) {
            // A null value or content that was already handled falls through to the empty else
            // branch and is ignored.
            when (val state = it?.getContentIfNotHandled()) {
                is ReferFriendViewModel.ReferFriendState.LoadedState -> {
                    with(state.referFriend) {
                        // With an empty list, no new adapter is made, so any adapter from an
                        // earlier loaded state stays attached.
                        if (introductions.isNotEmpty()) {
                            introAdapter = IntroAdapter(
                                this@ReferFriendActivity,
                                introductions,
                            )
                            binding.rvReferFriend.adapter = introAdapter
                            introAdapter?.setCallBack(
                                IntroCallback(
                                    this@ReferFriendActivity,
                                )
                            )
                        }

                        binding.imgBackground.loadImage(
                            this@ReferFriendActivity,
                            backgroundImageInUrl,
                        )

                        val redColor = ContextCompat.getColor(this@ReferFriendActivity, R.color.red_primary)

                        binding.tncTxt.apply {
                            text = footnote.toSpannedText(
                                redColor,
                                false,
                                LinkClickListener(
                                    this@ReferFriendActivity,
                                ),
                            )
                            // Without LinkMovementMethod, the clickable spans built by
                            // toSpannedText would not react to taps, and LinkClickListener would
                            // never be called.
                            movementMethod = LinkMovementMethod.getInstance()
                        }

                        val referralCode = referralCode
                        binding.referralCodeButton.apply {
                            setTitle(referralCode)
                            setHint(getString(R.string.share_this_code_to_your_friend))
                            setIcon(R.drawable.ic_copy)
                            setStyle(CardButton.ButtonStyle.COPY_REFERAL_CODE)
                            setOnclickListener(CopyClickListener(
                                this@ReferFriendActivity,
                                referralCode,
                            ))
                            // With an empty referral code, the button is still given its title and
                            // click listener but is hidden.
                            visibility = if (referralCode.isNotEmpty()) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        }
                        with(binding.layoutResult) {
                            show()
                        }
                        with(binding.inviteButton) {
                            show()
                        }
                    }
                }
                is ReferFriendViewModel.ReferFriendState.LoadingState -> {
                    // The flag from the state decides whether the loading indicator is shown or
                    // hidden.
                    showLoading(state.isLoading)
                }
                is ReferFriendViewModel.ReferFriendState.RetryableErrorState -> {
                    // Retrying sends InitEvent again, which repeats the whole load.
                    showErrorDialog(state.error) {
                        viewModel.onEvent(ReferFriendViewModel.ReferFriendEvent.InitEvent)
                    }
                }
                is ReferFriendViewModel.ReferFriendState.ShareLinkState -> {
                    // Loading is switched on before the link is built. Within this branch, only
                    // the blank-name path switches it off again. Otherwise the result goes to
                    // shareCallback.
                    showLoading(true)
                    val referrerName = state.referrerName
                    val eventData = state.shareText
                    val reference = eventData.parameter
                    val shareCallback = ShareLinkCallback(
                        this,
                        eventData,
                    )
                    if (referrerName.isNotBlank()) {
                        // The one-link id is set on the AppsFlyer singleton before the invite URL
                        // generator is created.
                        AppsFlyerLib.getInstance().setAppInviteOneLink(reference.linkId)

                        val shareLinkGenerator = ShareInviteHelper.generateInviteUrl(applicationContext)
                        shareLinkGenerator.setChannel(reference.channel)
                        // The parameters are added in this order: the referrer name under
                        // addParameter1Key, then the deeplink's own code and value, then each
                        // extra deeplink param.
                        shareLinkGenerator.addParameter(reference.addParameter1Key, referrerName)
                        shareLinkGenerator.addParameter(reference.deeplink.code, reference.deeplink.value)

                        reference.deeplink.params.forEach {
                            shareLinkGenerator.addParameter(it.code, it.value)
                        }
                        shareLinkGenerator.setCampaign(reference.campaign)
                        shareLinkGenerator.setReferrerName(referrerName)
                        // Link generation is asynchronous, and its outcome is delivered to
                        // shareCallback, which was built with the same event data.
                        shareLinkGenerator.generateLink(applicationContext, shareCallback)
                    } else {
                        showLoading(false)
                    }
                }
                // This branch matches by equality rather than by type, so NotEligibleState is a
                // single object. It only shows an informational dialog with an OK button.
                ReferFriendViewModel.ReferFriendState.NotEligibleState -> {
                    showDialogInfo(
                        title = getString(R.string.you_cannot_invite_yet),
                        message = getString(R.string.please_wait_for_few_moment),
                        buttonText = getString(R.string.ok),
                    )
                }
                else -> {}
            }
        }
    }
}
