package com.welrevel.matchit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.billingclient.api.BillingClient;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;
import com.welrevel.matchit.billing.BillingClientHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Runs the app in Robolectric the way the device would: the provider from the manifest is set up
 * before the first screen, and the process-wide singletons of one test are dropped after it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void setUpHost() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void dropSingletons() throws Exception {
        DatabaseHelper db = (DatabaseHelper) take(DatabaseHelper.class, "sInstance");
        if (db != null) {
            db.close();
        }
        take(UpdateChecker.class, "instance");
        take(BillingClientHelper.class, "instance");
        take(Picasso.class, "singleton");
        BillingClient.resetForTest();
    }

    private static Object take(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        Object value = field.get(null);
        field.set(null, null);
        return value;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T launch(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The next screen that from started; the system's permission request is not one. */
    static Intent nextStarted(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    /** Opens the screen that from started, as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = nextStarted(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens Browse from the main screen's Play button. */
    static BrowseActivity openBrowse() {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.btnPlay).performClick();
        return follow(main, BrowseActivity.class);
    }

    /** The row at position of the list listId on screen. */
    static View row(Activity screen, int listId, int position) {
        return ((ViewGroup) ((ViewGroup) screen.findViewById(listId)).getChildAt(0)).getChildAt(position);
    }

    static void assertShows(int drawableId, ImageView view) {
        assertEquals(view.getContext().getDrawable(drawableId).getConstantState(),
                view.getDrawable().getConstantState());
    }
}
