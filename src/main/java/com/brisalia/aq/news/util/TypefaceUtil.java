/*
 * Replaces a static Typeface field by reflection with a font loaded from assets. This changes
 * state shared by the whole process, so one call affects every later read of that field.
 */
package com.brisalia.aq.news.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * Swaps one of Typeface's static typefaces for a font from assets, so every view that uses it
 * draws in that font.
 */
public class TypefaceUtil {

    /**
     * The name is a typeface as the theme names it ("sans" stands for SANS_SERIF, "serif" for
     * SERIF, "monospace" for MONOSPACE). A failure is logged and the system font stays.
     */
    public static void overrideFont(Context context, String defaultFontNameToOverride, String customFontFileNameInAssets) {
        try {
            Typeface customFontTypeface = Typeface.createFromAsset(context.getAssets(), customFontFileNameInAssets);
            Field field = Typeface.class.getDeclaredField("sans".equals(defaultFontNameToOverride)
                    ? "SANS_SERIF" : defaultFontNameToOverride.toUpperCase(Locale.US));
            // The Typeface fields are final, so the write needs access checks switched off first.
            field.setAccessible(true);
            // The target is null because the field is static.
            field.set(null, customFontTypeface);
        } catch (Exception e) {
            // Any failure lands here, such as a missing asset or a name with no matching field,
            // and the method returns normally.
            Log.e("TypefaceUtil", "Can not set " + customFontFileNameInAssets + " in place of " + defaultFontNameToOverride, e);
        }
    }
}
