/*
 * Replaces WaveformSeekBar (com.masoudss.lib), which the registry doesn't serve. Own code: the
 * app only names the type (FragmentAudioToTextBinding.waveFormSeek, a layout no code inflates)
 * and calls no members, so this is the plain widget it is built on, a working SeekBar, usable
 * from layout XML.
 */
package com.masoudss.lib

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

class WaveformSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.seekBarStyle,
) : SeekBar(context, attrs, defStyleAttr)
