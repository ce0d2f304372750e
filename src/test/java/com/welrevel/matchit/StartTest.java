/*
 * Robolectric test of the first launch, checking that the main screen's Play and Achievements
 * buttons, the sound icon and the twenty database categories appear. It also saves a PNG of the
 * whole window to target/main-screen.png, and checks that a saved sound-off setting shows on the
 * next launch.
 */
package com.welrevel.matchit;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: Robolectric makes MatchIt from the manifest and launches MainActivity. Also the
 * README's start command, which writes what the screen shows to target/main-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestBase {

    @Test
    public void mainScreenShowsTheMenuAndTheSavedSoundSetting() throws Exception {
        MainActivity activity = launch(MainActivity.class);

        Button play = activity.findViewById(R.id.btnPlay);
        Button achievements = activity.findViewById(R.id.btnAchievements);
        assertEquals("Play", play.getText().toString());
        assertEquals("Achievements", achievements.getText().toString());
        assertEquals(View.VISIBLE, play.getVisibility());
        assertShows(R.drawable.icon_sound, activity.findViewById(R.id.ivSound));
        assertEquals(20, DatabaseHelper.getInstance(activity).getCategoryNames().size());
        // Native graphics mode makes the drawing real pixels; FileOutputStream fails if the target
        // directory does not exist.
        screenshot(activity.getWindow().getDecorView(), new File("target/main-screen.png"));

        PreferenceManager.savePref("sound", false);
        ImageView sound = launch(MainActivity.class).findViewById(R.id.ivSound);
        // A fresh launch reads the saved false and shows sound_off.
        assertShows(R.drawable.sound_off, sound);
    }

    private static void screenshot(View view, File file) throws Exception {
        // The bitmap takes the view's laid-out size, so the view must already have a width and
        // height above zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
