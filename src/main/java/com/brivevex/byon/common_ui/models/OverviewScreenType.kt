/*
 * Default contract for overview screens: getIntent and getBundle both return null unless an
 * implementer overrides them.
 */
package com.brivevex.byon.common_ui.models

import android.content.Context
import android.content.Intent
import android.os.Bundle

interface OverviewScreenType {
    fun getIntent(context: Context, params: HashMap<String, Any> = hashMapOf()): Intent? = null
    fun getBundle(params: HashMap<String, Any>): Bundle? = null
}
