package com.example.commons.models

/** A file or folder as listed by the folder pickers; children is the direct child count. */
data class FileDirItem(
    val path: String,
    val name: String,
    val isDirectory: Boolean,
    val children: Int,
    val size: Long,
    val modified: Long
)
