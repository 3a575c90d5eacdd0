package unnamed;

/** A transfer's request, as TransferListener's callbacks receive it. */
public final class TransferRequest {
}
