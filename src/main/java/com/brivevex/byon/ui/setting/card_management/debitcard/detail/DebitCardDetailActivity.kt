/*
 * Shows one debit card, received through the launching intent, and lets the user act on it: block
 * or unblock it, change its PIN, set limits, manage contactless and e-commerce use, replace it, or
 * view its history. Taps in setupViews become Event objects dispatched to
 * DebitCardDetailViewModel. The model's Effect objects come back through the observer in
 * setupListeners, which updates the card header, the menu group and the shared bottom button, or
 * starts a child screen. The resultChanged flag is written by several effects and read on back
 * press to choose the result code. A Load event is sent from setupViews and sent again from
 * onResume for active or near-expired cards.
 */
package com.brivevex.byon.ui.setting.card_management.debitcard.detail

import android.app.Activity
import android.view.View
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.widget.OneCardHeaderView
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.Tips
import com.brivevex.byon.kit.manager.analytic.model.key.ProviderKey
import com.brivevex.byon.ui.setting.card_management.debitcard.changepin.ChangePinActivity
import com.brivevex.byon.ui.setting.card_management.debitcard.contactless.ContactlessDebitCardActivity
import com.brivevex.byon.ui.setting.card_management.debitcard.detail.DebitCardDetailViewModel.Event
import com.brivevex.byon.ui.setting.card_management.debitcard.ecommerce.EcommerceDebitCardActivity
import com.brivevex.byon.ui.setting.card_management.debitcard.limit.LimitDebitCardActivity
import com.brivevex.byon.ui.setting.card_management.debitcard.replace.reasonSelection.SelectReplaceReasonActivity
import com.brivevex.onemobileapp.R
import buttons.ButtonState
import success.SuccessType
import databinding.DebitCardDetailBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import pw.IconClickListener
import pw.LimitInfoIconClickListener
import pw.ReplaceReasonListener
import pw.UnblockClickListener
import card.CardStatus
import card.CardType
import resource.DialogFactory
import extensions.IntentFactory
import utils.ViewUtils
import utils.WindowUtils
import extensions.getParcelableCompat
import androidx.core.content.ContextCompat
import resource.show

class DebitCardDetailActivity : BaseActivity() {
    /**
     * Inflated on first access and reused after that; with LazyThreadSafetyMode.NONE there is no
     * locking, so it must only be touched from the main thread.
     */
    private val binding: DebitCardDetailBinding by lazy(LazyThreadSafetyMode.NONE) {
        DebitCardDetailBinding.inflate(layoutInflater)
    }

    /**
     * The content view comes from this binding's root, while getLayoutResId returns DEFAULT_CODE
     * (0).
     */
    override fun getCustomContentView(): View = binding.root

    override fun getLayoutResId(): Int = DEFAULT_CODE

    private val viewModel: DebitCardDetailViewModel by viewModel()
    /**
     * Read from the intent extra on first access; if the extra is missing, a default BankCard() is
     * used instead, so cardData is never null. Every child screen started here receives this same
     * instance.
     */
    private val cardData: BankCard by lazy {
        intent.getParcelableCompat(".cardData", BankCard::class.java) ?: BankCard()
    }

    /**
     * Becomes true only when a CardBlocked, CardLocked, ReplaceEnabled or PinBlocked effect
     * carries resultChanged = true; onBackPressed then returns RESULT_OK to the launcher.
     */
    private var resultChanged = false
    private var bankAccountNumber: String = ""

    val isBackEnabled: Boolean
        get() = true

    /**
     * Analytics key for a visit to this screen.
     */
    override fun getProviderKey(): ProviderKey =
        analyticManager.eventKey.visitDebitCardManagement

