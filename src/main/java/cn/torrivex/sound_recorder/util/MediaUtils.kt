/*
 * Provides a path-scheme check that the gallery uses when loading media.
 */
package cn.torrivex.sound_recorder.util

import android.text.TextUtils

object MediaUtils {

    /**
     * 判断当前资源路径是否是content://类型
     */
    fun isContent(url: String): Boolean {
        return if (!TextUtils.isEmpty(url)) {
            url.startsWith("content://")
        } else {
            false
        }
    }
}
