// Replaces FMOD's Android glue (org.fmod.FMOD). Plain stand-in, not the vendor's code: the FMOD
// sound engine is not rebuilt, so there is nothing to start or release; FmodSound plays and saves
// without it.
package org.fmod

import android.content.Context

object FMOD {
    @JvmStatic fun init(context: Context) {}
    @JvmStatic fun close() {}
}
