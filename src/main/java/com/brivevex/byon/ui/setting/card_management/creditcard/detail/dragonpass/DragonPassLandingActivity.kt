/*
 * Shows a card's DragonPass benefits page: card and spec arrive through intent extras, go to
 * DragonPassViewModel as an Init action, and come back as a Loaded state that fills the header,
 * benefit list, notice and title. The view binding is built by hand and is lazy, so the first read
 * of binding.root inflates and checks the layout. setupViews tints the status bar from the card's
 * first colour code. setupListeners renders each Loaded state and wires the primary button to open
 * ActivationOtpEntryActivity with the current spec.
 */
package com.brivevex.byon.ui.setting.card_management.creditcard.detail.dragonpass

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.widget.OneCardHeaderView
import com.brivevex.byon.common_ui.widget.PrimaryButton
import com.brivevex.byon.common_ui.widget.TipsView
import com.brivevex.byon.common_ui.widget.text_view_wrapper.OneInfoTextViewWrapper
import com.brivevex.byon.core.model.local.SelectionData
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.DragonPassSpec
import com.brivevex.onemobileapp.R
import databinding.DragonPassLandingBinding
import callbacks.ValidateImageUrl
import extras.IntentExtras
import androidx.core.graphics.ColorUtils
import org.koin.android.ext.android.getKoinScope
import utils.WindowUtils
import infotext.OneInfoTextStyle
import timber.log.Timber
import androidx.viewbinding.ViewBindings
import org.koin.androidx.viewmodel.resolveViewModel
import androidx.core.content.ContextCompat

