/*
 * Fragment producer that always returns the fragment it was built with.
 */
package cn.torrivex.sound_recorder.ui.file

import androidx.fragment.app.Fragment

internal class ViewModelsHostFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
