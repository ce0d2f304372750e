// Stand-in for androidx.recyclerview's LinearLayoutManager, written for this project: the
// stand-in RecyclerView always lays its rows out vertically.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
