/*
 * Stand-in for the maker's globalpom library, which is not to be had:
 * only what gsanalysis calls.
 */
package com.altavik.globalpom.measurement;

import java.math.BigInteger;

/**
 * Value with significant figures, decimals and an uncertainty.
 */
public interface Value extends Comparable<Value> {

    boolean isExact();

    BigInteger getMantissa();

    int getOrder();

    int getSignificant();

    int getDecimal();

    double getUncertainty();

    double getRoundedUncertainty();

    double getValue();

    double getRoundedValue();

    double roundedValue(int sig, int dec);

    Value getMinValue();

    Value minValue(double deviation);

    Value getMaxValue();

    Value maxValue(double deviation);

    Value valueOf(BigInteger mantissa, int order, int sig, int dec, double unc);

    Value valueOf(double value, int sig, int dec, double unc);

    Value valueOf(double value, int dec, double unc);

    Value add(Value addend);

    Value add(double addend);

    Value plus(Value addend);

    Value plus(double addend);

    Value sub(Value subtrahend);

    Value sub(double subtrahend);

    Value minus(Value subtrahend);

    Value minus(double subtrahend);

    Value mul(Value factor);

    Value mul(double factor);

    Value multiply(Value factor);

    Value multiply(double factor);

    Value div(Value divisor);

    Value div(double divisor);

    Value divNum(Value numerator);

    Value divNum(double numerator);

    Value reciprocal();

    Value log();

    Value exp();

    Value abs();

    Value square();

    Value cube();

    boolean isConsistent(Value rhs);
}
