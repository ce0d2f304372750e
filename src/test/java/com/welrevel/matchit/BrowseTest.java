/*
 * Robolectric tests of the category browse screen, covering its twenty rows, the lock on rows past
 * the free count, the unlock dialog and the in-app purchase that lifts every lock. The helper tap
 * clicks a row and reads the PlayActivity intent through nextStarted. A locked row starts nothing
 * and shows the purchase dialog instead, so tap returns -1. The purchase test drives the billing
 * flow end to end: offer, buy, a simulated app restart that must find the purchase owned, then
 * consuming it from the settings screen to bring the locks back.
 */
package com.welrevel.matchit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

public class BrowseTest extends AppTestBase {
    /**
     * Expected names in row order; row i must show CATEGORIES.get(i).
     */
    private static final List<String> CATEGORIES = Arrays.asList("Alphabets", "Fruits", "Vegetables",
            "Transport", "People At Work", "Numbers", "Wild Animals", "Sea Animals", "Domestic Animals",
            "Sports", "Birds", "Flowers", "Camping", "Insects", "Living Room", "School Objects", "Smiles",
            "Colors", "Shapes", "Planets");
    /**
     * Row backgrounds repeat every four rows by i % 4, so row 5 expects cat2 and row 19 expects
     * cat4.
     */
    private static final int[] BACKGROUNDS = {R.drawable.cat1, R.drawable.cat2, R.drawable.cat3, R.drawable.cat4};

    private static View row(BrowseActivity browse, int position) {
        return row(browse, R.id.rvCategory, position);
    }

    /**
     * Any visibility other than VISIBLE on clLock counts as unlocked.
     */
    private static boolean locked(BrowseActivity browse, int position) {
        return row(browse, position).findViewById(R.id.clLock).getVisibility() == View.VISIBLE;
    }

    /** Taps a category; returns the category id PlayActivity was started with, or -1. */
    private static int tap(BrowseActivity browse, int position) {
        // The click listener sits on clCategory, so clicking the row view itself would start
        // nothing.
        row(browse, position).findViewById(R.id.clCategory).performClick();
        Intent intent = nextStarted(browse);
        // No started activity means the row was locked and a dialog opened instead.
        if (intent == null) {
            return -1;
        }
        assertEquals(PlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Browse", intent.getStringExtra("Activity"));
        // The tests expect the category id to be the row position plus one, so row 2 gives 3 and
        // row 19 gives 20.
        return intent.getIntExtra("Cat_Id", -1);
    }

    @Test
    public void browseListsTheCategoriesWithTheFirstThreeFree() throws Exception {
        BrowseActivity browse = openBrowse();
        // Billing sets its flags on the main looper, so they are only set after idling.
        idle();
        assertTrue(MatchIt.getInstance().isBillingInitialise);
        assertFalse(MatchIt.getInstance().isPurchased);

        for (int i = 0; i < 20; i++) {
            View row = row(browse, i);
            assertEquals(CATEGORIES.get(i), ((TextView) row.findViewById(R.id.tvCategoryName)).getText().toString());
            assertEquals(browse.getDrawable(BACKGROUNDS[i % 4]).getConstantState(),
                    row.findViewById(R.id.clCategory).getBackground().getConstantState());
            // With no purchase and no free_levels setting, rows 0, 1 and 2 are open and rows 3 to
            // 19 are locked.
            assertEquals(i >= 3, locked(browse, i));
        }
        // Picasso decodes on its own threads and hands the pictures over in timed batches.
        ImageView lastPicture = row(browse, 19).findViewById(R.id.ivCategoryImage);
        // Each pass sleeps 50 ms of real time so the decoding threads can progress, then runs 250
        // ms of looper time to deliver the batch; after 50 passes, about 2.5 s, the assertion
        // below fails.
        for (int i = 0; i < 50 && lastPicture.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        assertNotNull(lastPicture.getDrawable());

        // Row 2 is the last free row and opens category 3.
        assertEquals(3, tap(browse, 2));
        browse.findViewById(R.id.ivBack).performClick();
        // The back arrow only finishes the screen; it starts no other activity.
        assertTrue(browse.isFinishing());
    }

    @Test
    public void freeLevelsSettingMovesTheLock() {
        // A free_levels value of 5 opens rows 0 to 4 and locks row 5 onward.
        PreferenceManager.savePref(RuntimeEnvironment.getApplication().getString(R.string.free_levels), 5);
        BrowseActivity browse = openBrowse();
        assertFalse(locked(browse, 4));
        assertEquals(5, tap(browse, 4));
        assertTrue(locked(browse, 5));
    }

    @Test
    public void unpaidStoreLeavesTheLocksOn() {
        BrowseActivity browse = openBrowse();
        idle();
        // With no store offer, the locked row opens the purchase dialog without a price.
        assertEquals(-1, tap(browse, 3));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Unlock all categories?", purchaseText(dialog));

        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(dialog.isShowing());

        // A second tap on the locked row opens a fresh dialog. Yes then closes it, but with
        // nothing on offer no purchase is made.
        tap(browse, 3);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(MatchIt.getInstance().isPurchased);
        assertTrue(locked(browse, 3));
    }

    @Test
    public void savedPriceShowsWhenTheStoreGivesNone() {
        // A price saved under "Product Price" fills the dialog text when the store reports no
        // price.
        PreferenceManager.savePref("Product Price", "$0.99");
        BrowseActivity browse = openBrowse();
        tap(browse, 7);
        assertEquals("Unlock all categories for $0.99?", purchaseText(ShadowDialog.getLatestDialog()));
    }

    private static String purchaseText(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tvPurchaseText)).getText().toString();
    }

