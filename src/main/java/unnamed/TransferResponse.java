package unnamed;

/** A transfer's response, as TransferListener.onResponse receives it. */
public final class TransferResponse {
}
