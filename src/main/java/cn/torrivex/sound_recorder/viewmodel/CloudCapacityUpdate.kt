/*
 * Stores the given cloud capacity result on the view model, overwriting the previous one.
 */
package cn.torrivex.sound_recorder.viewmodel

import cn.torrivex.sound_recorder.data.CloudCapacity

internal fun UserViewModel.setCloudCapacityResult(result: CloudCapacity) {
    _cloudCapacityResult.value = result
}
