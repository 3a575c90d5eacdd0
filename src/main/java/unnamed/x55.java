package unnamed;

import java.io.IOException;

/** Input that does not have the expected format. */
public class x55 extends IOException {
    public x55(String message) {
        super(message);
    }
}
