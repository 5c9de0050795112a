package com.altavik.gsanalysis.fractions;

import com.altavik.gsanalysis.core.Denominator;
import com.altavik.gsanalysis.core.Fraction;
import com.altavik.gsanalysis.core.FractionBoundary;

/**
 * Factory to create a green band fraction.
 * 
 * @see Fraction
 * 
 */
public interface FractionGreenBandFactory {

    /**
     * Creates a fraction that is on the green band. The denominator n0 which
     * lies on the green band must be specified.
     * 
     * @param boundary
     *            the {@link FractionBoundary}, left and right bounds of the
     *            green band fraction.
     * 
     * @param d0
     *            the {@link Denominator} to specifiy the height of the green
     *            band fraction.
     * 
     * @param max
     *            the maximum number of denominator elements.
     * 
     * @return the fraction that is on the green band.
     */
    Fraction create(FractionBoundary boundary, Denominator d0, int max);
}
