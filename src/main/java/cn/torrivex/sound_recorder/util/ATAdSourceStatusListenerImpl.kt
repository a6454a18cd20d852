package cn.torrivex.sound_recorder.util

import com.anythink.core.api.ATAdSourceStatusListener

/**
 * The native loader's per-ad-source listener. The app takes no action on ad-source events.
 */
class ATAdSourceStatusListenerImpl : ATAdSourceStatusListener
