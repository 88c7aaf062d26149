/*
 * Runs the app in Robolectric with native graphics against LoanServer, fed from the data system
 * property or stubs/data.json, and saves a PNG of the home screen to target/home.png.
 */
package com.lansafen.mashanghuaxinyongdaikuan.ui.uibm;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.*;
import android.os.Looper;
import android.view.View;
import com.lansafen.mashanghuaxinyongdaikuan.ui.MainActivity;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import stubs.LoanServer;

/** The start, not a test: see README. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        LoanServer.main(new String[] {System.getProperty("data", "stubs/data.json")});
        View screen = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        // 40 rounds of a 50 ms sleep plus looper idling give the requests about 2 seconds before
        // the screen is drawn; no condition is awaited.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        picture.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/home.png"));
    }
}
