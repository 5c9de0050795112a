/*
 * Stand-in for the maker's globalpom library, which is not to be had:
 * only what gsanalysis calls.
 */
package com.altavik.globalpom.math;

public final class MathUtils {

    /**
     * @return the nearest multiple of three.
     */
    public static double roundThree(double value) {
        return 3.0 * Math.round(value / 3.0);
    }
}
