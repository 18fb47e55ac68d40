package com.amazonaws.regions;

/**
 * Stand-in for an AWS region.
 */
public class Region {

    public static Region getRegion(Regions name) {
        return new Region();
    }
}
