package cn.torrivex.sound_recorder.helpers

import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

/**
 * The MediaStore uri of the audio row with this id.
 */
fun getAudioFileContentUri(id: Int): Uri =
    ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id.toLong())

fun isRPlus(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
