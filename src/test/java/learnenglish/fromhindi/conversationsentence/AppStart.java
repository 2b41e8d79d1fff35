/*
 * Starts the app at the home screen, waits for its content and prints every shown text. Then it
 * renders the window into a PNG file.
 */
package learnenglish.fromhindi.conversationsentence;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import learnenglish.fromhindi.conversationsentence.activity.HomeActivity;

/**
 * The start command (see README): runs the launcher under Robolectric against the server stand-in through to the
 * home screen, prints the screen's texts and writes target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AppStart extends AppTestBase {
    @Test
    public void start() throws Exception {
        HomeActivity home = startHome();
        // More than eight shown texts is taken as the sign that the home screen has loaded.
        waitFor(() -> texts(home.getWindow().getDecorView()).size() > 8);
        View root = home.getWindow().getDecorView();
        System.out.println("Home screen texts:");
        for (String text : texts(root)) {
            System.out.println("  " + text);
        }
        // An exact measure and layout at the window's own size come before draw, so the bitmap
        // matches the window; the native graphics mode set on the class makes draw produce real
        // pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create folders, so target must already exist; PNG is lossless
        // and ignores the quality of 100.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/home.png");
    }
}
