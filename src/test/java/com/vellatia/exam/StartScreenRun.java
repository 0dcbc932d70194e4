/*
 * Starts the launcher screen under Robolectric, prints the server replacement's address and every
 * non-empty text shown on the screen and any open dialog, then draws both into one PNG. The texts
 * come from a depth-first walk of each window's view tree, the screen before the dialog. The
 * dialog is drawn over a dimmed copy of the screen, centred by offsets taken from the two decor
 * views' laid-out sizes.
 */
package com.vellatia.exam;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellatia.exam.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (not one of the tests): starts the server replacement, then the app
 * from its launcher as Robolectric hosts it, prints the texts the screen shows and writes a
 * screenshot to target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreenRun extends AppTest {

    @Test
    public void start() throws IOException {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // An always-true condition: the call is made for what await does before it checks, not for
        // the check itself.
        await(() -> true);
        View screen = activity.getWindow().getDecorView();
        // Null when no dialog has been created; a created but dismissed dialog is skipped by the
        // isShowing checks below.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = new ArrayList<>();
        collectTexts(screen, texts);
        if (dialog != null && dialog.isShowing()) {
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("Server replacement: " + server.baseUrl());
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        texts.forEach(text -> System.out.println("  " + text));

        // The bitmap takes the decor view's laid-out size, so the screen must have been measured;
        // createBitmap rejects a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            // Alpha 0x80 is 128 of 255, so black at about half strength dims the screen behind the
            // dialog.
            canvas.drawARGB(0x80, 0, 0, 0);
            // Centres the dialog: for a 1080×1920 screen and an 800×400 dialog the canvas moves by
            // (140, 760) before the dialog draws.
            canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f, (screen.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        // A relative path, resolved against the working directory, so the target folder must
        // already exist there.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }

    private static void collectTexts(View view, List<String> texts) {
        // Returning before the recursion also skips every child of an invisible or gone view.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A parent's text is added before its children's, and empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
