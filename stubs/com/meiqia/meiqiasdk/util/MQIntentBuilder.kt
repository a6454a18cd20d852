// Replaces Meiqia's chat-screen intent builder (com.meiqia.meiqiasdk.util). Plain stand-in, not
// the vendor's code: the customer-service chat is not rebuilt. build() gives an intent that opens
// no chat: a system chooser around an action nothing handles (limited to this app's package). The
// app starts it with startActivity and no try/catch; a plain unhandled action would throw
// ActivityNotFoundException on a device, while the chooser is always handled (it shows an empty
// list). Under Robolectric it is only recorded as the started activity.
package com.meiqia.meiqiasdk.util

import android.content.Context
import android.content.Intent

class MQIntentBuilder(private val context: Context) {
    fun build(): Intent =
        Intent.createChooser(Intent(ACTION_CHAT).setPackage(context.packageName), "Customer service chat (unavailable)")

    companion object {
        const val ACTION_CHAT = "com.meiqia.meiqiasdk.standin.CHAT"
    }
}
