package com.mellarix.gif.maker.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.new_contents.general.ContextActivityExtentionsKt;

import java.util.Locale;

/**
 * Static helpers shared by every screen.
 */
public class Utility {

    /**
     * Components run from 0 to 1, e.g. (0.5f, 0, 0, 0) is half-transparent black.
     */
    public static int getColor(float alpha, float red, float green, float blue) {
        return Color.argb(Math.round(alpha * 255), Math.round(red * 255),
                Math.round(green * 255), Math.round(blue * 255));
    }

    public static int convertDpToPixel(float dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * The size in px of the area the app draws in.
     */
    public static Point getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        return size;
    }

    /**
     * True from Android 13 (API 33), which reads photos with READ_MEDIA_IMAGES and saves to
     * Downloads without a storage permission.
     */
    public static boolean checkLatestSdk() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean isSDKGreaterThenOrEqualOf30() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean arePermissionsGranted(Context context, String[] permissions) {
        return ContextActivityExtentionsKt.arePermissionsGranted(context, permissions);
    }

    /**
     * The permission that reading photos needs on this SDK, the same one HomeActivity asks for.
     */
    public static boolean isStoragePermissionGranted(Activity activity) {
        String permission = checkLatestSdk() ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        return arePermissionsGranted(activity, new String[]{permission});
    }

    public static boolean isLocationPermissionGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when the device's location service is on.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager);
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * The package of the app a share page sends to: 1 is Instagram. Null for any other type.
     */
    public static String getAppPackageForPageType(int type) {
        switch (type) {
            case 1:
                return "com.instagram.android";
            default:
                return null;
        }
    }

    /**
     * Opens an app's page in the store. link is a web address, opened as it is, or a package
     * name, opened in the Play Store app or else on its web page.
     */
    public static void openAppInStore(Context context, String link) {
        Uri storeUri = link.startsWith("http") ? Uri.parse(link) : Uri.parse("market://details?id=" + link);
        try {
            context.startActivity(storeIntent(context, storeUri));
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(storeIntent(context,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + link)));
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    private static Intent storeIntent(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void showNoInternetAlert(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.no_internet_title)
                .setMessage(R.string.no_internet_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Formats milliseconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String stringForDuration(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * Draws a laid-out view into a new bitmap of its size.
     */
    public static Bitmap getBitmapOfView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Rect getRectOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
