/*
 * Launches MainActivity through Screens.launch and lets the main looper run for five seconds of
 * clock time in 100 ms steps. It then renders the decor view into a bitmap, compresses it to PNG
 * and walks the view tree depth-first to print visible text. It asserts nothing; its output is the
 * file and the console lines.
 */
package tech.zenvenor.screenpapers;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its users do, under Robolectric: the launcher activity from its launch
 * intent, run past the splash with the stand-ins' data from stubs/. Writes the window to
 * target/screen.png and prints the texts the screen shows. Run it by name (see the README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        MainActivity main = Screens.launch();
        // Fifty 100 ms steps move the paused looper past delayed posts such as the splash timeout.
        // The short real sleep gives background threads time to post their results between steps.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        View window = main.getWindow().getDecorView();
        // The ARGB_8888 bitmap is sized to the laid-out window; native graphics mode makes draw
        // produce real pixels.
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        // The path is relative to the working directory, so the target folder must already exist
        // or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        printTexts(window);
        System.out.println("Screenshot: target/screen.png");
    }

    private static void printTexts(View view) {
        // An invisible or gone view skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only non-empty text is printed, in depth-first child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
