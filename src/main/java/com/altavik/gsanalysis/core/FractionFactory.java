package com.altavik.gsanalysis.core;

/**
 * Factory to create a {@link Fraction}.
 *
 */
public interface FractionFactory {

    Fraction create();

    /**
     * A maximum of 0 throws IllegalArgumentException; create() gives a maximum of 10.
     */
    Fraction create(int max);

    Fraction create(FractionBoundary boundary, int max, Denominator d0);

    Fraction create(FractionOctave octave, Denominator d0);
}
