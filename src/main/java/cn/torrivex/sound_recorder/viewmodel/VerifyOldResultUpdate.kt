/*
 * Writes the given Boolean into the user view model's _verifyResult value.
 */
package cn.torrivex.sound_recorder.viewmodel

class VerifyOldResultUpdate(private val viewModel: UserViewModel) {
    suspend fun invoke(result: Boolean) {
        viewModel._verifyResult.value = result
    }
}
