/*
 * Stand-in for firebase-analytics-ktx (not served; the served firebase-analytics has the
 * FirebaseAnalytics class): the Firebase.analytics extension, for the default FirebaseApp.
 */
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(Firebase.app.applicationContext)
