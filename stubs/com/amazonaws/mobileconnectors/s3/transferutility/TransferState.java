package com.amazonaws.mobileconnectors.s3.transferutility;

/**
 * Stand-in for the states of an AWS S3 transfer.
 */
public enum TransferState {
    /**
     * AWS's enum also has PAUSED and CANCELED, among others.
     */
    WAITING,
    IN_PROGRESS,
    COMPLETED,
    FAILED
}
