package unnamed;

/** The ad breaks placed in a period; NONE for a period without ads. */
public final class AdSchedule {
    public static final AdSchedule NONE = new AdSchedule();

    private AdSchedule() {
    }
}
