package com.amazonaws.services.s3;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;

/**
 * Stand-in for the AWS S3 client: it keeps its credentials and region; TransferUtility does the
 * reading.
 */
public class AmazonS3Client {
    private final CognitoCachingCredentialsProvider credentials;
    private Region region;

    public AmazonS3Client(CognitoCachingCredentialsProvider credentials) {
        this.credentials = credentials;
    }

    public void setRegion(Region region) {
        this.region = region;
    }
}
