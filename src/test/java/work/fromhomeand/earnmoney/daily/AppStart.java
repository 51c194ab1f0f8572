/*
 * Uses AppTestBase.launch to follow the screens the app starts until one starts none, then works
 * on that screen's decor view: layout, a recursive dump of its texts, and a drawing into a bitmap
 * written as PNG. It asserts nothing, so it fails only when launching, drawing or writing throws.
 */
package work.fromhomeand.earnmoney.daily;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The start command (README): launches the app, prints the screen it reaches and saves it as target/start-screen.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {
    @Test
    public void start() throws Exception {
        Activity screen = launch();
        View root = screen.getWindow().getDecorView();
        layout(root);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(root);
        // Matches the 480 by 800 that layout() gave the decor view, so the drawing fills the
        // bitmap exactly.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    static void printTexts(View view) {
        // A view that isn't VISIBLE is skipped along with all its children; buttons print too,
        // being TextViews.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
