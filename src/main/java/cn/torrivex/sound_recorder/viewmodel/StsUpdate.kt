/*
 * Stores the given Sts result on the view model, replacing the previous one.
 */
package cn.torrivex.sound_recorder.viewmodel

import cn.torrivex.sound_recorder.data.Sts

internal fun UserViewModel.setSts(result: Sts) {
    _stsResult.value = result
}
