/*
 * Unit checks of small shared classes, using recording fakes or plain values and comparing against
 * exact strings, hash values and object identities. Dispatch runnables are built with an int index
 * and run, and the test records which target method receives the same payload. Value types are
 * checked for equality, hash and toString formats, including edge cases such as signed zero and
 * null keys. Other tests load adapters and check what their class loading put into the shared type
 * registry, and they poke at string helpers, reflection handles and small state holders through
 * their public fields.
 */
package unnamed;

import static org.junit.Assert.*;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.ViewGroup;
import com.facebook.react.bridge.ReadableType;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonPartsTest {
    @Test
    public void dispatchCallsTheChosenMethod() {
        // Each call is recorded as text together with whether the same objects arrived, so order
        // and identity are checked in one string comparison.
        List<String> calls = new ArrayList<>();
        EventPayload payload = new EventPayload() {};
        EventTarget target = new EventTarget() {
            public void process(EventPayload p) { calls.add("process " + (p == payload)); }
            public void handle(EventPayload p) { calls.add("handle " + (p == payload)); }
            public void consume(EventPayload p) { calls.add("consume " + (p == payload)); }
        };
        // Indices 0, 1 and 2 select process, handle and consume, in that order, per the expected
        // string.
        for (int i = 0; i < 3; i++) {
            new DispatchRunnable(target, payload, i).run();
        }
        TaskRequest request = new TaskRequest() {};
        TaskCallback callback = new TaskCallback() {};
        TaskOwner owner = new TaskOwner() {
            public void dispatch(TaskRequest r, long t, TaskCallback c) { calls.add("dispatch " + t + (r == request && c == callback)); }
            public void redispatch(TaskRequest r, long t, TaskCallback c) { calls.add("redispatch " + t + (r == request && c == callback)); }
        };
        new DispatchTask(owner, request, 5L, callback, 0).run();
        // Index 0 selects dispatch and index 3 selects redispatch, and the long value 5 or 6 is
        // passed through unchanged.
        new DispatchTask(owner, request, 6L, callback, 3).run();
        assertEquals("[process true, handle true, consume true, dispatch 5true, redispatch 6true]", calls.toString());
    }

    @Test
    public void valueTypesCompareHashAndPrint() {
        // The toString below shows the arguments are taken as token first, then userId.
        Account a = new Account("t", "u");
        assertEquals(a, new Account("t", "u"));
        assertEquals(a.hashCode(), new Account("t", "u").hashCode());
        assertNotEquals(a, new Account("t", "v"));
        assertEquals("Account(token=t, userId=u)", a.toString());

        AssetsQuery q = new AssetsQuery("s", "o", 10.0, 2);
        assertEquals(q, new AssetsQuery("s", "o", 10.0, 2));
        // The hash is a 31-multiplier chain over selection, order, limit (through Double.hashCode)
        // and offset, in that order.
        assertEquals((("s".hashCode() * 31 + "o".hashCode()) * 31 + Double.hashCode(10.0)) * 31 + 2, q.hashCode());
        // 0.0 and -0.0 compare unequal, as Double.equals does by bits, so limit is not compared
        // with ==.
        assertNotEquals(new AssetsQuery("s", "o", 0.0, 2), new AssetsQuery("s", "o", -0.0, 2));
        assertNotEquals(q, new AssetsQuery("s", "x", 10.0, 2));
        assertEquals("GetAssetsQuery(selection=s, order=o, limit=10.0, offset=2)", q.toString());

        PairKey key = new PairKey() {};
        // Equality depends on the key alone: a null value still equals a real value under the same
        // key. A null key is rejected.
        assertEquals(new KeyedPair(key, null), new KeyedPair(key, new PairValue() {}));
        assertNotEquals(new KeyedPair(key, null), new KeyedPair(new PairKey() {}, null));
        assertThrows(NullPointerException.class, () -> new KeyedPair(null, null));

        assertEquals(KmTypeProjection.EMPTY, new KmTypeProjection(null, null));
        // EMPTY, with both parts null, hashes to 0.
        assertEquals(0, KmTypeProjection.EMPTY.hashCode());
        assertNotEquals(KmTypeProjection.EMPTY, new KmTypeProjection(ProjectionVariance.IN, null));
        assertEquals("KmTypeProjection(variance=OUT, type=null)", new KmTypeProjection(ProjectionVariance.OUT, null).toString());

        MutableHolder holder = new MutableHolder();
        // toString prints the held value, and prints "null" before one is set.
        assertEquals("null", holder.toString());
        holder.value = 7;
        assertEquals("7", holder.toString());
        assertEquals("WaiterEB(w)", new WaiterEventBox(new Waiter() { public String toString() { return "w"; } }).toString());
    }

    @Test
    public void stringsParallelismTypesAndInsets() throws Exception {
        assertEquals("Abc", StringCaseUtils.capitalize("abc"));
        // capitalize leaves a non-ASCII first letter as it is, and returns an empty string
        // unchanged.
        assertEquals("élan", StringCaseUtils.capitalize("élan"));
        assertEquals("", StringCaseUtils.capitalize(""));
        assertTrue(StringCaseUtils.isUpperCaseAt(1, "aZ"));
        // The character [ follows Z in ASCII but is not treated as upper case.
        assertFalse(StringCaseUtils.isUpperCaseAt(0, "[a"));
        // Only ASCII letters are lowered, so Ä stays.
        assertEquals("Äb-z", StringCaseUtils.toLowerAscii("ÄB-z"));

        Parallelism.checkParallelism(1);
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> Parallelism.checkParallelism(0));
        assertEquals("Expected positive parallelism level, but got 0", e.getMessage());

        // The map gives Number 1 and String 2. A type with no case, such as Map, reads as 0.
        int[] map = ReadableTypeSwitchMap.$SwitchMap$com$facebook$react$bridge$ReadableType;
        assertEquals(1, map[ReadableType.Number.ordinal()]);
        assertEquals(2, map[ReadableType.String.ordinal()]);
        assertEquals(0, map[ReadableType.Map.ordinal()]);

        assertTrue(InsetsReflector.available);
        // InsetDrawable's arguments are left, top, right and bottom insets, so each reflected
        // field must return its own number.
        Object insets = InsetsReflector.opticalInsetsMethod.invoke(new InsetDrawable(new ColorDrawable(), 1, 2, 3, 4));
        assertEquals(1, InsetsReflector.leftField.getInt(insets));
        assertEquals(2, InsetsReflector.topField.getInt(insets));
        assertEquals(3, InsetsReflector.rightField.getInt(insets));
        assertEquals(4, InsetsReflector.bottomField.getInt(insets));
    }

    @Test
    public void adaptersRegisterTheirModelsOnLoad() {
        // Touching INSTANCE loads each adapter class, which is what fills TypeRegistry before the
        // checks below.
        assertNotNull(ClassTypeAdapter.INSTANCE);
        assertNotNull(DtoTypeAdapter.INSTANCE);
        assertNotNull(EntityTypeAdapter.INSTANCE);
        assertNotNull(ThrowingBiConsumer.INSTANCE);
        assertRegistered(ClassModel.class, ClassValueHandler.class, 1);
        assertRegistered(DtoModel.class, DtoValueHandler.class, 2);
        assertRegistered(EntityModel.class, EntityValueHandler.class, 3);
        assertRegistered(RegisteredModel.class, ModelFlag.class, 2);

        // A null first argument fails with a null pointer, and arguments of the wrong type fail
        // with a class cast.
        assertThrows(NullPointerException.class, () -> EntityTypeAdapter.INSTANCE.accept(null, null));
        assertThrows(ClassCastException.class, () -> ClassTypeAdapter.INSTANCE.accept("x", null));
        assertThrows(ClassCastException.class, () -> ThrowingBiConsumer.INSTANCE.accept(null, "not a context"));
    }

    private static void assertRegistered(Class model, Class handler, int level) {
        // Looks up the binding by model class, then checks that the stored model, the handler's
        // class and the level match.
        TypeRegistry binding = TypeRegistry.REGISTERED.get(model);
        assertSame(model, binding.model);
        assertSame(handler, binding.handler.getClass());
        assertEquals(level, binding.level);
    }

    @Test
    public void variantsFlowsSlotsAndAdapters() {
        TypeHost host = new TypeHost() {};
        // A nonzero mode is flagged. copyFor turns mode 5 into 1, keeps 0 as 0, and attaches the
        // given host.
        assertFalse(new ModeSwitchedType(host, 0).isFlagged());
        assertTrue(new ModeSwitchedType(host, 5).isFlagged());
        ModeSwitchedType copy = (ModeSwitchedType) new ModeSwitchedType(null, 5).copyFor(host);
        assertEquals(1, copy.mode);
        assertSame(host, copy.host);
        assertEquals(0, ((ModeSwitchedType) new ModeSwitchedType(null, 0).copyFor(host)).mode);

        FlowSource source = new FlowSource() {};
        FlowCallback callback = new FlowCallback() {};
        // create keeps both parts by identity and leaves the flow inactive.
        ListenerFlow flow = ListenerFlows.create(source, callback);
        assertSame(source, flow.source);
        assertSame(callback, flow.callback);
        assertFalse(flow.active);

        SingleSlotRequest slot = new SingleSlotRequest();
        // The first allocate succeeds and stores NONE. A second one fails until release, which
        // returns an empty array and frees the slot again.
        assertTrue(slot.allocate(null));
        assertSame(SlotSymbols.NONE, slot.slot.get());
        assertFalse(slot.allocate(null));
        assertEquals(0, slot.release(null).length);
        assertTrue(slot.allocate(null));

        ListItemAdapter adapter = new ListItemAdapter() {
            public int getItemCount() { return 0; }
            public void onBindViewHolder(ItemViewHolder holder, int position) {}
            public ItemViewHolder onCreateViewHolder(ViewGroup parent) { return null; }
        };
        // With no override, every position reports an id of -1.
        assertEquals(-1L, adapter.getItemId(3));
        assertFalse(adapter.recycledViewPool.hasObservers());
        adapter.recycledViewPool.registerObserver(new Object());
        assertTrue(adapter.recycledViewPool.hasObservers());
    }
}
