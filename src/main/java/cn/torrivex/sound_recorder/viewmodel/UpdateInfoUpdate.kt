/*
 * Stores the given update response as the view model's current update info.
 */
package cn.torrivex.sound_recorder.viewmodel

import cn.torrivex.sound_recorder.data.response.UpdateResponse

internal fun UserViewModel.setUpdateInfo(newVersionInfo: UpdateResponse) {
    _updateInfo.value = newVersionInfo
}
