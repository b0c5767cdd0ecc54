/*
 * Stand-in, on the test class path only, for an Android 16 framework class that Robolectric
 * 4.18.1's wallpaper shadow names in a method signature. android-all for SDK 35 lacks it, so
 * loading that shadow (at the first WallpaperManager use) failed with NoClassDefFoundError.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
