/*
 * Shows one e-wallet card with name, balance, loading and reload indicators, and routes taps by
 * wallet status. bind copies the three callbacks into fields and sets all visible state from the
 * item. It then calls setEWalletStatusView, which picks the action icon and attaches click
 * listeners. The listeners read those fields when tapped, so a later bind replaces which callbacks
 * run. Balance and loading state come from the item passed to bind; reload taps go straight to
 * loadBalanceListener.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.brivevex.onemobileapp.R
import databinding.EWalletItemMultiviewBinding
import resource.CardUtils
import walletitem.EWalletItem
import walletstatus.EWalletStatus
import androidx.core.content.ContextCompat

class EWalletItemMultiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private val binding by lazy { EWalletItemMultiviewBinding.bind(this) }
    var detailListener: () -> Unit = {}
    var topUpListener: () -> Unit = {}
    var linkingListener: () -> Unit = {}

    init {
        inflate(context, R.layout.e_wallet_item_multiview, this)
    }

    private fun setEWalletStatusView(status: EWalletStatus) {
        // ENABLED gets the top-up icon; every other status, including PENDING and UNSPECIFIED,
        // gets the linking icon.
        val actionIcon = when (status) {
            EWalletStatus.ENABLED -> R.drawable.ic_topup
            else -> R.drawable.ic_linking
        }

        (status == EWalletStatus.ENABLED).let { isLinked ->
            binding.imgDetailAction.isVisible = isLinked

            binding.imgAction.setImageDrawable(
                ContextCompat.getDrawable(context, actionIcon)
            )
            // Card tap: ENABLED opens details, EXPIRED starts linking, PENDING and UNSPECIFIED do
            // nothing.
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
            // The action area splits ENABLED into top-up instead of details; the other statuses
            // behave as for the card tap.
            binding.actionArea.setOnClickListener {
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
    }

    fun bind(
        item: EWalletItem,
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
        item.eWallet.run {
            // An ENABLED wallet shows id; any other status falls back to title.
            val nameText = id.takeIf {
                status == EWalletStatus.ENABLED
            } ?: title

            binding.tvEWalletName.text = nameText
            binding.cardView.background = CardUtils.gradient(context, colors)
            binding.tvEWalletBalance.text = item.balance
            // The balance text is shown only for ENABLED, whatever item.balance holds.
            binding.tvEWalletBalance.isVisible = status == EWalletStatus.ENABLED
            binding.loadingView.isVisible = item.loading
            binding.imgReloadBalance.isVisible = item.reloadVisible
            setEWalletStatusView(status)

            binding.imgReloadBalance.setOnClickListener {
                loadBalanceListener.invoke()
            }
        }
    }

    /**
     * Shared by bind to reset visibility.
     */
    companion object {
        const val defaultVisibility = View.VISIBLE
    }
}
