package state

/**
 * What a screen's ViewModel does when the screen asks it to retry, or tells it that the network
 * is gone (see BaseActivity.getProgressController).
 */
interface AccountHoldingStateProvider {

    fun onRetry() {}

    fun onNoInternet() {}
}
