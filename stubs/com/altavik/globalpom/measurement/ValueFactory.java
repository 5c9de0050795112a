/*
 * Stand-in for the maker's globalpom library, which is not to be had:
 * only what gsanalysis calls.
 */
package com.altavik.globalpom.measurement;

public interface ValueFactory {

    Value create(double value, int sig, int dec, double unc);
}
