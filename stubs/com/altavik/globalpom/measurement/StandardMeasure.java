/*
 * Stand-in for the maker's globalpom library, which is not to be had:
 * only what gsanalysis calls.
 */
package com.altavik.globalpom.measurement;

import java.math.BigInteger;

import javax.measure.quantity.Quantity;
import javax.measure.unit.Unit;

/**
 * Value with a unit; every operation keeps the unit.
 */
class StandardMeasure<UnitType extends Quantity> extends StandardValue
        implements Measure<UnitType> {

    private final Unit<UnitType> unit;

    private final ValueFactory valueFactory;

    StandardMeasure(Value value, Unit<UnitType> unit,
            ValueFactory valueFactory) {
        super(value.getValue(), value.getSignificant(), value.getDecimal(),
                value.getUncertainty());
        this.unit = unit;
        this.valueFactory = valueFactory;
    }

    private Measure<UnitType> of(Value value) {
        return new StandardMeasure<UnitType>(value, unit, valueFactory);
    }

    @Override
    public Unit<UnitType> getUnit() {
        return unit;
    }

    @Override
    public Value getMeasureValue() {
        return valueFactory.create(getValue(), getSignificant(), getDecimal(),
                getUncertainty());
    }

    @Override
    public Measure<UnitType> getMinValue() {
        return of(super.getMinValue());
    }

    @Override
    public Measure<UnitType> minValue(double deviation) {
        return of(super.minValue(deviation));
    }

    @Override
    public Measure<UnitType> getMaxValue() {
        return of(super.getMaxValue());
    }

    @Override
    public Measure<UnitType> maxValue(double deviation) {
        return of(super.maxValue(deviation));
    }

    @Override
    public Measure<UnitType> valueOf(BigInteger mantissa, int order, int sig,
            int dec, double unc) {
        return of(super.valueOf(mantissa, order, sig, dec, unc));
    }

    @Override
    public Measure<UnitType> valueOf(double value, int sig, int dec,
            double unc) {
        return of(super.valueOf(value, sig, dec, unc));
    }

    @Override
    public Measure<UnitType> valueOf(double value, int dec, double unc) {
        return of(super.valueOf(value, dec, unc));
    }

    @Override
    public Measure<UnitType> add(Value addend) {
        return of(super.add(addend));
    }

    @Override
    public Measure<UnitType> add(double addend) {
        return of(super.add(addend));
    }

    @Override
    public Measure<UnitType> sub(Value subtrahend) {
        return of(super.sub(subtrahend));
    }

    @Override
    public Measure<UnitType> sub(double subtrahend) {
        return of(super.sub(subtrahend));
    }

    @Override
    public Measure<UnitType> mul(Value factor) {
        return of(super.mul(factor));
    }

    @Override
    public Measure<UnitType> mul(double factor) {
        return of(super.mul(factor));
    }

    @Override
    public Measure<UnitType> div(Value divisor) {
        return of(super.div(divisor));
    }

    @Override
    public Measure<UnitType> div(double divisor) {
        return of(super.div(divisor));
    }

    @Override
    public Measure<UnitType> divNum(Value numerator) {
        return of(super.divNum(numerator));
    }

    @Override
    public Measure<UnitType> divNum(double numerator) {
        return of(super.divNum(numerator));
    }

    @Override
    public Measure<UnitType> reciprocal() {
        return of(super.reciprocal());
    }

    @Override
    public Measure<UnitType> log() {
        return of(super.log());
    }

    @Override
    public Measure<UnitType> exp() {
        return of(super.exp());
    }

    @Override
    public Measure<UnitType> abs() {
        return of(super.abs());
    }

    @Override
    public Measure<UnitType> square() {
        return of(super.square());
    }

    @Override
    public Measure<UnitType> cube() {
        return of(super.cube());
    }
}
