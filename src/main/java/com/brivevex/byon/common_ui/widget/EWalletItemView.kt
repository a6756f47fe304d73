/*
 * Shows one e-wallet card whose balance arrives after binding. bind stores the callbacks, loads
 * the logo and gradient, applies status-based icon, label and click routing, and for ENABLED or
 * PENDING wallets calls loadBalanceListener to request a balance. The caller then reports the
 * outcome with showBalance, or with setBalanceLoading and setReloadBalanceVisible. showBalance
 * shows the formatted amount, hides the spinner and reload button, and reapplies the status view
 * with the balance's own status. Click listeners read the callback fields when tapped, so the
 * latest bind decides what runs.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import resource.CardUtils
import resource.ImageLoader
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.brivevex.byon.domain.model.EWallet
import com.brivevex.byon.domain.model.EWalletBalance
import com.brivevex.onemobileapp.R
import databinding.EWalletItemViewBinding
import number.parseOrDefault
import resource.AmountFormatter
import walletstatus.EWalletStatus
import androidx.core.content.ContextCompat

class EWalletItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private val binding by lazy { EWalletItemViewBinding.bind(this) }
    var detailListener: () -> Unit = {}
    var topUpListener: () -> Unit = {}
    var linkingListener: () -> Unit = {}

    init {
        inflate(context, R.layout.e_wallet_item_view, this)
    }

    private fun setEWalletStatusView(
        status: EWalletStatus
    ) {
        // PENDING and UNSPECIFIED yield null here and are drawn with the linking icon below.
        val actionIcon = when (status) {
            EWalletStatus.ENABLED -> {
                R.drawable.ic_topup
            }

            EWalletStatus.EXPIRED -> {
                R.drawable.ic_linking
            }

            EWalletStatus.PENDING -> {
                null
            }

            EWalletStatus.UNSPECIFIED -> {
                null
            }
        }

        // Null for PENDING and UNSPECIFIED; the label then falls back to connect_action. Those
        // wallets look like EXPIRED ones, but their clicks do nothing.
        val actionText = when (status) {
            EWalletStatus.ENABLED -> {
                R.string.topup_action
            }

            EWalletStatus.EXPIRED -> {
                R.string.connect_action
            }

            EWalletStatus.PENDING -> {
                null
            }

            EWalletStatus.UNSPECIFIED -> {
                null
            }
        }

        (status == EWalletStatus.ENABLED).let { isLinked ->
            binding.imgDetailAction.isVisible = isLinked
        }

        // Example: status EXPIRED gives ic_linking and connect_action, and both click targets call
        // linkingListener.
        binding.imgAction.setImageDrawable(
            ContextCompat.getDrawable(context, actionIcon ?: R.drawable.ic_linking)
        )
        binding.actionText.text = SpannableStringBuilder().apply {
            val underLineSpan = UnderlineSpan()
            // The same string resource is resolved twice, so the underline range is the whole
            // appended label, from 0 to its length.
            append(context.getString(actionText ?: R.string.connect_action)).setSpan(
                underLineSpan,
                length - context.getString(actionText ?: R.string.connect_action).length,
                length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // Card tap: ENABLED opens details, EXPIRED starts linking, the rest do nothing.
        binding.cardView.setOnClickListener {
            when (status) {
                EWalletStatus.ENABLED -> {
                    detailListener.invoke()
                }

                EWalletStatus.EXPIRED -> {
                    linkingListener.invoke()
                }

                EWalletStatus.PENDING -> {
                    // no-op
                }

                EWalletStatus.UNSPECIFIED -> {
                    // no-op
                }
            }
        }
        // The action view sends ENABLED to top-up; EXPIRED still starts linking.
        binding.actionView.setOnClickListener {
            when (status) {
                EWalletStatus.ENABLED -> {
                    topUpListener.invoke()
                }

                EWalletStatus.EXPIRED -> {
                    linkingListener.invoke()
                }

                EWalletStatus.PENDING -> {
                    // no-op
                }

                EWalletStatus.UNSPECIFIED -> {
                    // no-op
                }
            }
        }
    }

    fun setBalanceLoading(isLoading: Boolean) {
        binding.loadingView.isVisible = isLoading
    }

    fun setReloadBalanceVisible(isVisible: Boolean) {
        binding.imgReloadBalance.isVisible = isVisible
    }

    fun showBalance(
        eWalletBalance: EWalletBalance,
        title: String
    ) {
        AmountFormatter.formatAmount(eWalletBalance.balance.amount.parseOrDefault().toDouble()).also { balance ->
            if (eWalletBalance.status == EWalletStatus.ENABLED)
                binding.tvEWalletName.text = title

            binding.tvWalletBalance.text = balance
            binding.tvWalletBalance.isVisible = true
            setBalanceLoading(isLoading = false)
            setReloadBalanceVisible(isVisible = false)
            // The status from the balance response replaces the one applied in bind, so the icon,
            // label and click routing can change here.
            setEWalletStatusView(status = eWalletBalance.status)
        }
    }

    fun bind(
        eWallet: EWallet,
        detailListener: () -> Unit,
        topUpListener: () -> Unit,
        linkingListener: () -> Unit,
        loadBalanceListener: () -> Unit
    ) {
        this.detailListener = detailListener
        this.topUpListener = topUpListener
        this.linkingListener = linkingListener

        // Visibility is forced back to VISIBLE on every bind.
        visibility = defaultVisibility
        eWallet.run {
            // An ENABLED wallet shows id; any other status falls back to title until showBalance
            // runs.
            val nameText = id.takeIf {
                status == EWalletStatus.ENABLED
            } ?: title

            binding.tvEWalletName.text = nameText
            ImageLoader.load(binding.imgEWallet, context, imageUrl, R.drawable.ic_broken_img_with_bg)
            binding.cardView.background = CardUtils.gradient(context, colors)
            setEWalletStatusView(status = eWallet.status)

            // A balance is requested only for ENABLED and PENDING; EXPIRED wallets never trigger a
            // load from bind.
            if (status == EWalletStatus.ENABLED || status == EWalletStatus.PENDING) {
                loadBalanceListener.invoke()
            }
            // UNSPECIFIED hides the balance, spinner and reload button. EXPIRED leaves them as
            // they were from earlier state.
            if (eWallet.status == EWalletStatus.UNSPECIFIED) {
                binding.tvWalletBalance.isVisible = false
                setBalanceLoading(isLoading = false)
                setReloadBalanceVisible(isVisible = false)
            }

            // Reload re-requests the balance through the same callback bind uses.
            binding.imgReloadBalance.setOnClickListener {
                loadBalanceListener.invoke()
            }
        }
    }

    companion object {
        const val defaultVisibility = View.VISIBLE
    }
}
