package com.brivevex.byon.ui.dashboard.home.uploadnti.risk_profile.risk_profile_result

/** Java's String.concat, which the result screen's binding calls. */
internal fun String.concat(other: String): String = this + other
