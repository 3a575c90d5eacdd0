package unnamed;

/** Errors a module function reports to its JS caller. */
public final class ModuleErrors {
    private ModuleErrors() {
    }

    public static void raise(String message) {
        throw new IllegalArgumentException(message);
    }
}
