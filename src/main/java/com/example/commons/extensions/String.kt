package com.example.commons.extensions

import android.webkit.MimeTypeMap

/**
 * Without a '/', lastIndexOf is -1 and the whole string comes back.
 */
fun String.getFilenameFromPath() = substring(lastIndexOf("/") + 1)

/**
 * Example: "/x/a.mp3" gives "/x"; "a.mp3", having no '/', comes back unchanged.
 */
fun String.getParentPath() = removeSuffix("/${getFilenameFromPath()}")

/** Characters that file systems or the media store refuse in a name. */
fun String.isAValidFilename() = none { it in "/\n\r\t\u0000`?*\\<>|\":" }

/** The MIME type from the extension, or "" when unknown. */
fun String.getMimeType(): String {
    // The extension is lowercased, so "A.MP3" and "a.mp3" map alike; no dot gives "".
    val extension = substringAfterLast('.', "").lowercase()
    // The app's own table wins over the platform's.
    return mimeTypes[extension] ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: ""
}

/**
 * Only the top-level type counts, e.g. "audio/mpeg" is audio.
 */
internal fun String.isMediaFile() = getMimeType().substringBefore('/') in setOf("audio", "video", "image")

internal fun String.isPhotoOrVideo() = getMimeType().substringBefore('/') in setOf("video", "image")

// Asked first: the recordings, videos, images and exports the app handles.
private val mimeTypes = mapOf(
    "mp3" to "audio/mpeg", "m4a" to "audio/mp4", "aac" to "audio/aac", "wav" to "audio/x-wav",
    "ogg" to "audio/ogg", "opus" to "audio/opus", "flac" to "audio/flac", "amr" to "audio/amr",
    "mp4" to "video/mp4", "3gp" to "video/3gpp", "mkv" to "video/x-matroska", "webm" to "video/webm",
    "avi" to "video/x-msvideo", "mov" to "video/quicktime", "flv" to "video/x-flv", "ts" to "video/mp2t",
    "jpg" to "image/jpeg", "jpeg" to "image/jpeg", "png" to "image/png", "gif" to "image/gif",
    "webp" to "image/webp", "bmp" to "image/bmp", "heic" to "image/heic",
    "txt" to "text/plain", "pdf" to "application/pdf", "doc" to "application/msword",
    "docx" to "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
)
