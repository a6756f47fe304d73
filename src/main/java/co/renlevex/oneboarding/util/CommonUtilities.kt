/*
 * Decodes Base64 text into a Bitmap. The Drawable variant wraps that bitmap using the context's
 * resources when a context is given.
 */
package co.renlevex.oneboarding.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Base64

object CommonUtilities {
    fun convertToBitmap(base64String: String): Bitmap {
        // Base64.decode throws IllegalArgumentException when the text is not valid Base64.
        val decodedString = Base64.decode(base64String, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
    }

    fun convertToDrawable(context: Context?, base64String: String): Drawable {
        val bitmap = convertToBitmap(base64String)
        return BitmapDrawable(context?.resources, bitmap)
    }
}
