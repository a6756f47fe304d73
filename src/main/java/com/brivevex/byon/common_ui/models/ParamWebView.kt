/*
 * Bundles the settings for opening a web view into one Parcelable value so it can travel between
 * Android components; every field has a default, so callers set only what differs.
 */
package com.brivevex.byon.common_ui.models

import android.os.Parcelable
import com.brivevex.byon.common_ui.models.enums.WebViewStaticContentType
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParamWebView(
    val url: String = "",
    val title: String = "",
    val exitUrl: String = "https://onboarding.example/exit-mobile",
    val features: FeaturesWebView =  FeaturesWebView(),
    val refreshSessionIntervalInSecond:Int = 0,
    val staticContentType: WebViewStaticContentType = WebViewStaticContentType.UNSPECIFIED
) : Parcelable
