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
        TaggedHolder.updateWakeLock(h, false, true);
        TaggedHolder.updateWakeLock(h, true, true);
        assertNull(h.secondary);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WAKE_LOCK");
        TaggedHolder.updateWakeLock(h, true, true);
        TaggedHolder.updateWakeLock(h, true, true);
        PowerManager.WakeLock lock = (PowerManager.WakeLock) h.secondary;
        assertTrue(lock.isHeld());
        TaggedHolder.updateWakeLock(h, true, false);
        assertFalse(lock.isHeld());
        TaggedHolder.updateWakeLock(h, true, true);
        TaggedHolder.updateWakeLock(h, false, true);
        assertFalse(lock.isHeld());
        assertSame(lock, h.secondary);
    }

    @Test
    public void messengerByDescriptorAndStatusCompletesMarkedSources() throws Exception {
        TaggedHolder m = new TaggedHolder(new Messenger(new Handler(Looper.getMainLooper())).getBinder());
        assertTrue(m.primary instanceof Messenger);
        Binder compat = new Binder();
        compat.attachInterface(null, "com.google.android.gms.iid.IMessengerCompat");
        TaggedHolder c = new TaggedHolder(compat);
        assertSame(compat, ((rn8) c.secondary).a);
        assertNull(c.primary);
        assertThrows(RemoteException.class, () -> new TaggedHolder(new Binder()));

        TaggedHolder sources = new TaggedHolder(14);
        Map map = (Map) sources.secondary;
        s87 marked = new s87(), other = new s87();
        map.put(marked, true);
        map.put(other, false);
        marked.a.c(new TaggedHolder(marked, sources, 0, false));
        sources.notifyStatus(false, new Status(8, "gone"));
        assertEquals(8, ((re) marked.a.e()).a.getStatusCode());
        assertFalse(map.containsKey(marked));
        assertNull(other.a.e());
        sources.notifyStatus(true, new Status(7, null));
        assertEquals("7: null", other.a.e().getMessage());
    }

    @Test
    public void viewInfoRecordsHandOutCallbacksAndReturnToThePool() {
        TaggedHolder h = new TaggedHolder(8);
        f06 vh = new f06();
        zk pre = new zk(), post = new zk();
        h.setPostCallback(vh, post);
        rv7 record = (rv7) ((tp6) h.primary).get(vh);
        record.a |= 4 | 1;
        record.b = pre;
        assertSame(pre, h.takeCallback(vh, 4));
        assertNull(h.takeCallback(vh, 4));
        h.clearPreFlag(vh);
        assertEquals(8, record.a);
        assertSame(post, h.takeCallback(vh, 8));
        assertNull(((tp6) h.primary).get(vh));
        assertNull(record.c);
        h.setPostCallback(vh, post);
        assertSame(record, ((tp6) h.primary).get(vh));
        record.a |= 2;
        assertThrows(IllegalArgumentException.class, () -> h.takeCallback(vh, 2));

        y74 holders = (y74) h.secondary;
        holders.X = new Object[]{vh, new f06()};
        holders.n = 2;
        h.removeEntry(vh);
        assertEquals(1, holders.e());
        assertNotSame(vh, holders.f(0));
        assertNull(((tp6) h.primary).get(vh));
        assertSame(record, rv7.a());
    }

    @Test
    public void boundsFlagsPickFullyAndPartlyVisibleChildren() {
        int[][] edges = {{-10, 20}, {10, 50}, {90, 120}};
        List<View> views = new ArrayList<>();
        for (int[] e : edges) {
            View v = new View(RuntimeEnvironment.getApplication());
            v.setTag(e);
            views.add(v);
        }
        TaggedHolder h = new TaggedHolder(new uu7() {
            public int h() { return 0; }
            public int i() { return 100; }
            public int c(View v) { return ((int[]) v.getTag())[0]; }
            public int w(View v) { return ((int[]) v.getTag())[1]; }
            public View t(int index) { return views.get(index); }
        });
        assertFalse(h.checkViewFlags(views.get(0)));
        assertTrue(h.checkViewFlags(views.get(1)));
        int partly = 0x40 | 0x100;
        assertSame(views.get(1), h.findChildView(0, 3, 24579, partly));
        assertSame(views.get(2), h.findChildView(0, 3, 0, partly));
        assertSame(views.get(0), h.findChildView(2, -1, 0, partly));
        assertNull(h.findChildView(1, 1, 24579, partly));
    }

    @Test
    public void typeParameterBoundsEraseToStarsOrTheDefault() {
        TaggedHolder eraser = new TaggedHolder(new l5a());
        ii7 x = new ii7(0), t = new ii7(0), u = new ii7(1);
        TypeConstructor comparable = new TypeConstructor(new wp4(), List.of(x));
        fq6 any = new fq6(new TypeConstructor(new wp4(), List.of()), List.of());
        fq6 tType = new fq6(new TypeConstructor(t, List.of()), List.of());
        x.getUpperBounds().add(any);
        t.getUpperBounds().add(new fq6(comparable, List.of(new ni7(tType))));
        u.getUpperBounds().add(new fp2(new fq6(comparable, List.of(new ni7(any))), new fq6(comparable, List.of(new ni7(any)))));

        fq6 erasedT = (fq6) eraser.invokeWith(t, new pp3(null, null));
        assertSame(comparable, erasedT.F());
        assertTrue(erasedT.x().get(0).b() instanceof j82);
        assertSame(any, ((fq6) eraser.invokeWith(t, new pp3(null, any))).x().get(0).b());
        assertSame(erasedT, eraser.invokeWith(t, new pp3(null, null)));

        fp2 erasedU = (fp2) eraser.invokeWith(u, new pp3(null, any));
        assertSame(x, ((uy6) erasedU.y.x().get(0)).c);
        assertSame(x, ((uy6) erasedU.X.x().get(0)).c);

        pp3 visited = new pp3(Set.of(t), any);
        assertEquals(Set.of(any), eraser.collectBounds(new si7(new qi7(Map.of())), List.of(tType), visited));
        assertSame(any, eraser.invokeWith(t, visited));
        assertSame(pm6.y, eraser.collectBounds(new si7(new qi7(Map.of())), List.of(), visited));
    }

    @Test
    public void idsAreStablePerString() {
        TaggedHolder h = new TaggedHolder(0);
        assertEquals(Arrays.asList(0, 1, 0), Arrays.asList(h.getOrAssignId("a"), h.getOrAssignId("b"), h.getOrAssignId("a")));
    }

    @Test
    public void boundsAndOptionsPrintTheirFieldsAndListsWrap() {
        TaggedHolder bounds = new TaggedHolder(new WindowInsetsAnimation.Bounds(Insets.of(1, 2, 3, 4), Insets.of(5, 6, 7, 8)));
        assertEquals("Bounds{lower=Insets{left=1, top=2, right=3, bottom=4} upper=Insets{left=5, top=6, right=7, bottom=8}}", bounds.toString());
        TaggedHolder options = new TaggedHolder(17);
        fd8 mode = new fd8(), sizes = new fd8();
        mode.x = "mode";
        mode.y = 2;
        sizes.y = new int[]{1, 2};
        ((fd8) options.primary).X = mode;
        mode.X = sizes;
        assertEquals("SelfieSegmenterOptions{mode=2, [1, 2]}", options.toString());
        assertSame(gh7.X, TaggedHolder.ofList(List.of()));
        assertEquals(List.of(3), TaggedHolder.ofList(List.of(3)).a);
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
        TaggedHolder h = new TaggedHolder(texture, new sa7(impl), 0, false);
        h.b(new ty(0));
        assertTrue(released[0]);
        assertNull(impl.detachedSurfaceTexture);
        assertThrows(IllegalStateException.class, () -> h.b(new ty(3)));
        Exception cause = new Exception();
        assertSame(cause, assertThrows(IllegalStateException.class, () -> h.l(cause)).getCause());
    }
}
