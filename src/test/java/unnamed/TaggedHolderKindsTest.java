/*
 * Covers more TaggedHolder kinds, each chosen by what the constructor receives: a wake lock driven
 * by enabled and stay-awake flags, messengers told apart by binder descriptor, completion sources
 * failed by a status, pooled view info records, bound-flag searches over child views, erasure of
 * type parameter bounds, string ids, and toString output. Most tests read the primary and
 * secondary fields directly, since the kinds under test keep their state there. The last test
 * checks that a surface release frees its texture and then refuses a second result.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Insets;
import android.graphics.SurfaceTexture;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.os.PowerManager;
import android.os.RemoteException;
import android.view.View;
import android.view.WindowInsetsAnimation;
import com.google.android.gms.common.api.Status;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaggedHolderKindsTest {
    @Test
    public void wakeLockFollowsEnabledAndStayAwake() {
        TaggedHolder h = new TaggedHolder(RuntimeEnvironment.getApplication());
        // Without the WAKE_LOCK permission no lock is created, whatever the flags.
        TaggedHolder.updateWakeLock(h, false, true);
        TaggedHolder.updateWakeLock(h, true, true);
        assertNull(h.secondary);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WAKE_LOCK");
        // Once the permission is granted, enabling with stay-awake acquires the lock.
        TaggedHolder.updateWakeLock(h, true, true);
        TaggedHolder.updateWakeLock(h, true, true);
        PowerManager.WakeLock lock = (PowerManager.WakeLock) h.secondary;
        assertTrue(lock.isHeld());
        // Dropping stay-awake releases the lock, and so does disabling; the same lock object stays
        // in secondary.
        TaggedHolder.updateWakeLock(h, true, false);
        assertFalse(lock.isHeld());
        TaggedHolder.updateWakeLock(h, true, true);
        TaggedHolder.updateWakeLock(h, false, true);
        assertFalse(lock.isHeld());
        assertSame(lock, h.secondary);
    }

    @Test
    public void messengerByDescriptorAndStatusCompletesMarkedSources() throws Exception {
        // A platform Messenger binder is wrapped as a Messenger in primary.
        TaggedHolder m = new TaggedHolder(new Messenger(new Handler(Looper.getMainLooper())).getBinder());
        assertTrue(m.primary instanceof Messenger);
        Binder compat = new Binder();
        // A binder with this compat descriptor is wrapped as MessengerCompat in secondary, and a
        // binder with neither descriptor throws RemoteException.
        compat.attachInterface(null, "com.google.android.gms.iid.IMessengerCompat");
        TaggedHolder c = new TaggedHolder(compat);
        assertSame(compat, ((MessengerCompat) c.secondary).binder);
        assertNull(c.primary);
        assertThrows(RemoteException.class, () -> new TaggedHolder(new Binder()));

        // Kind 14 keeps completion sources mapped to a flag; notifyStatus(false) fails only those
        // mapped to true with an ApiException holding the status, and marked then leaves the map.
        TaggedHolder sources = new TaggedHolder(14);
        Map map = (Map) sources.secondary;
        TaskCompletionSource marked = new TaskCompletionSource(), other = new TaskCompletionSource();
        map.put(marked, true);
        map.put(other, false);
        marked.task.addOnCompleteListener(new TaggedHolder(marked, sources, 0, false));
        sources.notifyStatus(false, new Status(8, "gone"));
        assertEquals(8, ((ApiException) marked.task.getException()).mStatus.getStatusCode());
        assertFalse(map.containsKey(marked));
        assertNull(other.task.getException());
        // notifyStatus(true) fails the rest too, with a message of code then message, here 7:
        // null.
        sources.notifyStatus(true, new Status(7, null));
        assertEquals("7: null", other.task.getException().getMessage());
    }

    @Test
    public void viewInfoRecordsHandOutCallbacksAndReturnToThePool() {
        // Kind 8 keeps an InfoRecord per ViewHolder in primary and a holder array in secondary.
        TaggedHolder h = new TaggedHolder(8);
        ViewHolder vh = new ViewHolder();
        ItemHolderInfo pre = new ItemHolderInfo(), post = new ItemHolderInfo();
        h.addToPostLayout(vh, post);
        InfoRecord record = (InfoRecord) ((SimpleArrayMap) h.primary).get(vh);
        record.flags |= 4 | 1;
        record.preInfo = pre;
        // Popping step 4 returns preInfo once; after removeFromDisappearedInLayout only flag 8
        // from addToPostLayout is left.
        assertSame(pre, h.popFromLayoutStep(vh, 4));
        assertNull(h.popFromLayoutStep(vh, 4));
        h.removeFromDisappearedInLayout(vh);
        assertEquals(8, record.flags);
        // Popping the last flag returns postInfo, drops the record from the map and clears its
        // postInfo.
        assertSame(post, h.popFromLayoutStep(vh, 8));
        assertNull(((SimpleArrayMap) h.primary).get(vh));
        assertNull(record.postInfo);
        // The next add reuses that same record from the pool.
        h.addToPostLayout(vh, post);
        assertSame(record, ((SimpleArrayMap) h.primary).get(vh));
        record.flags |= 2;
        // Popping step 2 throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> h.popFromLayoutStep(vh, 2));

        LongSparseArray holders = (LongSparseArray) h.secondary;
        holders.values = new Object[]{vh, new ViewHolder()};
        holders.size = 2;
        // removeViewHolder drops vh from the holder array and the record map, and returns its
        // record to the pool, which InfoRecord.obtain hands out again.
        h.removeViewHolder(vh);
        assertEquals(1, holders.size());
        assertNotSame(vh, holders.valueAt(0));
        assertNull(((SimpleArrayMap) h.primary).get(vh));
        assertSame(record, InfoRecord.obtain());
    }

    @Test
    public void boundsFlagsPickFullyAndPartlyVisibleChildren() {
        // Against a parent spanning 0 to 100, the first child starts before 0, the second lies
        // fully inside and the third ends past 100.
        int[][] edges = {{-10, 20}, {10, 50}, {90, 120}};
        List<View> views = new ArrayList<>();
        for (int[] e : edges) {
            View v = new View(RuntimeEnvironment.getApplication());
            v.setTag(e);
            views.add(v);
        }
        TaggedHolder h = new TaggedHolder(new ViewBoundsCheckCallback() {
            public int getParentStart() { return 0; }
            public int getParentEnd() { return 100; }
            public int getChildStart(View v) { return ((int[]) v.getTag())[0]; }
            public int getChildEnd(View v) { return ((int[]) v.getTag())[1]; }
            public View getChildAt(int index) { return views.get(index); }
        });
        // isViewWithinBoundFlags accepts only the fully visible child.
        assertFalse(h.isViewWithinBoundFlags(views.get(0)));
        assertTrue(h.isViewWithinBoundFlags(views.get(1)));
        int partly = 0x40 | 0x100;
        // The search runs from the first index toward the second: the preferred flags 24579 return
        // the fully visible child, while preferred 0 returns the last partly visible child met,
        // scanning forward or back.
        assertSame(views.get(1), h.findOneViewWithinBoundFlags(0, 3, 24579, partly));
        assertSame(views.get(2), h.findOneViewWithinBoundFlags(0, 3, 0, partly));
        assertSame(views.get(0), h.findOneViewWithinBoundFlags(2, -1, 0, partly));
        // An empty range from 1 to 1 finds nothing.
        assertNull(h.findOneViewWithinBoundFlags(1, 1, 24579, partly));
    }

    @Test
    public void typeParameterBoundsEraseToStarsOrTheDefault() {
        TaggedHolder eraser = new TaggedHolder(new ErasureProjectionComputer());
        // x is bounded by any, t by comparable of itself, and u by a flexible comparable of any.
        TypeParameterDescriptor x = new TypeParameterDescriptor(0), t = new TypeParameterDescriptor(0), u = new TypeParameterDescriptor(1);
        TypeConstructor comparable = new TypeConstructor(new ClassDescriptor(), List.of(x));
        SimpleType any = new SimpleType(new TypeConstructor(new ClassDescriptor(), List.of()), List.of());
        SimpleType tType = new SimpleType(new TypeConstructor(t, List.of()), List.of());
        x.getUpperBounds().add(any);
        t.getUpperBounds().add(new SimpleType(comparable, List.of(new TypeProjection(tType))));
        u.getUpperBounds().add(new FlexibleType(new SimpleType(comparable, List.of(new TypeProjection(any))), new SimpleType(comparable, List.of(new TypeProjection(any)))));

        // Erasing t's self-referring bound keeps comparable but puts an ErrorType in place of the
        // self-reference when no default is given; with default any the argument becomes any.
        SimpleType erasedT = (SimpleType) eraser.getErasedUpperBound(t, new ErasureTypeAttributes(null, null));
        assertSame(comparable, erasedT.getConstructor());
        assertTrue(erasedT.getArguments().get(0).getType() instanceof ErrorType);
        assertSame(any, ((SimpleType) eraser.getErasedUpperBound(t, new ErasureTypeAttributes(null, any))).getArguments().get(0).getType());
        // An equal request returns the very same erased object.
        assertSame(erasedT, eraser.getErasedUpperBound(t, new ErasureTypeAttributes(null, null)));

        // For u both flexible ends erase their argument to a star projection over comparable's
        // parameter x.
        FlexibleType erasedU = (FlexibleType) eraser.getErasedUpperBound(u, new ErasureTypeAttributes(null, any));
        assertSame(x, ((StarProjectionImpl) erasedU.lowerBound.getArguments().get(0)).typeParameter);
        assertSame(x, ((StarProjectionImpl) erasedU.upperBound.getArguments().get(0)).typeParameter);

        // With t already visited, its bound is not expanded again: collectBounds yields only the
        // default any, and so does getErasedUpperBound.
        ErasureTypeAttributes visited = new ErasureTypeAttributes(Set.of(t), any);
        assertEquals(Set.of(any), eraser.collectBounds(new TypeSubstitutor(new TypeConstructorSubstitution(Map.of())), List.of(tType), visited));
        assertSame(any, eraser.getErasedUpperBound(t, visited));
        // No types yields the shared SetBuilder.EMPTY.
        assertSame(SetBuilder.EMPTY, eraser.collectBounds(new TypeSubstitutor(new TypeConstructorSubstitution(Map.of())), List.of(), visited));
    }

    @Test
    public void idsAreStablePerString() {
        TaggedHolder h = new TaggedHolder(0);
        // Ids are given from 0 in first-seen order and reused for repeated strings.
        assertEquals(Arrays.asList(0, 1, 0), Arrays.asList(h.getOrAssignId("a"), h.getOrAssignId("b"), h.getOrAssignId("a")));
    }

    @Test
    public void boundsAndOptionsPrintTheirFieldsAndListsWrap() {
        // The bounds kind prints its lower and upper insets.
        TaggedHolder bounds = new TaggedHolder(new WindowInsetsAnimation.Bounds(Insets.of(1, 2, 3, 4), Insets.of(5, 6, 7, 8)));
        assertEquals("Bounds{lower=Insets{left=1, top=2, right=3, bottom=4} upper=Insets{left=5, top=6, right=7, bottom=8}}", bounds.toString());
        TaggedHolder options = new TaggedHolder(17);
        // The options kind walks the ValueHolder chain starting after primary: a named value
        // prints as name=value, an unnamed one as its value alone, and an int array as a list.
        ValueHolder mode = new ValueHolder(), sizes = new ValueHolder();
        mode.name = "mode";
        mode.value = 2;
        sizes.value = new int[]{1, 2};
        ((ValueHolder) options.primary).next = mode;
        mode.next = sizes;
        assertEquals("SelfieSegmenterOptions{mode=2, [1, 2]}", options.toString());
        // ofList returns the shared EMPTY holder for an empty list and wraps any other list.
        assertSame(ImmutableListHolder.EMPTY, TaggedHolder.ofList(List.of()));
        assertEquals(List.of(3), TaggedHolder.ofList(List.of(3)).list);
    }

    @Test
    public void surfaceReleaseFreesTheTextureOnce() {
        TextureViewHolder impl = new TextureViewHolder();
        boolean[] released = {false};
        SurfaceTexture texture = new SurfaceTexture(1) {
            @Override
            public void release() {
                released[0] = true;
            }
        };
        impl.detachedSurfaceTexture = new SurfaceTexture(2);
        TaggedHolder h = new TaggedHolder(texture, new ReleasedSurfaceLink(impl), 0, false);
        // A success with code 0 releases the texture and clears the view's detached texture.
        h.onSuccess(new AutoValue_SurfaceRequest_Result(0));
        assertTrue(released[0]);
        assertNull(impl.detachedSurfaceTexture);
        // A later success, here with code 3, throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> h.onSuccess(new AutoValue_SurfaceRequest_Result(3)));
        Exception cause = new Exception();
        // A failure is rethrown as IllegalStateException wrapping the cause.
        assertSame(cause, assertThrows(IllegalStateException.class, () -> h.onFailure(cause)).getCause());
    }
}
