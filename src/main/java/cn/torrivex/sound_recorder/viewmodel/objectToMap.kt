package cn.torrivex.sound_recorder.viewmodel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The object's fields keyed by their JSON names; null fields are left out and numbers come back as
 * Double.
 */
internal fun Any.objectToMap(): Map<String, Any> =
    Gson().fromJson(Gson().toJson(this), object : TypeToken<Map<String, Any>>() {}.type)
