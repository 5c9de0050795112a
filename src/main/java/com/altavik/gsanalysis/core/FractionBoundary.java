package com.altavik.gsanalysis.core;

/**
 * Left and right bounds of a fraction.
 *
 */
public enum FractionBoundary {

    left(-1),

    right(1);

    private int value;

    private FractionBoundary(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
