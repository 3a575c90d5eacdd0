/*
 * Callbacks for one transfer identified by an int id and its TransferRequest: start, response,
 * failure with its exception, progress as an int, and cancellation.
 */
package unnamed;

public interface TransferListener
{
    void onStarted(final int id, final TransferRequest request);
    
    void onResponse(final int id, final TransferRequest request, final TransferResponse response);
    
    void onFailure(final int id, final TransferRequest request, final Exception error);
    
    void onProgress(final int id, final TransferRequest request, final int progress);
    
    void onCancelled(final int id, final TransferRequest request);
}
