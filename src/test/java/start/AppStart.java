/*
 * Walks the app from SplashActivity to HomeActivity. In each step it idles the main looper and
 * records the screen. It then presses the screen's finish button, or ticks the checkbox and
 * presses allow, and builds whichever activity the screen started. A local UpdateServer, loaded
 * from the versions file, is running before the first activity starts, and the finally block stops
 * it even when a step throws.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.softwareupdate.appupdates.updatephone.R;
import com.telmelix.phoneinfo.activity.HomeActivity;
import com.telmelix.phoneinfo.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.time.Duration;
import java.util.Properties;

import updateserver.UpdateServer;

/**
 * The app's start command (README): launches the launcher in Robolectric and follows the real
 * flow to the home screen, printing each screen's visible texts and saving a PNG of it under
 * target/screens/. Not part of the test run; start it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Properties versions = new Properties();
        try (FileReader reader = new FileReader("stubs/updateserver/versions.properties")) {
            versions.load(reader);
        }
        UpdateServer server = new UpdateServer(versions, 0);
        // The property is set before any activity is built, so startup code that reads
        // updates.base_url points at the local server.
        System.setProperty("updates.base_url", server.baseUrl());
        try {
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The loop ends at HomeActivity, or when a screen starts no activity; a screen with
            // neither button that starts nothing also ends it.
            for (int screen = 1; activity != null; screen++) {
                // Idling advances the looper clock by five seconds, running any posts delayed up
                // to that long before the screen is captured.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                save(activity, screen);
                if (activity instanceof HomeActivity) {
                    break;
                }
                // btn_finish is checked first, so a screen carrying both buttons is finished
                // rather than allowed.
                if (activity.findViewById(R.id.btn_finish) != null) {
                    activity.findViewById(R.id.btn_finish).performClick();
                } else if (activity.findViewById(R.id.btn_allow) != null) {
                    ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
                    activity.findViewById(R.id.btn_allow).performClick();
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                // This takes the first activity the screen started. That activity is built from
                // the class named in the intent's component and set up with the same intent, so
                // its extras reach the new screen.
                Intent next = shadowOf(activity).getNextStartedActivity();
                activity = next == null ? null : Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Prints the screen's name followed by its visible texts, then draws the whole decor view and
     * writes it as a PNG; the second screen, for example, is named with the prefix "2-".
     */
    private static void save(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        String name = screen + "-" + activity.getClass().getSimpleName();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== " + name + texts);
        // A view that was never laid out has width or height 0, which createBitmap rejects, so
        // each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; mkdirs does nothing when the folder
        // already exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // isShown is false if the view or any ancestor is hidden, so returning here skips the
        // whole hidden subtree.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped, so blank labels add no lines; each kept text goes on its own
        // indented line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
