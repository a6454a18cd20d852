/*
 * Records the given boolean outcome in the view model's destroy-result holder.
 */
package cn.torrivex.sound_recorder.viewmodel

internal fun UserViewModel.setDestroyResult(result: Boolean) {
    _destroyResult.value = result
}
