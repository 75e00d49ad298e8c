/*
 * Holds a blend mode's display name, integer value and integer src.
 */
package com.peltenia.cam1992.model

data class BlendModeItem(
    val name: String,
    val value: Int,
    val src: Int
)
