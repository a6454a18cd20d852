// Replaces OpenInstall's wake-up callback (com.fm.openinstall.listener.AppWakeUpAdapter). Plain
// stand-in, not the vendor's code: the attribution service is not rebuilt. OpenInstall.getWakeUp
// calls it only when the intent carries wake-up data.
package com.fm.openinstall.listener

import com.fm.openinstall.model.AppData

abstract class AppWakeUpAdapter {
    abstract fun onWakeUp(appData: AppData)
}
