/*
 * Builds the FAQ web-content request, matching the entity's FAQ type to RemoteFaqType by constant
 * name.
 */
package com.brivevex.byon.remote.model.requests.etc

import com.brivevex.byon.data.entity.WebViewContentEntity
import com.brivevex.byon.remote.model.enums.RemoteFaqType

data class RequestWebViewFaq(
    val code: RemoteFaqType = RemoteFaqType.UNSPECIFIED,
) {
    companion object {

        fun fromEntity(entity: WebViewContentEntity?): RequestWebViewFaq {
            return RequestWebViewFaq(
                code = try {
                    // A missing type or a name with no matching constant throws here and falls
                    // back to UNSPECIFIED.
                    RemoteFaqType.valueOf(entity?.faqType?.name.orEmpty())
                } catch (e: Throwable) {
                    RemoteFaqType.UNSPECIFIED
                }
            )
        }
    }
}
