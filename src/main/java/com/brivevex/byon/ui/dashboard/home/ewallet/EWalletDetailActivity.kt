/*
 * Shows one e-wallet's details, read from the launching intent, and reacts to state pushed by a
 * Koin-resolved view model. The layout is inflated lazily into a hand-built binding that the base
 * activity receives as its content view. setupViews styles the toolbar and header from the
 * wallet's colors and requests the detail and balance loads. setupListeners attaches a nested
 * observer that maps each InstallmentState variant onto view visibility, text, dialogs or
 * finishing the screen. The disconnect menu and reload icon send actions back to the view model,
 * so control loops from views to view model to observer.
 */
package com.brivevex.byon.ui.dashboard.home.ewallet

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.widget.OneSideMenuView
import com.brivevex.byon.common_ui.widget.OneToolbar
import com.brivevex.byon.domain.model.EWallet
import com.brivevex.onemobileapp.R
import dateformat.DateFormatUtil
import dialog.DefaultDialogAction
import toolbar.ToolbarStyle
import databinding.EWalletDetailBinding
import resource.AccountNumberFormatter
import resource.AmountFormatter
import resource.CardUtils
import resource.Resource
import extensions.getParcelable
import decimals.DecimalDefaults
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope

class EWalletDetailActivity : BaseToolbarActivity() {
    /**
     * Resolved through Koin on first access; LazyThreadSafetyMode.NONE skips locking, so first
     * access must come from a single thread.
     */
    private val viewModel: CreditCardInstallmentViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(CreditCardInstallmentViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, getKoinScope(), null)
    }
    /**
     * The layout is inflated with no parent, so its root has no layout params until the base
     * activity attaches it.
     */
    private val binding: EWalletDetailBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.e_wallet_detail_activity, null, false)

        // Fails on the first required view that is missing from the inflated layout
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id),
                )

        // Views not passed to the binding are still looked up, so a layout lacking any of them
        // fails here instead of later.
        findRequired<TextView>(R.id.account_information_textview)
        val connectedNumberText = findRequired<TextView>(R.id.connected_number_text)
        findRequired<TextView>(R.id.connected_number_textview)
        val connectionDateText = findRequired<TextView>(R.id.connection_date_text)
        findRequired<TextView>(R.id.connection_date_textview)
        val disconnectAccountMenu = findRequired<OneSideMenuView>(R.id.disconnect_account_menu)
        val eWalletBalanceTextview = findRequired<TextView>(R.id.e_wallet_balance_textview)
        findRequired<ImageView>(R.id.e_wallet_container_background)
        val eWalletHeader = findRequired<ImageView>(R.id.e_wallet_header)
        val eWalletInfoCardView = findRequired<CardView>(R.id.e_wallet_info_card_view)
        val imgReloadBalance = findRequired<ImageView>(R.id.img_reload_balance)
        val oneToolbar = findRequired<OneToolbar>(R.id.one_toolbar)
        val progressBalance = findRequired<ProgressBar>(R.id.progress_balance)
        val progressBar = findRequired<ProgressBar>(R.id.progress_bar)
        findRequired<TextView>(R.id.tv_wallet_balance)

        // Arguments are positional and must follow the binding constructor's order; a root that is
        // not a ConstraintLayout throws ClassCastException.
        EWalletDetailBinding(
            view as ConstraintLayout,
            connectedNumberText,
            connectionDateText,
            disconnectAccountMenu,
            eWalletBalanceTextview,
            eWalletHeader,
            eWalletInfoCardView,
            imgReloadBalance,
            oneToolbar,
            progressBalance,
            progressBar,
        )
    }
    /**
     * A missing extra yields a default EWallet rather than a crash, so every later read of wallet
     * sees a non-null value.
     */
    private val wallet: EWallet by lazy {
        intent.getParcelable(EXTRA_EWALLET, EWallet::class.java) ?: EWallet()
    }

    override fun getLayoutResId(): Int {
        return R.layout.e_wallet_detail_activity
    }

    /**
     * Reading binding.root here forces the lazy inflation if nothing has touched the binding yet.
     */
    override fun getCustomContentView(): View {
        return binding.root
    }

    override fun setupViews() {
        binding.oneToolbar.setToolbarStyle(ToolbarStyle.TRANSPARENT)
        // Uses the main color, then the secondary one, then gray when a color can't be parsed
        val color = if (wallet.colors.isNotEmpty()) {
            try {
                Color.parseColor(wallet.colors.firstOrNull().orEmpty())
            } catch (ex: Exception) {
                try {
                    Color.parseColor(wallet.colors.lastOrNull().orEmpty())
                } catch (ex: Exception) {
                    Color.GRAY
                }
            }
        } else {
            Color.GRAY
        }

        with(binding.oneToolbar) {
            setStatusBarColorFromHex(color)
            // The toolbar shows the wallet id as its title.
            title = wallet.id
            setBackButtonListener { onBackPressedDispatcher.onBackPressed() }
        }
        // The header uses the whole color list through CardUtils, independent of the single color
        // chosen above.
        val backgroundHeader = CardUtils.createBackground(this, wallet.colors)
        binding.eWalletHeader.background = backgroundHeader
        // The reload icon reuses the same LoadBalance action that setup sends.
        binding.imgReloadBalance.setOnClickListener {
            viewModel.onAction(CreditCardInstallmentViewModel.Action.LoadBalance(wallet))
        }

        // The detail and balance loads are requested in this order each time setupViews runs.
        viewModel.onAction(CreditCardInstallmentViewModel.Action.LoadWalletDetail(wallet))
        viewModel.onAction(CreditCardInstallmentViewModel.Action.LoadBalance(wallet))
    }

    override fun setupListeners() {
        viewModel.state.observe(this, ViewStateObserver(this))
    }

    /**
     * Nested rather than inner, yet it still reaches the activity's private binding, viewModel and
     * wallet because Kotlin nested classes may access the outer class's private members.
     */
    private class ViewStateObserver(
        private val activity: EWalletDetailActivity,
    ) : Observer<Resource<CreditCardInstallmentViewModel.InstallmentState>?> {
        override fun onChanged(value: Resource<CreditCardInstallmentViewModel.InstallmentState>?) {
            // A null resource or a resource without data is ignored, leaving the views unchanged.
            val state = value?.data ?: return
            when (state) {
                is CreditCardInstallmentViewModel.InstallmentState.Loading -> {
                    // The main progress bar and the info card are toggled oppositely, so one of
                    // the two is shown.
                    activity.binding.progressBar.visibility =
                        if (state.isLoading) View.VISIBLE else View.GONE
                    activity.binding.eWalletInfoCardView.visibility =
                        if (state.isLoading) View.GONE else View.VISIBLE
                }
                is CreditCardInstallmentViewModel.InstallmentState.ReloadBalance -> {
                    activity.binding.imgReloadBalance.visibility =
                        if (state.isVisible) View.VISIBLE else View.GONE
                }
                is CreditCardInstallmentViewModel.InstallmentState.Finish -> {
                    // RESULT_OK is set before finish so the caller receives it.
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
                is CreditCardInstallmentViewModel.InstallmentState.ShowDialog -> {
                    val primaryActionText = activity.getString(R.string.ok)
                    activity.showMessageDialog(state.message, primaryActionText, DefaultDialogAction)
                }
                is CreditCardInstallmentViewModel.InstallmentState.ShowError -> {
                    activity.showError(state.error)
                }
                is CreditCardInstallmentViewModel.InstallmentState.ShowDetail -> {
                    // The card is made visible here as well, even if no Loading(false) state has
                    // arrived.
                    activity.binding.eWalletInfoCardView.visibility = View.VISIBLE
                    // Values come from the state's wallet, while the Disconnect action below sends
                    // the wallet read from the intent.
                    activity.binding.connectedNumberText.text =
                        AccountNumberFormatter.format(state.wallet.referenceNumber)
                    activity.binding.connectionDateText.text =
                        DateFormatUtil.formatDate(state.wallet.connectedDate)
                    activity.binding.disconnectAccountMenu.setSubTitleMenu(
                        activity.getString(
                            R.string.disconnect_account_subtitle,
                            state.wallet.id,
                        ),
                    )
                    // Each ShowDetail replaces the previous click listener, so repeated states
                    // leave one handler.
                    activity.binding.disconnectAccountMenu.setOnClickListener {
                        activity.viewModel.onAction(
                            CreditCardInstallmentViewModel.Action.Disconnect(activity.wallet),
                        )
                    }
                }
                is CreditCardInstallmentViewModel.InstallmentState.ShowBalance -> {
                    val amount = state.wallet.balance.amount
                    // The amount goes through DecimalDefaults.orZero before conversion to Double,
                    // and the formatter is called with true.
                    val amountValue = DecimalDefaults.orZero(amount).toDouble()
                    val amountFormat = AmountFormatter.formatAmount(amountValue, true)
                    activity.binding.eWalletBalanceTextview.text = amountFormat
                }
                is CreditCardInstallmentViewModel.InstallmentState.ProgressBalance -> {
                    // The balance spinner is separate from the main progress bar, so reloading the
                    // balance does not hide the info card.
                    activity.binding.progressBalance.visibility =
                        if (state.isLoading) View.VISIBLE else View.GONE
                }
            }
        }
    }

    companion object {
        /**
         * The intent key under which the wallet extra is looked up.
         */
        private const val EXTRA_EWALLET = ".eWallet"
    }
}
