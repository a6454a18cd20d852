package com.example.commons.extensions

import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Milliseconds as "<date>, <time>": the date in dateFormat ("dd.MM.yyyy" when null), the time in
 * the device's 12/24-hour setting.
 */
fun Long.formatDate(context: Context, dateFormat: String?): String {
    // Example: "14:05" with 24-hour time on, "02:05 PM" otherwise; the AM/PM text follows the
    // default locale.
    val timeFormat = if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm a"
    return SimpleDateFormat("${dateFormat ?: "dd.MM.yyyy"}, $timeFormat", Locale.getDefault()).format(Date(this))
}
