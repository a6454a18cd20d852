/*
 * Copies a Boolean result into the user view model's _verifyNewResult value.
 */
package cn.torrivex.sound_recorder.viewmodel

class VerifyNewResultUpdate(private val viewModel: UserViewModel) {
    suspend fun invoke(result: Boolean) {
        viewModel._verifyNewResult.value = result
    }
}
