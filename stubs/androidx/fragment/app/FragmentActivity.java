// Stand-in for androidx.fragment.app.FragmentActivity (the activity the prompt is shown over).
package androidx.fragment.app;

public class FragmentActivity extends android.app.Activity {
}
