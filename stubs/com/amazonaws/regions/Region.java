package com.amazonaws.regions;

/**
 * Stand-in for an AWS region.
 */
public class Region {
    private final Regions name;

    private Region(Regions name) {
        this.name = name;
    }

    public static Region getRegion(Regions name) {
        return new Region(name);
    }
}
