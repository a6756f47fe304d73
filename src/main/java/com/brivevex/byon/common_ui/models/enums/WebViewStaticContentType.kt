/*
 * Lists the kinds of static web view content, alongside an UNSPECIFIED value.
 */
package com.brivevex.byon.common_ui.models.enums

enum class WebViewStaticContentType {
    UNSPECIFIED,
    INPUT_USERID_FAQ,
    DEBIT_DETAIL_LIMIT_FAQ
}
