// Stand-in for androidx.fragment.app.FragmentActivity (the activity the prompt is shown over).
package unnamed;

public class FragmentActivity extends android.app.Activity {
}
