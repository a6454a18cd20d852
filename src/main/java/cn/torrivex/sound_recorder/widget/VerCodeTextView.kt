package cn.torrivex.sound_recorder.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The "get code" button: a tap asks the listener, and when it answers true (the code was
 * requested) the view counts down 60 s, disabled, then shows its own text again.
 */
class VerCodeTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private var listener: (() -> Boolean)? = null
    /**
     * The text from construction is restored after the countdown; text set later is not.
     */
    private val label: CharSequence = text
    private val timer = object : CountDownTimer(60_000, 1_000) {
        override fun onTick(millisUntilFinished: Long) {
            // Rounding up makes the first tick show 60s rather than 59s, and the last second show
            // 1s.
            text = "${(millisUntilFinished + 999) / 1000}s"
        }

        override fun onFinish() {
            isEnabled = true
            text = label
        }
    }

    init {
        setOnClickListener {
            if (listener?.invoke() == true) {
                isEnabled = false
                timer.start()
            }
        }
    }

    fun setListener(listener: () -> Boolean) {
        this.listener = listener
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling skips onFinish, so a view attached again stays disabled with the countdown
        // text.
        timer.cancel()
    }
}
