/*
 * Builds a FileDirItem from a File, with zero children, and counts a folder's direct entries.
 */
package com.example.commons.extensions

import android.content.Context
import com.example.commons.models.FileDirItem
import java.io.File

fun File.toFileDirItem(context: Context) =
    FileDirItem(absolutePath, name, context.getIsPathDirectory(absolutePath), 0, length(), lastModified())

/**
 * Dot-names count only when countHiddenItems is true; a null from listFiles, as for a plain file,
 * gives 0.
 */
fun File.getDirectChildrenCount(context: Context, countHiddenItems: Boolean) =
    listFiles()?.count { countHiddenItems || !it.name.startsWith('.') } ?: 0
