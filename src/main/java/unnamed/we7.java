package unnamed;

/**
 * The PMT reader of one program. Outside mode 2 a PMT section (table id 2) is read once: the
 * reader drops itself and counts down state.n.
 */
public final class we7 implements az2 {
    public final ug7 a;
    public final int b;

    public we7(ug7 state, int pid) {
        this.a = state;
        this.b = pid;
    }

    @Override
    public void c(mc7 adjuster, jg2 output, iw5 idGenerator) {
    }

    @Override
    public void a(v55 data) {
        if (data.A() == 2 && a.a != 2) {
            a.h.remove(b);
            a.n--;
        }
    }
}
