package cn.torrivex.sound_recorder.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

object ShareUtils {

    /**
     * The file path behind a uri: a file uri's own path, or the DATA column a content provider
     * (MediaStore) gives for it. Null when the provider has no such row or column.
     */
    fun getPathFromUri(context: Context, uri: Uri): String? {
        // Any other scheme, or none at all, returns the uri's own path unchanged.
        if (uri.scheme != ContentResolver.SCHEME_CONTENT) return uri.path
        return try {
            // Only the first row is read; a failing query, such as one for an unknown column,
            // gives null.
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        } catch (e: Exception) {
            null
        }
    }
}
