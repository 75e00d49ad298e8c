package com.peltenia.cam1992.config;

/**
 * Classifies a width/height pair as closer to 4:3 (returns 0)
 * or to 16:9 (returns 1).
 */

public final class AspectRatioHelper {

    private AspectRatioHelper() {
    }

    public static final AspectRatioHelper instance = new AspectRatioHelper();

    /**
     * The longer side is divided by the shorter, so orientation does not matter. 1920x1080 gives
     * 1.778, so 1; 1000x1000 gives 1.0, so 0. One zero side gives infinity and 0; both zero give
     * NaN and 1.
     */
    public final int classify(int width, int height) {
        final double ASPECT_RATIO = (double) Math.max(width, height) / (double) Math.min(width, height);
        final double FOUR_BY_THREE = 4.0d / 3.0d;
        final double SIXTEEN_BY_NINE = 16.0d / 9.0d;

        int preciseAspectRatio = 0; // default fallback to 4:3

        double diff43 = Math.abs(ASPECT_RATIO - FOUR_BY_THREE);
        double diff169 = Math.abs(ASPECT_RATIO - SIXTEEN_BY_NINE);
        if (diff43 <= diff169) {
            preciseAspectRatio = 0; // closer to 4:3 (ties go to 4:3)
        } else {
            preciseAspectRatio = 1; // otherwise, call it 16:9
        }
        return preciseAspectRatio;
    }

}
