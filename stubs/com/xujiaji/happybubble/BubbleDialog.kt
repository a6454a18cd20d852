/*
 * Replaces HappyBubble's BubbleDialog (com.xujiaji.happybubble), which the registry doesn't
 * serve. Own code written from the one caller (widget/CustomSpeedDialog.java) that does the real
 * work on the plain widget it is built on, a Dialog: the content added with addContentView(View)
 * sits in a white rounded bubble whose arrow points away from the chosen Position (TOP: the bubble
 * sits above its target, so the arrow points down); setTransParentBackground() makes the window
 * background transparent and turns off the dimming behind it. setClickedView(View) places the
 * window beside the given view on the side of the Position (TOP: above it, centred on it).
 */
package com.xujiaji.happybubble

import android.app.Dialog
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout

open class BubbleDialog(context: Context) : Dialog(context) {

    /** Where the bubble sits relative to its target; the arrow is drawn on the opposite side. */
    enum class Position { LEFT, TOP, RIGHT, BOTTOM }

    private val bubble = BubbleLayout(context)

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(bubble, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun setTransParentBackground() {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    fun setPosition(position: Position) {
        bubble.position = position
    }

    fun setClickedView(view: View) {
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val w = bubble.measuredWidth; val h = bubble.measuredHeight
        window?.setGravity(Gravity.TOP or Gravity.START)
        window?.attributes = window?.attributes?.apply {
            x = at[0] + when (bubble.position) {
                Position.LEFT -> -w; Position.RIGHT -> view.width; else -> (view.width - w) / 2
            }
            y = at[1] + when (bubble.position) {
                Position.TOP -> -h; Position.BOTTOM -> view.height; else -> (view.height - h) / 2
            }
        }
    }

    /** Puts [view] inside the bubble (replacing earlier content). */
    fun addContentView(view: View) {
        bubble.removeAllViews()
        bubble.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    private class BubbleLayout(context: Context) : FrameLayout(context) {
        private val d = resources.displayMetrics.density
        private val arrow = 8 * d
        private val radius = 8 * d
        private val pad = (8 * d).toInt()
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
        private val path = Path()

        var position = Position.TOP
            set(value) { field = value; applyPadding(); invalidate() }

        init {
            setWillNotDraw(false)
            applyPadding()
        }

        private fun applyPadding() {
            val a = arrow.toInt()
            setPadding(
                pad + if (position == Position.RIGHT) a else 0, pad + if (position == Position.BOTTOM) a else 0,
                pad + if (position == Position.LEFT) a else 0, pad + if (position == Position.TOP) a else 0,
            )
        }

        override fun onDraw(canvas: Canvas) {
            val w = width.toFloat(); val h = height.toFloat()
            val body = RectF(
                if (position == Position.RIGHT) arrow else 0f, if (position == Position.BOTTOM) arrow else 0f,
                w - if (position == Position.LEFT) arrow else 0f, h - if (position == Position.TOP) arrow else 0f,
            )
            path.reset()
            path.addRoundRect(body, radius, radius, Path.Direction.CW)
            val cx = w / 2; val cy = h / 2
            when (position) {
                Position.TOP -> { path.moveTo(cx - arrow, body.bottom); path.lineTo(cx, h); path.lineTo(cx + arrow, body.bottom) }
                Position.BOTTOM -> { path.moveTo(cx - arrow, body.top); path.lineTo(cx, 0f); path.lineTo(cx + arrow, body.top) }
                Position.LEFT -> { path.moveTo(body.right, cy - arrow); path.lineTo(w, cy); path.lineTo(body.right, cy + arrow) }
                Position.RIGHT -> { path.moveTo(body.left, cy - arrow); path.lineTo(0f, cy); path.lineTo(body.left, cy + arrow) }
            }
            path.close()
            canvas.drawPath(path, paint)
            super.onDraw(canvas)
        }
    }
}
