package com.brivevex.byon.ui.dashboard.home.ewallet

/**
 * The OK of a refused linking's dialog: a connection failure ([EWalletLinkingActivity.DEFAULT_CODE])
 * leaves the screen open to try again; a refusal from the bank ([CLOSE_CODE]) closes it.
 */
class RetryAction(private val activity: EWalletLinkingActivity, private val code: Int) : () -> Unit {

    override fun invoke() {
        if (code == CLOSE_CODE) activity.finish()
    }

    companion object {
        const val CLOSE_CODE = 1
    }
}
