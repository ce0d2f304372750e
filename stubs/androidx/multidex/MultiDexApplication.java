// Stand-in for androidx.multidex's MultiDexApplication, written for this project: on this host
// every class is loaded from one path, so it is a plain Application.
package androidx.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
