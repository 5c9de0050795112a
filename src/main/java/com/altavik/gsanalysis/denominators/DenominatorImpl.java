/*
 * Holds one denominator value and its logarithm, and classifies the value against multiples of
 * three: exactly 3 is green, multiples above 3 are nodes, and anything else is a gap. The bound
 * checks compare a rounded logarithm with half-unit bands just past one unit from the value.
 * Equality, hashing and ordering use only the value, so instances that differ only in logValue are
 * equal.
 */
package com.altavik.gsanalysis.denominators;

import com.altavik.globalpom.measurement.Value;
import com.altavik.gsanalysis.core.Denominator;
import com.google.inject.assistedinject.Assisted;

import java.io.Serializable;

import javax.inject.Inject;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.math3.util.FastMath;

/**
 * Calculations dependend to one denominator.
 *
 */
class DenominatorImpl implements Denominator, Serializable {

    /**
     * Denominator value.
     */
    private final double value;

    /**
     * Denominator logarithm which is used for analysis.
     */
    private final double logValue;

    @Inject
    DenominatorImpl(@Assisted("value") double value,
            @Assisted("logValue") double logValue) {
        this.value = value;
        this.logValue = logValue;
    }

    @Override
    public double getValue() {
        return value;
    }

    public double getLogValue() {
        return logValue;
    }

    public boolean isNode() {
        double v = FastMath.abs(getValue());
        // Works on the absolute value, so -6 is a node like 6, while 3 itself is left to isGreen.
        if (v > 3 && ((v % 3) == 0)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isGreen() {
        double v = FastMath.abs(getValue());
        if (v == 3) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isGap() {
        double v = FastMath.abs(getValue());
        // Zero counts as a multiple of three, so a value of 0 is not a gap.
        if ((v % 3) != 0) {
            return true;
        } else {
            return false;
        }
    }

    public double calculatePosition(double log) {
        double n0 = getValue();
        // Uses the value, not logValue. For value 4 and log 5 the result is (5 - 4) / 2 + 0.5 =
        // 1.0, and a log equal to the value gives 0.5.
        return (log - n0) / 2 + 0.5;
    }

    public boolean isInTolerance() {
        double log = getLogValue();
        double value = getValue();
        if (FastMath.abs(log - value) <= 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isInLeftBound(Value log) {
        double vlog = log.getRoundedValue();
        final double value = getValue();
        final double half = value - 1.5d;
        final double one = value - 1.0d;
        // For value 6 this accepts 4.5 < vlog <= 5.
        if ((one >= vlog) && (half < vlog)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isInRightBound(Value log) {
        double vlog = log.getRoundedValue();
        final double value = getValue();
        final double half = value + 1.5d;
        final double one = value + 1.0d;
        // Mirrors the left band: for value 6 this accepts 7 <= vlog < 7.5.
        if ((one <= vlog) && (half > vlog)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int compareTo(Denominator o) {
        return Double.compare(getValue(), o.getValue());
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DenominatorImpl)) {
            return false;
        }

        final DenominatorImpl rhs = (DenominatorImpl) obj;

        if (Double.compare(getValue(), rhs.getValue()) == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Double.valueOf(value).hashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append(value).toString();
    }

}
