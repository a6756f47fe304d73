package co.renlevex.oneboarding.ui.document

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

@Suppress("NAME_SHADOWING")
fun Uri.getFileName(context: Context): String {
    val uri = this
    // A null cursor from the resolver skips the block, so the name falls back to an empty string.
    val fileName: String? = context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
        cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME).let { nameIndex ->
            cursor.moveToFirst()
            cursor.getString(nameIndex)
        }
    }

    // An empty string also covers a provider that returns a null display name.
    return fileName ?: ""
}

@Suppress("NAME_SHADOWING")
fun Uri.getFileSize(context: Context): Long {
    val uri = this
    val fileSize = context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
        cursor.getColumnIndex(OpenableColumns.SIZE).let { sizeIndex ->
            cursor.moveToFirst()
            cursor.getLong(sizeIndex)
        }
    }
    // Zero when the resolver returns no cursor.
    return fileSize ?: 0
}
