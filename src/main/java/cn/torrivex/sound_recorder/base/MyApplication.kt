/*
 * Application that keeps itself in a static field and tracks live activities. onCreate sets app
 * before super.onCreate, so app is already set while Hilt injects, and FileDownloader is set up
 * after that. Lifecycle callbacks then add each created activity to the list and remove each
 * destroyed one, and clearActivities finishes every activity still listed.
 */
package cn.torrivex.sound_recorder.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.liulishuo.filedownloader.FileDownloader
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class MyApplication : Hilt_MyApplication() {

    companion object {
        lateinit var app: MyApplication
    }

    /**
     * Activities from creation until destruction, so that clearActivities can close them all.
     */
    private val activities = mutableListOf<Activity>()

    override fun onCreate() {
        app = this
        super.onCreate()
        FileDownloader.setup(this)
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    fun clearActivities() {
        // The loop walks a copy, so removals made by onActivityDestroyed cannot disturb it.
        activities.toList().forEach { it.finish() }
    }
}
