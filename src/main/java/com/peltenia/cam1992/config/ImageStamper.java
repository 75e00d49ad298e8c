/*
 * Turns a camera bitmap into a finished photo by building a date stamp from scaled digit images,
 * drawing it and optional overlay or self-blend passes onto the image, and writing the result as
 * JPEG. Stamp size, alpha values, the file name format and the file name prefix come from the
 * remote config held by AppPrefs, which must be loaded first, since every lookup goes through
 * Intrinsics.checkNotNull and throws a NullPointerException on null. Each bitmap method draws into
 * a fresh ARGB_8888 canvas and returns a new bitmap without drawing on its inputs. The file
 * helpers copy through FileChannel and delete a source together with its same-named copy in the
 * original directory. listImages gathers jpg, jpeg and png files from the app's DCIM folder,
 * newest first.
 */
package com.peltenia.cam1992.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.peltenia.cam1992.model.PhotoItem;
import com.peltenia.cam1992.model.RemoteConfigModel;
import com.peltenia.cam1992.util.AppUtils;
import com.peltenia.cam1992.util.PhotoUtils;
import com.peltenia.cam1992.util.ViewExtensionsKt;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

public final class ImageStamper {
    /**
     * Sole instance, since the constructor is private; every method is reached through it.
     */
    public static final ImageStamper INSTANCE = new ImageStamper();

