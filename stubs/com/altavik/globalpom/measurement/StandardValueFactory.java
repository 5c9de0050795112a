/*
 * Stand-in for the maker's globalpom library, which is not to be had:
 * only what gsanalysis calls.
 */
package com.altavik.globalpom.measurement;

public class StandardValueFactory implements ValueFactory {

    @Override
    public Value create(double value, int sig, int dec, double unc) {
        return new StandardValue(value, sig, dec, unc);
    }
}
