package com.amazonaws.mobileconnectors.s3.transferutility;

/**
 * Stand-in for the observer of an AWS S3 transfer: it hands the transfer's reports to its
 * listener.
 */
public class TransferObserver {
    private final int id;
    private TransferListener listener;

    TransferObserver(int id) {
        this.id = id;
    }

    public void setTransferListener(TransferListener listener) {
        this.listener = listener;
    }

    void report(TransferState state) {
        if (listener != null) {
            listener.onStateChanged(id, state);
        }
    }

    void fail(Exception error) {
        if (listener != null) {
            listener.onError(id, error);
            listener.onStateChanged(id, TransferState.FAILED);
        }
    }
}
