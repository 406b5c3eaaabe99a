/*
 * Converts dp to pixels by multiplying by the display density, so 10 dp on a density-2.0 screen
 * gives 20 px.
 */
package com.galretix.beta.utils;

import android.content.Context;

/**
 * Device display utilities
 */
public class DensityUtils {

    /**
     * Convert a dp value to px.
     *
     * @param context  context
     * @param dpValues dp unit
     * @return px unit
     */
    public static float dpToPx(Context context, float dpValues) {
        return dpValues * context.getResources().getDisplayMetrics().density;
    }
}
