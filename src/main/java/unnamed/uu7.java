package unnamed;

import android.view.View;

/** What a bounds check reads from a parent: its start h and end i, a child's start c and end w, and the child at an index. */
public interface uu7 {
    int h();

    int i();

    int c(View view);

    int w(View view);

    View t(int index);
}
