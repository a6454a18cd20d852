/*
 * Gives the caller only the finished text: afterTextChanged passes the whole field as a String
 * after every edit, and the other two watcher callbacks do nothing.
 */
package com.example.commons.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Calls back with the whole text after every change. */
fun EditText.onTextChangeListener(onTextChangedAction: (newText: String) -> Unit) =
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) = onTextChangedAction(s.toString())
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
