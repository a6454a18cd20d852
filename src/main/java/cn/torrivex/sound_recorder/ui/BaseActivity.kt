package cn.torrivex.sound_recorder.ui

import com.example.commons.activities.BaseSimpleActivity

/**
 * The app's activity base: the commons activity, whose file helpers the screens reach by casting
 * requireActivity() to BaseSimpleActivity.
 */
abstract class BaseActivity : BaseSimpleActivity()