    @Test
    public void buyingUnlocksEveryCategoryUntilConsumed() throws Exception {
        // Registers an "unlocklevels" product at $1.99 with the test billing client before the
        // screen opens.
        BillingClient.offerForTest("unlocklevels", "$1.99");
        BrowseActivity browse = openBrowse();
        idle();
        tap(browse, 5);
        assertEquals("Unlock all categories for $1.99?", purchaseText(ShadowDialog.getLatestDialog()));
        // The price the store reports is saved to preferences, where
        // savedPriceShowsWhenTheStoreGivesNone reads it back.
        assertEquals("$1.99", PreferenceManager.getPref("Product Price"));

        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        idle();
        assertTrue(MatchIt.getInstance().isPurchased);
        for (int i = 0; i < 20; i++) {
            assertFalse(locked(browse, i));
        }
        assertEquals(20, tap(browse, 19));

        // A new start of the app finds the purchase owned.
        restartApp();
        assertTrue(MatchIt.getInstance().isPurchased);
        assertFalse(locked(openBrowse(), 12));

        SettingActivity settings = launch(SettingActivity.class);
        // The consume button on the settings screen gives the purchase back, and a fresh browse
        // screen shows the locks again.
        settings.findViewById(R.id.btnConsume).performClick();
        idle();
        assertFalse(MatchIt.getInstance().isPurchased);
        assertTrue(locked(openBrowse(), 12));

        // Nothing owned any more: consuming again changes nothing and does not fail.
        settings.findViewById(R.id.btnConsume).performClick();
        idle();
        assertFalse(MatchIt.getInstance().isPurchased);
    }

    /**
     * Clears the static instance field of BillingClientHelper, so the next getInstance builds a
     * new helper. It then creates a new MatchIt, attaches the running application's base context
     * and calls onCreate. attachBaseContext is protected on ContextWrapper, hence the reflection.
     */
    private static void restartApp() throws Exception {
        java.lang.reflect.Field instance = com.welrevel.matchit.billing.BillingClientHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // A null target suits a static field.
        instance.set(null, null);
        MatchIt app = new MatchIt();
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, RuntimeEnvironment.getApplication().getBaseContext());
        app.onCreate();
        // Billing answers on the main looper, so idle runs before callers check isPurchased.
        idle();
    }
}
