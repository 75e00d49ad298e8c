/*
 * Formats coordinates for EXIF GPS tags as a degree, minute and second rational string, with
 * hemisphere letters chosen from the sign.
 */
package com.peltenia.cam1992.util;

public final class GpsConverter {
    public static final GpsConverter INSTANCE = new GpsConverter();
    /**
     * One buffer is shared by every call, which is why toRationalString is synchronized.
     */
    private static final StringBuilder sb = new StringBuilder(20);

    private GpsConverter() {
    }

    /** Formats a coordinate as an EXIF rational string: degrees/1,minutes/1,seconds*1000/1000. */
    public final synchronized String toRationalString(double coordinate) {
        double absolute = Math.abs(coordinate);

        int degrees = (int) absolute;
        // Example: 12.5 gives 12 degrees, 30 minutes and 0 seconds, so the result is
        // 12/1,30/1,0/1000. The sign is dropped, and seconds are truncated to thousandths.
        double minutes = 60 * absolute - 60 * degrees;
        int wholeMinutes = (int) minutes;
        sb.setLength(0);
        sb.append(degrees);
        sb.append("/1,");
        sb.append(wholeMinutes);
        sb.append("/1,");
        sb.append((int) ((60 * minutes - wholeMinutes * 60) * 1000));
        sb.append("/1000");
        return sb.toString();
    }

    public final String latitudeRef(double coordinate) {
        return coordinate < 0.0d ? "S" : "N";
    }

    public final String longitudeRef(double coordinate) {
        return coordinate < 0.0d ? "W" : "E";
    }
}
