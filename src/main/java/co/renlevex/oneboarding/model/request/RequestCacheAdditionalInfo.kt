/*
 * Bundles UserInfo with KtpInfo in one request model, and neither field is nullable.
 */
package co.renlevex.oneboarding.model.request

import co.renlevex.oneboarding.model.KtpInfo
import co.renlevex.oneboarding.model.UserInfo

data class RequestCacheAdditionalInfo(
    val userInfo: UserInfo,
    val ktpInfo: KtpInfo
)
