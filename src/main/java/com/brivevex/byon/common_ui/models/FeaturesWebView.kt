package com.brivevex.byon.common_ui.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * By default the reload button and exit confirmation are shown and no custom URL is used.
 */
@Parcelize
data class FeaturesWebView(
    val isReloadButtonVisible: Boolean = true,
    val isExitConfirmationDialogVisible: Boolean = true,
    val isCustomUrl: Boolean = false,
    /** The page came from an app link (pre-login's onboarding and verification links). */
    val isDynamicLink: Boolean = false,
    /** The page keeps the app's header above it (the loan applications' pages). */
    val showHeader: Boolean = false
) : Parcelable
