package com.amazonaws.auth;

import android.content.Context;

import com.amazonaws.regions.Regions;

/**
 * Stand-in for AWS Cognito's credentials provider. Cognito is a sign-in service that isn't rebuilt
 * here: this only keeps the identity pool id and its region.
 */
public class CognitoCachingCredentialsProvider {
    private final String identityPoolId;
    private final Regions region;

    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region) {
        this.identityPoolId = identityPoolId;
        this.region = region;
    }
}
