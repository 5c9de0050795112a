/*
 * Holds the validation message for FractionImpl and checks its maximum denominator count, using
 * one shared instance per injector.
 */
package com.altavik.gsanalysis.fractions;

import com.altavik.globalpom.log.AbstractLogger;

import javax.inject.Singleton;

import org.apache.commons.lang3.Validate;

/**
 * Logging messages for {@link FractionImpl}.
 *
 */
@Singleton
class FractionImplLogger extends AbstractLogger {

    enum __ {

        max_positive("Maximum denominators of %d cannot be zero or negative.");

        private String name;

        private __(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public FractionImplLogger() {
        super(FractionImpl.class);
    }

    int checkMax(int max) {
        // Validate.isTrue throws IllegalArgumentException, with max filled into %d, when max is
        // zero or negative. Otherwise max is returned unchanged, so the check can sit inline.
        Validate.isTrue(max > 0, __.max_positive.toString(), max);
        return max;
    }

}
