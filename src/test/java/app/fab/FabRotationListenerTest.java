/*
 * Checks that FabRotationListener, registered as a pre-draw listener on a view, asks the d_2
 * helper to refresh only when the view's rotation has changed between draw passes, and that the
 * helper's rotation field then holds the new angle.
 */
package app.fab;

import static org.junit.Assert.assertEquals;

import android.view.View;
import org.robolectric.RuntimeEnvironment;
import com.google.android.material.floatingactionbutton.d_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FabRotationListenerTest {
    @Test
    public void refreshesOncePerRotationChange() {
        View button = new View(RuntimeEnvironment.getApplication());
        int[] refreshes = {0};
        d_2 helper = new d_2(button) {
            @Override public void updateFromViewRotation() { refreshes[0]++; }
        };
        button.getViewTreeObserver().addOnPreDrawListener(new FabRotationListener(helper));
        button.getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(0, refreshes[0]);
        button.setRotation(45f);
        button.getViewTreeObserver().dispatchOnPreDraw();
        // The second pass at the same 45 degrees must not refresh again, so the count stays at
        // one.
        button.getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(1, refreshes[0]);
        assertEquals(45f, helper.rotation, 0f);
    }
}