    override fun setupViews() {
        WindowUtils.setupWindow(this, true)
        val debitCard = cardData
        bankAccountNumber = debitCard.linkedInfo.bankAccountNumber

        // Picks the network logo by provider name: a GPN card gets ic_logo_gpn, and any name not
        // listed falls through to a transparent colour resource instead of a logo.
        val drawableRes = when (debitCard.provider.name) {
            "VISA" -> R.drawable.ic_logo_visa
            "MASTERCARD" -> R.drawable.ic_logo_mastercard
            "GPN" -> R.drawable.ic_logo_gpn
            else -> R.color.transparent
        }
        // Can be null; it is passed to the header params unchanged.
        val bankIcon = ContextCompat.getDrawable(this, drawableRes)

        with(binding) {
            val params = OneCardHeaderView.Params(
                colorCode = debitCard.appearance.hexaColorCodes,
                cardName = debitCard.name,
                cardNumber = debitCard.number,
                bankLogo = bankIcon,
                imageUrl = debitCard.appearance.imageUrl
            )
            cardHeader.bindParams(params, IconClickListener(this@DebitCardDetailActivity))
            // Sends the opposite of the menu's selected state: while the menu is not selected, a
            // tap dispatches BlockCard(true).
            blockCardMenu.setOnClickListener { viewModel.dispatch(Event.BlockCard(!it.isSelected)) }
            detailCardMenu.setOnClickListener {
                viewModel.dispatch(Event.OpenDetailCard)
            }
            // Change PIN skips the view model and opens its screen directly.
            changePinMenu.setOnClickListener { openChangePin() }
            // The card number is passed as cardPan together with the card's currency code; the
            // model answers with an OpenLimit effect that carries the limit data.
            changeTransactionLimitMenu.setOnClickListener {
                viewModel.dispatch(
                    Event.OpenLimit(
                        cardPan = debitCard.number,
                        currency = debitCard.currency.currencyCode
                    )
                )
            }

            replaceCardMenu.setOnClickListener {
                viewModel.dispatch(Event.OpenReplace(debitCard))
            }
            // Feature flags from appConfig decide which menus are visible, but the click listeners
            // are attached in every case.
            transactionHistory.visibility = if (appConfig.features.historyDebitCard) {
                View.VISIBLE
            } else View.GONE
            transactionHistory.setOnClickListener {
                viewModel.dispatch(
                    Event.OpenTransaction(
                        currency = debitCard.currency.currencyCode, cardPan = debitCard.number
                    )
                )
            }
            changePrimaryAccountMenu.setOnClickListener {
                viewModel.dispatch(Event.OpenPrimaryAccount(debitCard))
            }

            // Contactless is shown only for cards whose feature info reports paywave support.
            contactlessSideMenu.visibility =
                if (debitCard.feature.isPaywaveSupport) View.VISIBLE else View.GONE

            contactlessSideMenu.setOnClickListener {
                viewModel.dispatch(Event.OpenContactless)
            }

            // E-commerce limits need both the feature flag and a MASTERCARD provider; a VISA card
            // stays hidden even when the flag is on.
            val shouldShowEcommerceLimit = appConfig.features.debitCardEcommerceLimit
            val isMastercard = debitCard.provider == CardType.MASTERCARD
            ecommerceTransactionMenu.visibility =
                if (shouldShowEcommerceLimit && isMastercard) View.VISIBLE else View.GONE
            ecommerceTransactionMenu.setOnClickListener {
                viewModel.dispatch(Event.OpenEcommerce(debitCard))
            }

            val status = debitCard.status
            // The exclamation icon goes on the header whenever the drawable resolves, whatever the
            // card's status.
            val alert = ContextCompat.getDrawable(this@DebitCardDetailActivity, R.drawable.ic_exclamation)
            if (alert != null) {
                binding.cardHeader.setIcon(alert)
            }
            // Status is matched against one value per check, so at most one tip is set; an ACTIVE
            // card gets no tip here.
            if (status == CardStatus.EXPIRED) {
                binding.cardHeader.tips =
                    Tips(message = getString(R.string.card_is_expired))
            }

            if (status == CardStatus.NEAR_EXPIRED) {
                binding.cardHeader.tips =
                    Tips(message = getString(R.string.card_nearly_expired))
            }

            if (status == CardStatus.REPLACING) {
                binding.cardHeader.tips =
                    Tips(message = getString(R.string.card_under_replacement_process))
            }

            replaceCardMenu.visibility =
                if (appConfig.features.replaceDebitCard) View.VISIBLE else View.GONE

            changePrimaryAccountMenu.visibility =
                if (appConfig.features.debitPrimaryAccount) View.VISIBLE else View.GONE

            // These two menus are always hidden on this screen.
            transactionLimitMenu.visibility = View.GONE
            currencyMenu.visibility = View.GONE
            // First load of the card's state; the resulting effects drive the header status and
            // the bottom button.
            viewModel.dispatch(Event.Load(cardData))
        }
    }

    override fun onBackPressed() {
        // Without resultChanged no result is set here, so the launcher gets whatever result is
        // already set, or the default.
        if (resultChanged) {
            setResult(Activity.RESULT_OK)
        }
        finish()
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Checks the status from the intent's card, not a refreshed one, so an EXPIRED or
        // REPLACING card is never reloaded on resume.
        if (cardData.status == CardStatus.ACTIVE || cardData.status == CardStatus.NEAR_EXPIRED) {
            viewModel.dispatch(DebitCardDetailViewModel.Event.Load(cardData))
        }
    }

