// Replaces OpenInstall's wake-up data (com.fm.openinstall.model.AppData). Plain stand-in, not the
// vendor's code: the attribution service is not rebuilt. Holds the channel and custom data that
// OpenInstall.getWakeUp read from the intent's data Uri.
package com.fm.openinstall.model

data class AppData(val channel: String, val data: String)
