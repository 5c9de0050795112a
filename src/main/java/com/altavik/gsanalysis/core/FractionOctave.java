package com.altavik.gsanalysis.core;

/**
 * The denominators of a fraction octave, handed in by the caller.
 *
 */
public interface FractionOctave {

    /**
     * Only the denominators after n0: {6, -3} with n0 3 makes [3;6,-3].
     */
    double[] getDenomenators();
}
