/*
 * Tints surface colors to show elevation. The constructor resolves theme attributes and display
 * density once. compositeOverlayIfNeeded blends the overlay, when it is enabled, only into colors
 * whose opaque form equals the theme surface color, and the result keeps the input's alpha.
 */
package elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.resources.MaterialAttributes;

import com.softwareupdate.appupdates.updatephone.R;

public final class ElevationOverlayProvider {
    /**
     * Evaluates to 5, the alpha used for the accent layer.
     */
    public static final int OVERLAY_ALPHA = (int) Math.round(5.1000000000000005);
    @ColorInt
    public final int overlayColor;
    @ColorInt
    public final int accentColor;
    @ColorInt
    public final int surfaceColor;
    public final boolean enabled;
    public final float density;

    /**
     * The comparison forces alpha to 255, so a translucent surface color still matches; a surface
     * at 80% alpha, for example, gets tinted and keeps its 80% alpha.
     */
    public final int compositeOverlayIfNeeded(@ColorInt int color, float elevation) {
        if (this.enabled) {
            int surfaceColor = ColorUtils.setAlphaComponent(color, 255);
            return surfaceColor == this.surfaceColor ? compositeOverlay(color, elevation) : color;
        } else {
            return color;
        }
    }

    private final int compositeOverlay(@ColorInt int color, float elevation) {
        float fraction;
        // A zero or negative density or elevation gives a fraction of 0, which also skips the
        // accent layer.
        if (this.density > 0.0F && elevation > 0.0F) {
            // Overlay strength grows logarithmically with elevation in dp, capped at 1
            float ratio = elevation / this.density;
            // For example, 8 px at density 2 gives a ratio of 4; log1p(4) is about 1.609, times
            // 4.5 is about 7.24, plus 2 is 9.24, so the fraction is about 0.092.
            float value = (float) Math.log1p((double) ratio);
            value *= 4.5F;
            value += 2.0F;
            value /= 100.0F;
            fraction = Math.min(value, 1.0F);
        } else {
            fraction = 0.0F;
        }

        int alpha = Color.alpha(color);
        int opaqueColor = ColorUtils.setAlphaComponent(color, 255);
        int result = MaterialColors.layer(opaqueColor, this.overlayColor, fraction);
        // A zero accent, which is also the result when the attribute is missing, skips the accent
        // layer.
        if (fraction > 0.0F && this.accentColor != 0) {
            int accent = ColorUtils.setAlphaComponent(this.accentColor, OVERLAY_ALPHA);
            result = ColorUtils.compositeColors(accent, result);
        }

        return ColorUtils.setAlphaComponent(result, alpha);
    }

    public ElevationOverlayProvider(Context context) {
        boolean overlayEnabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        int colorControlOverlay = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        int accentColor = (int) MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        int colorSurface = (int) MaterialColors.getColor(context, R.attr.colorSurface, 0);
        float displayDensity = context.getResources().getDisplayMetrics().density;
        this.enabled = overlayEnabled;
        this.overlayColor = colorControlOverlay;
        this.accentColor = accentColor;
        this.surfaceColor = colorSurface;
        this.density = displayDensity;
    }
}
