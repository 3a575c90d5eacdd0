package unnamed;

import android.view.View;

/** What a bounds check reads from a parent: its start and end, a child's start and end, and the child at an index. */
public interface ViewBoundsCheckCallback {
    int getParentStart();

    int getParentEnd();

    int getChildStart(View view);

    int getChildEnd(View view);

    View getChildAt(int index);
}
