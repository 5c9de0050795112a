/*
 * Fixed phase values 0.0 and 1.5; the tests expect a fraction's logarithm to grow by the phase.
 */
package com.altavik.gsanalysis.core;

/**
 * Phase of the fractions.
 *
 */
public enum Phase {

    zero(0.0),

    threeHalf(1.5);

    private double value;

    private Phase(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }
}