    override fun setupListeners() {
        viewModel
            .effects
            .observe(this) {
                // Each effect is taken through getIfNotHandled, and a null there skips the whole
                // when.
                it?.getIfNotHandled()?.let { effect ->
                    when (effect) {
                        is DebitCardDetailViewModel.Effect.CardBlocked -> {
                            resultChanged = effect.resultChanged
                            // btnUnblock is shared by the CardBlocked, CardLocked, ReplaceEnabled
                            // and PinBlocked branches, and whichever effect came last decides its
                            // visibility and listener.
                            binding.cardHeader.setHeaderStatus(if (effect.isBlocked) OneCardHeaderView.HeaderStatus.BLOCKED else OneCardHeaderView.HeaderStatus.ACTIVE)
                            binding.cardMenu.visibility =
                                if (effect.isBlocked) View.GONE else View.VISIBLE
                            binding.btnUnblock.visibility =
                                if (effect.isBlocked) View.VISIBLE else View.GONE
                            // The listener gets the current blocked flag at the time the effect
                            // arrives.
                            binding.btnUnblock.setOnClickListener(UnblockClickListener(this, effect.isBlocked))

                        }

                        is DebitCardDetailViewModel.Effect.CardLocked -> {
                            resultChanged = effect.resultChanged
                            // The header shows LOCKED even when isLocked is false; only the button
                            // and menu visibility follow the flag.
                            binding.cardHeader.setHeaderStatus(OneCardHeaderView.HeaderStatus.LOCKED)
                            binding.btnUnblock.visibility =
                                if (effect.isLocked) View.VISIBLE else View.GONE
                            // The button stays visible but disabled while locked, so the card
                            // cannot be unblocked from here.
                            binding.btnUnblock.state = ButtonState.DISABLED
                            binding.cardMenu.visibility =
                                if (effect.isLocked) View.GONE else View.VISIBLE
                        }

                        DebitCardDetailViewModel.Effect.BlockFailed -> {
                            val message = getString(R.string.block_failed_message)
                            val contact = getString(R.string.contact_us_call_center)
                            // The body joins the failure message and the call-centre text with one
                            // space.
                            DialogFactory.showAlertDialog(
                                supportFragmentManager,
                                getString(R.string.block_failed),
                                "$message $contact",
                                resources.getString(R.string.ok)
                            )
                        }

                        DebitCardDetailViewModel.Effect.BlockSuccess -> {
                            // Block and unblock successes each open the shared success page with
                            // their own type.
                            openSuccessPage(SuccessType.SUCCESS_BLOCK_CARD)
                        }

                        DebitCardDetailViewModel.Effect.UnblockSuccess -> {
                            openSuccessPage(SuccessType.SUCCESS_UNBLOCK_CARD)
                        }

                        is DebitCardDetailViewModel.Effect.ShowError -> showError(effect.t)
                        is DebitCardDetailViewModel.Effect.ShowMessage -> showMessage(effect.message)
                        is DebitCardDetailViewModel.Effect.ShowDialog -> {
                            showDialog(effect.data)
                        }

                        is DebitCardDetailViewModel.Effect.OpenContactless -> {
                            val card = cardData
                            val spec = effect.spec
                            // The contactless screen gets the intent's card plus the spec carried
                            // by the effect.
                            startActivity(
                                IntentFactory.createIntent(
                                    this,
                                    ContactlessDebitCardActivity::class.java,
                                    ".card" to card, ".spec" to spec
                                )
                            )
                        }

                        is DebitCardDetailViewModel.Effect.ShowFailure -> {
                            // The failure model is turned into a FailedResult so it can go through
                            // the same showError path as thrown errors.
                            showError(FailedResult.fromModel(effect.failedModel))
                        }

                        is DebitCardDetailViewModel.Effect.ContactlessMenu -> {
                            // The menu effects only set the switch state of their menu row; they
                            // do not change visibility.
                            binding.contactlessSideMenu.setChecked(effect.isSelected)
                        }

                        is DebitCardDetailViewModel.Effect.TransactionLimitMenu -> {
                            binding.changeTransactionLimitMenu.setChecked(effect.isSelected)
                        }

                        is DebitCardDetailViewModel.Effect.OpenLimit -> {
                            val card = cardData
                            val limit = effect.limit
                            startActivity(
                                IntentFactory.createIntent(
                                    this,
                                    LimitDebitCardActivity::class.java,
                                    ".debit-card" to card, ".transaction-limit" to limit
                                )
                            )
                        }

                        is DebitCardDetailViewModel.Effect.EcommerceMenu -> {
                            binding.ecommerceTransactionMenu.setChecked(effect.isSelected)
                        }

                        is DebitCardDetailViewModel.Effect.OpenEcommerce -> {
                            val card = cardData
                            val spec = effect.spec

                            startActivity(
                                IntentFactory.createIntent(
                                    this,
                                    EcommerceDebitCardActivity::class.java,
                                    ".card" to card, ".spec" to spec
                                )
                            )
                        }

                        is DebitCardDetailViewModel.Effect.ReplaceEnabled -> {
                            resultChanged = effect.resultChanged
                            // When replacement is enabled, the menu group is hidden and the bottom
                            // button is relabelled as replace card, with a listener that sends
                            // OpenReplace for the intent's card.
                            binding.cardMenu.visibility =
                                if (effect.shouldEnabled) View.GONE else View.VISIBLE
                            binding.btnUnblock.visibility =
                                if (effect.shouldEnabled) View.VISIBLE else View.GONE
                            binding.btnUnblock.text = getString(R.string.replace_card)
                            binding.btnUnblock.setOnClickListener {
                                viewModel.dispatch(Event.OpenReplace(cardData))
                            }
                        }

                        is DebitCardDetailViewModel.Effect.OpenReplace -> {
                            val card = cardData
                            val spec = effect.spec

                            // Replacement starts for a result, and ReplaceReasonListener receives
                            // what the reason screen returns.
                            startActivityForResultWith(
                                IntentFactory.createIntent(
                                    this,
                                    SelectReplaceReasonActivity::class.java,
                                    ".card" to card, ".spec" to spec
                                ), ReplaceReasonListener(this)
                            )
                        }

                        is DebitCardDetailViewModel.Effect.ReplaceMenu -> {
                            binding.replaceCardMenu.setChecked(effect.isSelected)
                        }

                        is DebitCardDetailViewModel.Effect.BlockLoading -> {
                            // Shows or clears the loading state on the shared bottom button while
                            // a block request runs.
                            binding.btnUnblock.setLoading(effect.shouldLoading)
                        }

                        is DebitCardDetailViewModel.Effect.PinBlocked -> {
                            resultChanged = effect.resultChanged
                            // A PIN-blocked card shows PIN_BLOCKED in the header and turns the
                            // bottom button into a change PIN shortcut that opens the same screen
                            // as the menu.
                            binding.cardHeader.setHeaderStatus(if (effect.isBlocked) OneCardHeaderView.HeaderStatus.PIN_BLOCKED else OneCardHeaderView.HeaderStatus.ACTIVE)
                            binding.cardMenu.visibility =
                                if (effect.isBlocked) View.GONE else View.VISIBLE
                            binding.btnUnblock.visibility =
                                if (effect.isBlocked) View.VISIBLE else View.GONE
                            binding.btnUnblock.text = getString(R.string.change_pin)
                            binding.btnUnblock.setOnClickListener { openChangePin() }
                        }

                        is DebitCardDetailViewModel.Effect.ShowLimitInfo -> {
                            val title = getString(R.string.card_limit_information)
                            // The limit data is copied with a localised title, so the object
                            // inside the effect is left as it is.
                            val data = effect.data.copy(title = title)
                            // Fill the additional info panel of the card header with the limit options
                            val headerBinding = binding.cardHeader.binding
                            val onIconClickedListener = LimitInfoIconClickListener(this)
                            // The panel is hidden when there are no options, but its title, icon
                            // and line are still filled in below.
                            headerBinding.additionalInfoView.visibility =
                                if (data.options.isNotEmpty()) View.VISIBLE else View.GONE
                            val infoTitle = data.title
                            val onIconClicked: () -> Unit = { onIconClickedListener.invoke() }
                            val infoView = headerBinding.additionalInfoView
                            infoView.binding.titleTextView.show()
                            infoView.binding.iconView.show()
                            infoView.binding.lineView.show()
                            infoView.binding.titleTextView.text = infoTitle
                            infoView.binding.iconView.setOnClickListener { onIconClicked() }
                            // associate keeps the last entry for a repeated key, so two options
                            // both titled "Daily" show only the second one's description.
                            infoView.setItems(data.options.associate { option -> option.title to option.description })
                        }

                    }
                }
            }
    }

    /**
     * Starts the change PIN screen for a result; when the callback passed here is invoked, this
     * screen sets RESULT_OK and finishes, so the launcher sees a changed card.
     */
    private fun openChangePin() {
        val card = cardData
        startActivityForResultWith(
            IntentFactory.createIntent(
                this, ChangePinActivity::class.java,
                ".card_data" to card
            )
        ) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {
        /**
         * The value getLayoutResId returns next to the binding-based content view.
         */
        private const val DEFAULT_CODE = 0
    }
}
