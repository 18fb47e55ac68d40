package com.amazonaws.mobileconnectors.s3.transferutility;

/**
 * Stand-in for the listener of an AWS S3 transfer.
 */
public interface TransferListener {

    void onStateChanged(int id, TransferState state);

    void onProgressChanged(int id, long bytesCurrent, long bytesTotal);

    void onError(int id, Exception ex);
}