class DragonPassLandingActivity : BaseActivity() {
    /**
     * Finds each required child in a fixed order and stops at the first one that is absent. The
     * card view and constraint layout are checked but not kept in the binding. The root is cast to
     * ConstraintLayout, so any other root type throws ClassCastException.
     */
    private val binding: DragonPassLandingBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_dragon_pass_landing, null, false)
        // Tracks the view id being looked up so a missing one can be reported
        var id = R.id.benefit_title_text_view
        val benefitTitleTextView: TextView? = ViewBindings.findChildViewById(view, R.id.benefit_title_text_view)
        if (benefitTitleTextView != null) {
            id = R.id.benefits_card_view
            if (ViewBindings.findChildViewById<CardView>(view, R.id.benefits_card_view) != null) {
                id = R.id.benefits_constraint_layout
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.benefits_constraint_layout) != null) {
                    id = R.id.benefits_info_text_view
                    val benefitsInfoTextView: OneInfoTextViewWrapper? =
                        ViewBindings.findChildViewById(view, R.id.benefits_info_text_view)
                    if (benefitsInfoTextView != null) {
                        id = R.id.dragon_pass_card_header
                        val dragonPassCardHeader: OneCardHeaderView? =
                            ViewBindings.findChildViewById(view, R.id.dragon_pass_card_header)
                        if (dragonPassCardHeader != null) {
                            id = R.id.dragon_pass_tips_view
                            val dragonPassTipsView: TipsView? =
                                ViewBindings.findChildViewById(view, R.id.dragon_pass_tips_view)
                            if (dragonPassTipsView != null) {
                                id = R.id.primary_button
                                val primaryButton: PrimaryButton? =
                                    ViewBindings.findChildViewById(view, R.id.primary_button)
                                if (primaryButton != null) {
                                    return@lazy DragonPassLandingBinding(
                                        view as ConstraintLayout,
                                        benefitTitleTextView,
                                        benefitsInfoTextView,
                                        dragonPassCardHeader,
                                        dragonPassTipsView,
                                        primaryButton
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the view that was missing. If dragon_pass_tips_view were absent, id would
        // be that view, and the message would name it and not primary_button.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The view model is looked up in this activity's ViewModelStore through the Koin scope, so a
     * configuration change reuses the same instance rather than a new one.
     */
    private val viewModel: DragonPassViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val store = viewModelStore
        val extras = defaultViewModelCreationExtras
        resolveViewModel(DragonPassViewModel::class, store, null, extras, null, getKoinScope(), null)
    }

    override fun getCustomContentView(): View = binding.root
    override fun getLayoutResId(): Int = 0

    fun shouldShowToolbar(): Boolean = true

    override fun setupViews() {
        // A null intent or an absent extra gives a default BankCard or DragonPassSpec, so the view
        // model always gets non-null Init data.
        val card = intent?.let { IntentExtras.getExtra(it, ".creditCard", BankCard::class.java) } ?: BankCard()
        val spec = intent?.let { IntentExtras.getExtra(it, ".dragonPassSpec", DragonPassSpec::class.java) } ?: DragonPassSpec()

        viewModel.dispatch(DragonPassViewModel.Action.Init(card, spec))

        // With no colour codes the string cannot be parsed, and parseColor throws. A malformed
        // code throws the same way, and both cases fall back to Color.GRAY.
        val displayedTextColor = card.appearance.hexaColorCodes.firstOrNull() ?: ""
        val color = try {
            Color.parseColor(displayedTextColor)
        } catch (t: Throwable) {
            t.printStackTrace()
            Color.GRAY
        }
        // The status bar is set light only for bright cards. White gives luminance 1.0 and passes
        // true. The GRAY fallback (0xFF888888) gives about 0.246 and passes false.
        WindowUtils.setLightStatusBar(window, ColorUtils.calculateLuminance(color) > 0.5)
    }

    override fun setupListeners() {
        viewModel.state.observe(this) { resource ->
            resource?.data?.let { state ->
                when (state) {
                    is DragonPassViewModel.ViewState.Loaded -> {
                        val spec = state.spec

                        // BENEFITS
                        val benefits = spec.benefits.map {
                            // Each benefit becomes an untitled row whose text is its detail, shown
                            // with dot bullets.
                            SelectionData(
                                "",
                                it.detail
                            )
                        }
                        binding.benefitsInfoTextView.setData(benefits, true, OneInfoTextStyle.DOT)
                        // Item clicks are only logged with their title and url; no navigation
                        // happens.
                        binding.benefitsInfoTextView.setOnItemClickListener { title, url ->
                            Timber.tag("DragonPassLandingActivity").d("\n\ntitle: $title\nurl: $url\n\n")
                        }

                        // NOTICE
                        val info = spec.info
                        val tipsDrawable =
                            ContextCompat.getDrawable(this, R.drawable.ic_exclamation)

                        val spannableInfo = SpannableStringBuilder(info)

                        binding.dragonPassTipsView.setTipsText(spannableInfo)
                        // The notice text is always set, but the icon is only set when the
                        // drawable resolves.
                        tipsDrawable?.let { drawable ->
                            binding.dragonPassTipsView.setIconDrawable(drawable)
                        }

                        // CARD HEADER
                        val card = state.card
                        val textColor = card.appearance.hexaColorCodes
                        val cardId = card.number
                        val cardHolderName = card.name
                        // A provider name other than the three listed gives a transparent colour
                        // resource. getDrawable turns that into a transparent ColorDrawable, so no
                        // logo shows.
                        val cardTypeResId = when (card.provider.name) {
                            "VISA" -> R.drawable.ic_logo_visa
                            "MASTERCARD" -> R.drawable.ic_logo_mastercard
                            "GPN" -> R.drawable.ic_logo_gpn
                            else -> R.color.transparent
                        }
                        val drawable =
                            ContextCompat.getDrawable(this, cardTypeResId)
                        val previewRes = card.appearance.imageUrl

                        // The whole colour list goes to the header as its gradient, while the
                        // status bar tint uses only the first entry.
                        val cardHeaderParams = OneCardHeaderView.Params(
                            gradientBackground = textColor,
                            cardName = cardHolderName,
                            pan = cardId,
                            cardType = drawable,
                            imageUrl = previewRes
                        )
                        // ValidateImageUrl is handed to the header along with imageUrl.
                        binding.dragonPassCardHeader.bindParams(cardHeaderParams, ValidateImageUrl(this))
                        binding.benefitTitleTextView.text = spec.benefitTitle

                        // Each Loaded emission replaces the listener, so a click always opens the
                        // OTP screen with the spec from the latest state.
                        binding.primaryButton.setOnClickListener {
                            ActivationOtpEntryActivity.runActivity(this, spec)
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
