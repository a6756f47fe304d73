package com.brivevex.byon.ui.dashboard.home.transfer

import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import resource.AccountNumberFormatter
import resource.AmountFormatter

/** The transfer flow's host, which holds the transfer being made ([TransferActivity.transferData]). */
val Fragment.transferHost: TransferActivity get() = requireActivity() as TransferActivity

/** Adds a choice to this list: a button showing [text] that runs [onClick] when tapped. */
fun LinearLayout.addChoice(text: CharSequence, enabled: Boolean = true, onClick: () -> Unit): Button =
    Button(context).apply {
        this.text = text
        isAllCaps = false
        isEnabled = enabled
        setOnClickListener { onClick() }
    }.also { addView(it) }

/** An account as the transfer screens show it: its product, its number, its balance. */
fun accountLabel(account: ResponseAccount): String =
    "${account.productName.orEmpty()}\n${AccountNumberFormatter.format(account.accountNo.orEmpty())} · " +
        AmountFormatter.formatCurrency(account.accountCurrency, account.totalBalance, true)

/** The amount typed in this field; null when it is no amount above zero. */
fun EditText.amount(): Double? = text.toString().replace(",", "").trim().toDoubleOrNull()?.takeIf { it > 0 }

/** The Serializable argument [key] of a transfer step (an enum the host puts), or null. */
@Suppress("DEPRECATION")
inline fun <reified T : java.io.Serializable> android.os.Bundle.serializable(key: String): T? = getSerializable(key) as? T
