package com.amazonaws.services.s3;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;

/**
 * Stand-in for the AWS S3 client: no server is reached, so it needs neither credentials nor
 * region; TransferUtility does the reading.
 */
public class AmazonS3Client {

    public AmazonS3Client(CognitoCachingCredentialsProvider credentials) {
    }

    public void setRegion(Region region) {
    }
}
