package shared

/**
 * What the transfer screens tell the screens they return to: after a finished transfer, the
 * balances shown are stale and are to be fetched again.
 */
class SharedTransferViewModel {
    var shouldRefresh: Boolean = false
}
