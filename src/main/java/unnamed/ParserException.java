package unnamed;

import java.io.IOException;

/** Input that does not have the expected format. */
public class ParserException extends IOException {
    public ParserException(String message) {
        super(message);
    }
}
