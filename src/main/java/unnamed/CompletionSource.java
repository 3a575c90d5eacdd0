package unnamed;

/** A future completed from outside: once with a result or an error. */
public final class CompletionSource extends AbstractResultFuture {
    public boolean setResult(Object result) {
        return setResult(result, true, null);
    }

    public boolean setError(Exception error) {
        return setException(error, null);
    }
}
