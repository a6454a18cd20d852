package com.example.commons.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** A plain TextView under the commons name that the layouts use. */
class MyTextView : TextView {
    /**
     * Layout inflation uses the two-argument constructor; the others serve code and styled use.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
}
