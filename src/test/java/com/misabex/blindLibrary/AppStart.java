package com.misabex.blindLibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.StubServer;

/**
 * The start command (README): starts the stand-in server, launches the app from its launcher icon on an ordinary
 * phone, answers its dialogs as a user would, follows each screen it opens and visits the four tabs, printing each
 * screen reached and saving a picture of it under target/screens/.
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private int shot;

    @Test
    public void start() throws IOException {
        AppHost.phone();
        StubServer server = StubServer.start();
        try {
            Activity start = AppHost.launch();
            save(start);
            AppHost.tapInDialog(R.id.confirm); // the proxy notice: the stand-in server is this phone's proxy
            AppHost.tapInDialog(R.id.confirm); // the privacy policy: agree
            Activity splash = AppHost.next();
            save(splash);
            splash.findViewById(R.id.rl_skip).performClick();
            Activity main = AppHost.next();
            int[] tabs = {R.id.rb_home, R.id.rb_find, R.id.rb_bookrack, R.id.rb_mine};
            for (int tab : tabs) {
                main.findViewById(tab).performClick();
                AppHost.waitUntil(() -> true);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                save(main);
            }
        } finally {
            server.stop();
        }
    }

    private void save(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        AppHost.layOut(root);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + shot + ": " + activity.getClass().getSimpleName() + " -> " + file);
    }
}
