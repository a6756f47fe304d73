package com.brivevex.byon.ui.product

import android.content.Context
import android.content.Intent
import com.brivevex.byon.common_ui.models.OverviewScreenType

/** The screen an overview opens, handed [extraData]; entries without a value are left out. */
fun OverviewScreenType.getIntent(context: Context, extraData: HashMap<String, Any?>): Intent? =
    getIntent(context, HashMap<String, Any>().apply { extraData.forEach { (key, value) -> if (value != null) put(key, value) } })
