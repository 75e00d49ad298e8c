/*
 * Holds drawable resource IDs for the date stamp characters and the light effect overlays.
 */
package com.peltenia.cam1992.config

import com.peltenia.cam1992.R

/** Bitmap resources for the date stamp glyphs and the light effect overlays. */
object DigitResources {
    /** Glyph per date stamp character, keyed as ImageStamper reads them. */
    val DIGITS: Map<String, Int> = mapOf(
        "0" to R.drawable.digit_0,
        "1" to R.drawable.digit_1,
        "2" to R.drawable.digit_2,
        "3" to R.drawable.digit_3,
        "4" to R.drawable.digit_4,
        "5" to R.drawable.digit_5,
        "6" to R.drawable.digit_6,
        "7" to R.drawable.digit_7,
        "8" to R.drawable.digit_8,
        "9" to R.drawable.digit_9,
        "space" to R.drawable.digit_space,
        "apostrof" to R.drawable.digit_apostrof
    )

    /**
     * CameraFragment picks one of these overlays at random when random light effects are on. With
     * three entries, nextInt(3) returns index 0, 1 or 2.
     */
    val LIGHT_EFFECTS_RES: IntArray = intArrayOf(
        R.drawable.light_effect_1,
        R.drawable.light_effect_2,
        R.drawable.light_effect_3
    )
}
