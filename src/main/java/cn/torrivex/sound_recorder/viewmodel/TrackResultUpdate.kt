/*
 * Writes the given Boolean into the user view model's _trackResult value.
 */
package cn.torrivex.sound_recorder.viewmodel

class TrackResultUpdate(private val viewModel: UserViewModel) {
    suspend fun invoke(result: Boolean) {
        viewModel._trackResult.value = result
    }
}