    /**
     * Creates missing parent directories and the destination file, then copies the whole source in
     * one channel transfer starting at position 0. Opening the output stream truncates an existing
     * destination. Errors while opening or copying are printed and swallowed, so only the mkdirs
     * and createNewFile steps can throw to the caller.
     */
    public final void copyFile(File sourceFile, File destFile) throws IOException {
        // requireNonNull throws when destFile has no parent path, for example a bare relative
        // name.
        if (!Objects.requireNonNull(destFile.getParentFile()).exists()) {
            destFile.getParentFile().mkdirs();
        }
        if (!destFile.exists()) {
            destFile.createNewFile();
        }
        try (FileChannel source = new FileInputStream(sourceFile).getChannel();
             FileChannel destination = new FileOutputStream(destFile).getChannel()) {
            destination.transferFrom(source, 0L, source.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same copy as copyFile, followed by deleteSourceFiles on the source.
     */
    public final void moveFile(final Context context, File sourceFile, File destFile) throws IOException {
        if (!Objects.requireNonNull(destFile.getParentFile()).exists()) {
            destFile.getParentFile().mkdirs();
        }

        if (!destFile.exists()) {
            destFile.createNewFile();
        }

        try (FileChannel source = new FileInputStream(sourceFile).getChannel();
             FileChannel destination = new FileOutputStream(destFile).getChannel()) {
            destination.transferFrom(source, 0L, source.size());
            // Deletion sits inside the try after the transfer returns, so if a stream fails to
            // open or the transfer throws, the catch is reached first and the source is kept.
            INSTANCE.deleteSourceFiles(context, sourceFile);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the bitmap as JPEG at quality 100, replacing any existing content of finalFile; an
     * IOException is printed and not rethrown.
     */
    public final void saveJpeg(Bitmap bitmap, File originalFile, File finalFile) {

        try (OutputStream fOutputStream = new FileOutputStream(finalFile)) {
            Intrinsics.checkNotNull(bitmap);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);
            fOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Formats now with format, turns each character into a square digit tile, then joins tiles,
     * spaces and an apostrophe into one horizontal strip. The formatted string needs at least six
     * characters, since indices 0 to 5 are read, and every character must be a key in DIGITS or
     * checkNotNull throws. With the yyMMdd layout and key "95", the strip reads apostrophe, 9, 5,
     * space, the two month digits, space, the two day digits.
     */
    public final Bitmap createDateStamp(Context context, Bitmap bitmap, String dateStamp, String format, long now) {
        String formatStr = PhotoUtils.formatDate(format, now);
        Log.d(ViewExtensionsKt.getTag(this), "createDateStamp formatStr: " + formatStr);
        AppPrefs instance = AppPrefs.getInstance();
        Intrinsics.checkNotNull(instance);
        RemoteConfigModel rcModel = instance.getRemoteConfig();
        Intrinsics.checkNotNull(rcModel);
        float datestampPercent = rcModel.getDatestampPercent();
        // Tile edge is the photo width times the configured fraction, truncated toward zero: 3000
        // px wide at 0.05 gives 150 px square tiles.
        int value = (int) (bitmap.getWidth() * datestampPercent);
        Log.d(ViewExtensionsKt.getTag(this), "dstWidth " + value);
        Object rawApostrophe = DigitResources.INSTANCE.getDIGITS().get("apostrof");
        Intrinsics.checkNotNull(rawApostrophe);
        Bitmap apostrophe = AppUtils.scaleBitmap(AppUtils.decodeRes(context, ((Number) rawApostrophe).intValue()), value, value, true);
        Object rawNine = DigitResources.INSTANCE.getDIGITS().get("9");
        Intrinsics.checkNotNull(rawNine);
        Bitmap nine = AppUtils.scaleBitmap(AppUtils.decodeRes(context, ((Number) rawNine).intValue()), value, value, true);
        Object rawSpace = DigitResources.INSTANCE.getDIGITS().get("space");
        Intrinsics.checkNotNull(rawSpace);
        Bitmap space = AppUtils.scaleBitmap(AppUtils.decodeRes(context, ((Number) rawSpace).intValue()), value, value, true);
        List<Bitmap> bitmaps = new ArrayList<>();
        int length = formatStr.length();

        // One tile per formatted character, kept in order so the layouts below can pick them by
        // position.
        for (int index = 0; index < length; index++) {
            char number = formatStr.charAt(index);
            Object rawDigit = DigitResources.INSTANCE.getDIGITS().get(String.valueOf(number));
            Intrinsics.checkNotNull(rawDigit);
            bitmaps.add(AppUtils.scaleBitmap(AppUtils.decodeRes(context, ((Number) rawDigit).intValue()), value, value, true));
        }

        // Keys "90".."99" replace the two-digit year with 9 and the key's last digit
        boolean isDigit = isDigitKey(dateStamp);
        Bitmap stamp;
        // For any format other than yyMMdd, characters 0 and 1, a space, characters 2 and 3, an
        // apostrophe, then characters 4 and 5 are laid out, so the last two characters take the
        // year position.
        if (!format.equals("yyMMdd")) {
            stamp = joinHorizontally(joinHorizontally(bitmaps.get(0), bitmaps.get(1)), space);
            stamp = joinHorizontally(stamp, bitmaps.get(2));
            stamp = joinHorizontally(joinHorizontally(stamp, bitmaps.get(3)), apostrophe);
            // Without a key the year's tens tile is the formatted character itself; with a key the
            // fixed 9 tile is kept.
            if (!isDigit) {
                nine = bitmaps.get(4);
            }
            stamp = joinHorizontally(stamp, nine);
            Bitmap lastDigit = isDigit ? getDigitBitmap(context, dateStamp, value) : bitmaps.get(5);
            stamp = joinHorizontally(stamp, lastDigit);
        } else {
            // Here the year is characters 0 and 1, placed first after the apostrophe.
            if (!isDigit) {
                nine = bitmaps.get(0);
            }
            stamp = joinHorizontally(apostrophe, nine);
            Bitmap lastDigit = isDigit ? getDigitBitmap(context, dateStamp, value) : bitmaps.get(1);
            stamp = joinHorizontally(joinHorizontally(stamp, lastDigit), space);
            stamp = joinHorizontally(stamp, bitmaps.get(2));
            stamp = joinHorizontally(joinHorizontally(stamp, bitmaps.get(3)), space);
            stamp = joinHorizontally(stamp, bitmaps.get(4));
            stamp = joinHorizontally(stamp, bitmaps.get(5));
        }

        // Landscape and square photos get the strip as is; portrait photos get it rotated 90
        // degrees, which swaps its width and height.
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            return stamp;
        }
        return rotateBitmap(stamp, 90.0F);
    }

    // Uses the current time when bit 16 of the mask marks the timestamp as defaulted
    public static Bitmap createDateStamp$default(ImageStamper stamper, Context context, Bitmap bitmap, String dateStamp, String format, long now, int mask, Object marker) {
        if ((mask & 16) != 0) {
            Calendar calendar = Calendar.getInstance();
            now = calendar.getTimeInMillis();
        }

        return stamper.createDateStamp(context, bitmap, dateStamp, format, now);
    }

    /**
     * Returns the tile for the second digit of a key from "90" to "99"; "98" and any other string
     * fall to the default and yield the 8 tile.
     */
    private final Bitmap getDigitBitmap(Context context, String mapping, int size) {
        String number;
        switch (mapping) {
            case "90":
                number = "0";
                break;
            case "91":
                number = "1";
                break;
            case "92":
                number = "2";
                break;
            case "93":
                number = "3";
                break;
            case "94":
                number = "4";
                break;
            case "95":
                number = "5";
                break;
            case "96":
                number = "6";
                break;
            case "97":
                number = "7";
                break;
            case "99":
                number = "9";
                break;
            default:
                number = "8";
                break;
        }

        Object rawDigit = DigitResources.INSTANCE.getDIGITS().get(number);
        Intrinsics.checkNotNull(rawDigit);
        return AppUtils.scaleBitmap(AppUtils.decodeRes(context, ((Number) rawDigit).intValue()), size, size, true);
    }

    /**
     * True only for the ten exact strings "90" to "99"; a null key makes the String switch throw a
     * NullPointerException.
     */
    private final boolean isDigitKey(String key) {
        switch (key) {
            case "90":
            case "91":
            case "92":
            case "93":
            case "94":
            case "95":
            case "96":
            case "97":
            case "98":
            case "99":
                return true;
            default:
                return false;
        }
    }

    /**
     * Result width is the sum of both widths and height is taken from a alone, so a taller b is
     * cut off at the bottom and a shorter b leaves transparent pixels beneath it. Two 80 by 80
     * tiles give a 160 by 80 bitmap.
     */
    private final Bitmap joinHorizontally(Bitmap a, Bitmap b) {
        int width = a.getWidth() + b.getWidth();
        int height = a.getHeight();
        Bitmap combo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas comboImage = new Canvas(combo);
        comboImage.drawBitmap(a, 0.0F, 0.0F, new Paint());
        comboImage.drawBitmap(b, (float) a.getWidth(), 0.0F, new Paint());
        return Bitmap.createBitmap(combo, 0, 0, width, height, new Matrix(), true);
    }

    public final Bitmap drawDatestamp(Bitmap bitmap, Bitmap datestamp) {
        float left;
        float top;
        Paint bitmap2Paint = new Paint();
        AppPrefs prefs = AppPrefs.getInstance();
        Intrinsics.checkNotNull(prefs);
        RemoteConfigModel rcModel = prefs.getRemoteConfig();
        Intrinsics.checkNotNull(rcModel);
        // Configured alpha is applied only to the stamp; the photo is drawn fully opaque.
        bitmap2Paint.setAlpha(rcModel.getDatestampAlpha());
        Log.d(ViewExtensionsKt.getTag(this), "datestamp (" + datestamp.getWidth() + " x " + datestamp.getHeight() + ")");
        // Portrait images get the stamp near the bottom left, landscape near the bottom right
        if (bitmap.getWidth() < bitmap.getHeight()) {
            // Portrait example: a 3000 by 4000 photo with a rotated 80 by 720 stamp gives left 160
            // and top 4000 - 720 - 360 = 2920.
            left = (float) datestamp.getWidth() * (float) 2;
            top = (float) bitmap.getHeight() - datestamp.getHeight() - datestamp.getHeight() / (float) 2;
        } else {
            // Landscape example: a 4000 by 3000 photo with a 720 by 80 stamp gives left 4000 - 720
            // - 240 = 3040 and top 3000 - 160 = 2840, so the stamp ends 240 px from the right and
            // 80 px from the bottom.
            left = (float) bitmap.getWidth() - datestamp.getWidth() - datestamp.getWidth() / (float) 3;
            top = bitmap.getHeight() - datestamp.getHeight() * (float) 2;
        }

        Log.d(ViewExtensionsKt.getTag(this), "datestamp left " + left + ", top " + top);

        Bitmap combo = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas comboImage = new Canvas(combo);
        comboImage.drawBitmap(bitmap, 0.0F, 0.0F, new Paint());
        comboImage.drawBitmap(datestamp, left, top, bitmap2Paint);
        return Bitmap.createBitmap(combo, 0, 0, bitmap.getWidth(), bitmap.getHeight(), new Matrix(), true);
    }

    /**
     * Stretches overlay to the size of bitmap1 and draws it over bitmap1 with the configured
     * overlay alpha and the blend mode saved in AppPrefs.
     */
    public final Bitmap drawOverlay(Bitmap bitmap1, Bitmap overlay) {
        Paint bitmap1Paint = new Paint();
        bitmap1Paint.setAlpha(255);
        Paint bitmap2Paint = new Paint();
        AppPrefs prefs = AppPrefs.getInstance();
        Intrinsics.checkNotNull(prefs);
        RemoteConfigModel rcModel = prefs.getRemoteConfig();
        Intrinsics.checkNotNull(rcModel);
        bitmap2Paint.setAlpha(rcModel.getOverlayAlpha());
        prefs = AppPrefs.getInstance();
        Intrinsics.checkNotNull(prefs);
        String blendMode = prefs.getBlendModeText();
        // "OFF" leaves the paint at its default mode. From API 29 the BlendMode path is used,
        // below it the PorterDuff path, which knows fewer names; a name either lookup does not
        // know returns null and clears the mode on the paint.
        if (!Intrinsics.areEqual(blendMode, "OFF")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                bitmap2Paint.setBlendMode(this.getBlendMode(blendMode));
                Log.d(ViewExtensionsKt.getTag(this), "blendMode: " + bitmap2Paint.getBlendMode());
            } else {
                bitmap2Paint.setXfermode(this.getXfermode(blendMode));
                Log.d(ViewExtensionsKt.getTag(this), "xfermode: " + bitmap2Paint.getXfermode());
            }
        }

        Bitmap combo = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas comboImage = new Canvas(combo);
        Bitmap scaledOverlay = Bitmap.createScaledBitmap(overlay, bitmap1.getWidth(), bitmap1.getHeight(), true);
        comboImage.drawBitmap(bitmap1, 0.0F, 0.0F, bitmap1Paint);
        comboImage.drawBitmap(scaledOverlay, new Matrix(), bitmap2Paint);
        return Bitmap.createBitmap(combo, 0, 0, combo.getWidth(), combo.getHeight(), new Matrix(), true);
    }

    /**
     * Same JPEG write as saveJpeg, quality 100, exceptions printed and swallowed.
     */
    public final void saveJpegTo(Bitmap bitmap, File finalFile) {

        try (OutputStream fOutputStream = new FileOutputStream(finalFile)) {
            Intrinsics.checkNotNull(bitmap);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);
            fOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Deletes source, then the file of the same name inside the directory from
     * AppUtils.getOriginalDir. Each outcome is only logged, so a failed delete never reaches the
     * caller.
     */
    public final void deleteSourceFiles(Context context, File source) {
        if (source.exists()) {
            if (source.delete()) {
                Log.d(ViewExtensionsKt.getTag(this), "File Deleted: " + source.getPath());
            } else {
                Log.d(ViewExtensionsKt.getTag(this), "File Not Deleted: " + source.getPath());
            }
        } else {
            Log.d(ViewExtensionsKt.getTag(this), "File Not Exists");
        }

        File original = AppUtils.getOriginalDir(context);
        File originalFile = new File(original.getAbsolutePath() + "/" + source.getName());
        if (originalFile.exists()) {
            if (originalFile.delete()) {
                Log.d(ViewExtensionsKt.getTag(this), "original file deleted :" + originalFile.getPath());
            } else {
                Log.d(ViewExtensionsKt.getTag(this), "original file not deleted :" + originalFile.getPath());
            }
        }

    }

    /**
     * Builds, without creating it, a file named prefix plus the current time in the configured
     * pattern plus the extension. Locale.US keeps the digits ASCII whatever the device language;
     * an invalid pattern makes SimpleDateFormat throw IllegalArgumentException. Two calls within
     * the pattern's smallest time unit return the same name.
     */
    public final File createOutputFile(File baseFolder, String extension) {
        AppPrefs prefs = AppPrefs.getInstance();
        Intrinsics.checkNotNull(prefs);
        RemoteConfigModel rcModel = prefs.getRemoteConfig();
        Intrinsics.checkNotNull(rcModel);
        String filenameFormat = rcModel.getFilenameFormat();
        AppPrefs prefixPrefs = AppPrefs.getInstance();
        Intrinsics.checkNotNull(prefixPrefs);
        RemoteConfigModel prefixModel = prefixPrefs.getRemoteConfig();
        Intrinsics.checkNotNull(prefixModel);
        String originalFilenamePrefix = prefixModel.getFilenamePrefix();
        String date = new SimpleDateFormat(filenameFormat, Locale.US).format(System.currentTimeMillis());
        return new File(baseFolder, originalFilenamePrefix + date + "." + extension);
    }

    public final PorterDuffXfermode getXfermode(String blendMode) {
        Log.d(ViewExtensionsKt.getTag(this), "getBlendMode: " + blendMode);
        // "AUTO" draws a new random mode on every call, so repeated renders can differ. ADD
        // appears only in this list, not among the named modes.
        if (Intrinsics.areEqual(blendMode, "AUTO")) {
            ArrayList<PorterDuff.Mode> modes = CollectionsKt.arrayListOf(new PorterDuff.Mode[]{PorterDuff.Mode.ADD, PorterDuff.Mode.SCREEN, PorterDuff.Mode.OVERLAY, PorterDuff.Mode.DARKEN, PorterDuff.Mode.LIGHTEN, PorterDuff.Mode.MULTIPLY});
            return new PorterDuffXfermode(modes.get(new Random().nextInt(modes.size())));
        }
        HashMap<String, PorterDuff.Mode> modes = MapsKt.hashMapOf(TuplesKt.to("SCREEN", PorterDuff.Mode.SCREEN), TuplesKt.to("OVERLAY", PorterDuff.Mode.OVERLAY), TuplesKt.to("DARKEN", PorterDuff.Mode.DARKEN), TuplesKt.to("LIGHTEN", PorterDuff.Mode.LIGHTEN), TuplesKt.to("MULTIPLY", PorterDuff.Mode.MULTIPLY));
        // A name outside this map, such as one of the newer modes, yields null: no xfermode.
        PorterDuff.Mode mode = modes.get(blendMode);
        return mode == null ? null : new PorterDuffXfermode(mode);
    }

    /**
     * Needs API 29, which is why callers check SDK_INT first. "AUTO" picks one of sixteen modes at
     * random per call; named modes are matched exactly, with spaces as in "COLOR DODGE", and an
     * unknown name returns null.
     */
    public final BlendMode getBlendMode(String blendMode) {
        BlendMode result;
        if (Intrinsics.areEqual(blendMode, "AUTO")) {
            ArrayList<BlendMode> modes = CollectionsKt.arrayListOf(new BlendMode[]{BlendMode.PLUS, BlendMode.SCREEN, BlendMode.OVERLAY, BlendMode.DARKEN, BlendMode.LIGHTEN, BlendMode.COLOR_DODGE, BlendMode.COLOR_BURN, BlendMode.HARD_LIGHT, BlendMode.SOFT_LIGHT, BlendMode.DIFFERENCE, BlendMode.EXCLUSION, BlendMode.MULTIPLY, BlendMode.HUE, BlendMode.SATURATION, BlendMode.COLOR, BlendMode.LUMINOSITY});
            result = modes.get(new Random().nextInt(modes.size()));
        } else {
            HashMap<String, BlendMode> modes = MapsKt.hashMapOf(TuplesKt.to("PLUS", BlendMode.PLUS), TuplesKt.to("SCREEN", BlendMode.SCREEN), TuplesKt.to("OVERLAY", BlendMode.OVERLAY), TuplesKt.to("DARKEN", BlendMode.DARKEN), TuplesKt.to("LIGHTEN", BlendMode.LIGHTEN), TuplesKt.to("COLOR DODGE", BlendMode.COLOR_DODGE), TuplesKt.to("COLOR BURN", BlendMode.COLOR_BURN), TuplesKt.to("HARD LIGHT", BlendMode.HARD_LIGHT), TuplesKt.to("SOFT LIGHT", BlendMode.SOFT_LIGHT), TuplesKt.to("DIFFERENCE", BlendMode.DIFFERENCE), TuplesKt.to("EXCLUSION", BlendMode.EXCLUSION), TuplesKt.to("MULTIPLY", BlendMode.MULTIPLY), TuplesKt.to("HUE", BlendMode.HUE), TuplesKt.to("SATURATION", BlendMode.SATURATION), TuplesKt.to("COLOR", BlendMode.COLOR), TuplesKt.to("LUMINOSITY", BlendMode.LUMINOSITY));
            result = modes.get(blendMode);
        }

        return result;
    }

    public final Object listImages(Context context, Continuation<? super List<PhotoItem>> completion) {
        Context appContext = context.getApplicationContext();
        // The app-specific DCIM folder on external storage is created on demand; if it still does
        // not exist the internal files directory is listed instead. A null from
        // getExternalFilesDir fails checkNotNull.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        Intrinsics.checkNotNull(dir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        if (!dir.exists()) {
            dir = appContext.getFilesDir();
        }

        File[] files = dir.listFiles();
        Collection<PhotoItem> items = new ArrayList<>(files.length);

        for (File file : files) {
            // The item time is the moment of listing, not the file time; ordering below reads
            // lastModified from disk.
            items.add(new PhotoItem(System.currentTimeMillis(), file.getAbsolutePath(), "", false));
        }

        List<PhotoItem> photos = CollectionsKt.toList(items);
        List<PhotoItem> images = new ArrayList<>();

        for (PhotoItem it : photos) {
            boolean isImage;
            // Extension matching is case-sensitive, so a name ending in ".JPG" is left out.
            if (!Intrinsics.areEqual(FilesKt.getExtension(new File(it.getAbsolutePath())), "jpg") && !Intrinsics.areEqual(FilesKt.getExtension(new File(it.getAbsolutePath())), "jpeg") && !Intrinsics.areEqual(FilesKt.getExtension(new File(it.getAbsolutePath())), "png")) {
                isImage = false;
            } else {
                isImage = true;
            }

            if (isImage) {
                images.add(it);
            }
        }

        // Sorted newest first by file modification time.
        if (images.size() > 1) {
            CollectionsKt.sortWith(images, new LastModifiedComparator());
        }

        return images;
    }

    public final Bitmap applyBlendMode(Bitmap bitmap, String blendMode) {
        Paint bitmap1Paint = new Paint();
        AppPrefs prefs = AppPrefs.getInstance();
        Intrinsics.checkNotNull(prefs);
        RemoteConfigModel rcModel = prefs.getRemoteConfig();
        Intrinsics.checkNotNull(rcModel);
        // The base image is drawn at the raw alpha and the copy at the blend alpha, so both config
        // values shape the result.
        bitmap1Paint.setAlpha(rcModel.getRawAlpha());
        Paint bitmap2Paint = new Paint();
        prefs = AppPrefs.getInstance();
        Intrinsics.checkNotNull(prefs);
        rcModel = prefs.getRemoteConfig();
        Intrinsics.checkNotNull(rcModel);
        bitmap2Paint.setAlpha(rcModel.getBlendModeAlpha());
        if (!Intrinsics.areEqual(blendMode, "OFF")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                bitmap2Paint.setBlendMode(this.getBlendMode(blendMode));
            } else {
                bitmap2Paint.setXfermode(this.getXfermode(blendMode));
            }
        }

        Bitmap combo = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas comboImage = new Canvas(combo);
        // The image is blended with a copy of itself
        Bitmap bitmapScale = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
        comboImage.drawBitmap(bitmap, 0.0F, 0.0F, bitmap1Paint);
        comboImage.drawBitmap(bitmapScale, new Matrix(), bitmap2Paint);
        return Bitmap.createBitmap(combo, 0, 0, combo.getWidth(), combo.getHeight(), new Matrix(), true);
    }

    /**
     * createBitmap sizes the output to the rotated bounds, so a 90 degree turn makes a 720 by 80
     * strip 80 by 720.
     */
    public final Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    private ImageStamper() {
    }
}
