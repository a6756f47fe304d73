/*
 * Mutable pair of a transaction id and the listener for its outcome; both start null.
 */
package com.brivevex.vkyc.model

import com.brivevex.vkyc.interfaces.IJanusTransactionEventListener

open class JanusTransaction {
    var transactionId: String? = null
    var transactionListener: IJanusTransactionEventListener? = null
}
