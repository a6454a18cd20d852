/*
 * Replaces AudioRecordView (com.visualizer.amplitude), a recording visualizer the registry
 * doesn't serve. Own code written from the app's call sites (RecordFragment, FragmentRecordBinding)
 * that does the real work: it keeps the amplitudes given to update(Int) and draws them as
 * rounded vertical bars in the chunk colour, newest at the right edge, scrolling left as more
 * arrive; bar heights are scaled to the loudest amplitude since the last recreate(), which clears
 * them.
 */
package com.visualizer.amplitude

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class AudioRecordView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val chunkWidth = 3 * density
    private val chunkSpace = 2 * density
    private val minHeight = 2 * density
    private val amplitudes = ArrayList<Int>()
    private var loudest = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        strokeWidth = chunkWidth
        strokeCap = Paint.Cap.ROUND
    }

    fun setChunkColor(color: Int) {
        paint.color = color
        invalidate()
    }

    /** Adds one amplitude (any non-negative scale, e.g. MediaRecorder.getMaxAmplitude) and redraws. */
    fun update(amplitude: Int) {
        val a = amplitude.coerceAtLeast(0)
        amplitudes.add(a)
        if (a > loudest) loudest = a
        // Only what fits on screen (plus a margin) is kept.
        val keep = (width / (chunkWidth + chunkSpace)).toInt() + 2
        if (width > 0 && amplitudes.size > keep * 2) amplitudes.subList(0, amplitudes.size - keep).clear()
        invalidate()
    }

    /** Clears the bars. */
    fun recreate() {
        amplitudes.clear()
        loudest = 0
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val usable = (height - paddingTop - paddingBottom).toFloat()
        if (usable <= 0f || amplitudes.isEmpty()) return
        val centreY = paddingTop + usable / 2
        val step = chunkWidth + chunkSpace
        var x = width - paddingRight - chunkWidth / 2
        for (i in amplitudes.indices.reversed()) {
            if (x < paddingLeft) break
            val h = if (loudest == 0) minHeight
            else (amplitudes[i].toFloat() / loudest * (usable - chunkWidth)).coerceAtLeast(minHeight)
            canvas.drawLine(x, centreY - h / 2, x, centreY + h / 2, paint)
            x -= step
        }
    }
}
