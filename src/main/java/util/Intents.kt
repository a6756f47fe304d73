package util

import android.content.Context
import android.content.Intent

/** An intent for [clazz] with [extras] (extensions.IntentFactory, as the menu screens call it). */
fun createIntent(context: Context, clazz: Class<*>, extras: Array<Pair<String, Any?>>): Intent =
    extensions.IntentFactory.create(context, clazz, *extras)
