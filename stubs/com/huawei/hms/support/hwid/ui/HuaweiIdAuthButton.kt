// Replaces Huawei's "sign in with HUAWEI ID" button (com.huawei.hms.support.hwid.ui). Plain
// stand-in, not the vendor's code: an ordinary Button that layouts can hold; the app sets its
// click handler.
package com.huawei.hms.support.hwid.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

open class HuaweiIdAuthButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Button(context, attrs)
