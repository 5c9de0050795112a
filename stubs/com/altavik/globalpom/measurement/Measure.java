/*
 * Stand-in for the maker's globalpom library, which is not to be had:
 * only what gsanalysis calls.
 */
package com.altavik.globalpom.measurement;

import java.math.BigInteger;

import javax.measure.quantity.Quantity;
import javax.measure.unit.Unit;

/**
 * Value with a unit.
 */
public interface Measure<UnitType extends Quantity> extends Value {

    Unit<UnitType> getUnit();

    Value getMeasureValue();

    Measure<UnitType> getMinValue();

    Measure<UnitType> minValue(double deviation);

    Measure<UnitType> getMaxValue();

    Measure<UnitType> maxValue(double deviation);

    Measure<UnitType> valueOf(BigInteger mantissa, int order, int sig,
            int dec, double unc);

    Measure<UnitType> valueOf(double value, int sig, int dec, double unc);

    Measure<UnitType> valueOf(double value, int dec, double unc);

    Measure<UnitType> add(Value addend);

    Measure<UnitType> add(double addend);

    Measure<UnitType> sub(Value subtrahend);

    Measure<UnitType> sub(double subtrahend);

    Measure<UnitType> mul(Value factor);

    Measure<UnitType> mul(double factor);

    Measure<UnitType> div(Value divisor);

    Measure<UnitType> div(double divisor);

    Measure<UnitType> divNum(Value numerator);

    Measure<UnitType> divNum(double numerator);

    Measure<UnitType> reciprocal();

    Measure<UnitType> log();

    Measure<UnitType> exp();

    Measure<UnitType> abs();

    Measure<UnitType> square();

    Measure<UnitType> cube();
}
