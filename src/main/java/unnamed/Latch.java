package unnamed;

import android.os.ConditionVariable;

/** A gate a thread blocks on until another opens it. */
public final class Latch extends ConditionVariable {
}
