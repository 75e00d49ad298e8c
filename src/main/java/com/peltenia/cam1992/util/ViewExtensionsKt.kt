/*
 * View helpers: typed click listeners, chainable visibility setters that write only on change, a
 * click with a brief pressed look, and a class-name tag.
 */
@file:JvmName("ViewExtensionsKt")

package com.peltenia.cam1992.util

import android.view.View
import android.widget.ImageButton

@Suppress("UNCHECKED_CAST")
fun <T : View> T.click(block: (T) -> Unit) {
    // Casts the clicked View back to T so the block gets the receiver's own type.
    setOnClickListener { block(it as T) }
}

fun View.hide() = apply {
    if (visibility != View.INVISIBLE) {
        visibility = View.INVISIBLE
    }
}

fun View.remove() = apply {
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

fun View.show() = apply {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

/**
 * Unlike show() without arguments, false gives GONE rather than INVISIBLE.
 */
fun View.show(visible: Boolean) = apply {
    visibility = if (visible) View.VISIBLE else View.GONE
}

// Clicks the button and keeps it visually pressed for the given duration.
fun ImageButton.simulateClick(duration: Long = 50) {
    performClick()
    isPressed = true
    invalidate()
    // Clears the pressed look after duration milliseconds, 50 by default.
    postDelayed({
        invalidate()
        isPressed = false
    }, duration)
}

val <T : Any> T.tag: String?
    get() {
        return this::class.simpleName
    }
