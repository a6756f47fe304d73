/*
 * Forwards all BaseLocalDataSource members to a BasicDataSource for the flow and adds a
 * LocalCache-backed signatureFile string.
 */
package co.renlevex.oneboarding.domain.local

import co.renlevex.oneboarding.util.Flow
import co.renlevex.oneboarding.util.LocalCache

class CcDataSource(flow: Flow) : BaseLocalDataSource by BasicDataSource(flow){

    var signatureFile: String by LocalCache(".signatureFile", "")

}
