/*
 * Bundles a file path, its document type and an optional number that defaults to empty.
 */
package co.renlevex.oneboarding.model.request

import co.renlevex.oneboarding.web_service_sl.shutil.Type

data class RequestUploadDocument(
    val filePath: String,
    val documentType: Type.Document,
    val number: String = ""
)
