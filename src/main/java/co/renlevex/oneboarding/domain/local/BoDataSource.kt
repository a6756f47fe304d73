/*
 * Declares a second set of mutable properties, prefixed bo, reusing BaseLocalDataSource's model
 * types for photos, KTP data, occupation and finance.
 */
package co.renlevex.oneboarding.domain.local

import co.renlevex.oneboarding.model.BoInfoData
import co.renlevex.oneboarding.model.FinanceInfoData
import co.renlevex.oneboarding.model.KtpData
import co.renlevex.oneboarding.model.OccupationInfo
import co.renlevex.oneboarding.model.PhotoData

interface BoDataSource {
    var boKtpFile: PhotoData
    var boKtpInfo: KtpData
    var passportFile: PhotoData
    var boInfoData: BoInfoData
    var boOccupationInfo: OccupationInfo
    var boFinanceInfo: FinanceInfoData
}
