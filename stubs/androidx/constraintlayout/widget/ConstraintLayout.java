// Stand-in for androidx.constraintlayout's ConstraintLayout, written for this project: an
// inflatable container that stacks its children; constraints are not rebuilt, so the layouts
// arrange their views with nested LinearLayouts.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {
    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
