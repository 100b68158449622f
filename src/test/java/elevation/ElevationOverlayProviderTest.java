/*
 * Compares the package's ElevationOverlayProvider with Material Components' own. Under the dark
 * Theme_MaterialComponents, a raised surface color must change exactly as Material changes it, for
 * an opaque and a half-transparent surface alike. Elevation zero, or a color other than the
 * surface, must come back unchanged. Under the light theme, no overlay is applied at all.
 */
package elevation;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;
import com.google.android.material.color.MaterialColors;
import com.softwareupdate.appupdates.updatephone.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ElevationOverlayProviderTest {
    /**
     * Wrapping the application context makes theme attributes such as colorSurface resolve from
     * the given style.
     */
    private static Context themed(int theme) {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme);
    }

    @Test
    public void overlaysTheSurfaceUnderAnEnabledTheme() {
        Context dark = themed(R.style.Theme_MaterialComponents);
        // The 0 is only the fallback used if the theme has no colorSurface.
        int surface = MaterialColors.getColor(dark, R.attr.colorSurface, 0);
        ElevationOverlayProvider provider = new ElevationOverlayProvider(dark);
        com.google.android.material.elevation.ElevationOverlayProvider material =
                new com.google.android.material.elevation.ElevationOverlayProvider(dark);
        int raised = provider.compositeOverlayIfNeeded(surface, 8f);
        assertNotEquals(surface, raised);
        assertEquals(material.compositeOverlayIfNeeded(surface, 8f), raised);
        // Alpha 128 keeps the surface's red, green and blue but halves its opacity, so the
        // comparison checks that alpha is handled the same way.
        int translucent = Color.argb(128, Color.red(surface), Color.green(surface), Color.blue(surface));
        assertEquals(material.compositeOverlayIfNeeded(translucent, 24f),
                provider.compositeOverlayIfNeeded(translucent, 24f));
        assertEquals(surface, provider.compositeOverlayIfNeeded(surface, 0f));
        // Red is not the theme's surface color, so no overlay is expected even at elevation 8.
        assertEquals(Color.RED, provider.compositeOverlayIfNeeded(Color.RED, 8f));
    }

    @Test
    public void leavesColorsAloneWhenDisabled() {
        Context light = themed(R.style.Theme_MaterialComponents_Light);
        int surface = MaterialColors.getColor(light, R.attr.colorSurface, 0);
        assertEquals(surface, new ElevationOverlayProvider(light).compositeOverlayIfNeeded(surface, 8f));
    }
}
