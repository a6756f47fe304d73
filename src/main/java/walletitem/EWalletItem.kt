package walletitem

import com.brivevex.byon.domain.model.EWallet

/** One e-wallet row: the wallet, its balance text, and whether the balance is loading or can be reloaded. */
data class EWalletItem(
    val eWallet: EWallet = EWallet(),
    val balance: String = "",
    val loading: Boolean = false,
    val reloadVisible: Boolean = false
)
