package com.example.commons.extensions

import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

/** Seconds as "mm:ss", or "hh:mm:ss" from an hour on. */
fun Int.getFormattedDuration(): String {
    // Example: 3725 gives "01:02:05", 125 gives "02:05"; minutes stay below 60 only in the hour
    // form.
    val (hours, minutes, seconds) = Triple(this / 3600, this % 3600 / 60, this % 60)
    return if (this >= 3600) String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
    else String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
}

/** Bytes in the largest binary unit that keeps the number at 1 or more, e.g. 1536 gives "1.5 kB". */
fun Int.formatSize(): String {
    // Zero and negatives show as "0 B", as their log10 is not a number.
    if (this <= 0) return "0 B"
    val units = arrayOf("B", "kB", "MB", "GB")
    // The power of 1024: 1536 gives 1, 1048576 gives 2. Int.MAX_VALUE gives 3, so "GB" is the
    // largest unit reached.
    val group = (log10(toDouble()) / log10(1024.0)).toInt()
    return "${DecimalFormat("#,##0.#").format(this / 1024.0.pow(group))} ${units[group]}"
}
