package com.altavik.gsanalysis.core;

import com.altavik.globalpom.measurement.Value;

/**
 * One denominator of a fraction.
 *
 */
public interface Denominator extends Comparable<Denominator> {

    /**
     * Bounds are measured from this value: for 6, log 5.0 is in the left bound but 4.5 is not.
     */
    double getValue();

    /**
     * @return whether the logarithm lies 1 to 1.5 below the value.
     */
    boolean isInLeftBound(Value log);

    /**
     * @return whether the logarithm lies 1 to 1.5 above the value.
     */
    boolean isInRightBound(Value log);
}
