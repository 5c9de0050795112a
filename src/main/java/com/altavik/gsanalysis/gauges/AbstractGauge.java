/*
 * Wraps a single Measure as a named, localized gauge and forwards the numeric queries to it. Each
 * arithmetic or bounding operation runs on the measure and passes the result to the GaugeFactory,
 * which rebuilds a gauge with the same names, type and symbol. calculateLog and calculateMeasure
 * turn a measure into a log value relative to this gauge and back. Angle units skip the log step,
 * and Celsius gets a shift by ABSOLUTE_ZERO. Both factories are transient, so a deserialized gauge
 * needs setMeasureFactory and setGaugeFactory called before calculateMeasure or any
 * gauge-returning method.
 */
package com.altavik.gsanalysis.gauges;

import com.altavik.globalpom.measurement.Measure;
import com.altavik.globalpom.measurement.MeasureFactory;
import com.altavik.globalpom.measurement.Value;
import com.altavik.globalpom.measurement.ValueFactory;
import com.altavik.gsanalysis.core.Gauge;
import com.altavik.gsanalysis.core.GaugeFactory;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.measure.quantity.Quantity;
import javax.measure.unit.NonSI;
import javax.measure.unit.SI;
import javax.measure.unit.Unit;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.math3.util.FastMath;

/**
 * Default implementation of a {@link Gauge}.
 * 
 * 
 */
public abstract class AbstractGauge<UnitType extends Quantity> implements
        Gauge<UnitType>, Serializable {
    /**
     * Offset in degrees Celsius that convert adds and calculateMeasure subtracts when this gauge's
     * unit is Celsius.
     */
    private static final double ABSOLUTE_ZERO = -273.15;

    /**
     * Holds the value, unit and uncertainty; every numeric accessor, equals and hashCode read only
     * this field.
     */
    private final Measure<UnitType> measure;

    /**
     * Localized names keyed by locale; a language-only key such as "fr" also serves as the
     * fallback for "fr_CA" in getLocalized.
     */
    private final Map<Locale, String> names;

    private final String type, symbol;

    /**
     * Used by calculateMeasure; transient, so it is null after deserialization until
     * setMeasureFactory is called.
     */
    private transient MeasureFactory measureFactory;

    /**
     * Used by every method that returns a new Gauge; transient, so it is null after
     * deserialization until setGaugeFactory is called.
     */
    private transient GaugeFactory gaugeFactory;

    protected AbstractGauge(Value value, Unit<UnitType> unit,
            Map<Locale, String> names, String type, String symbol,
            ValueFactory valueFactory, MeasureFactory measureFactory,
            GaugeFactory gaugeFactory) {
        this.type = type;
        this.symbol = symbol;
        // Copies the caller's map so later changes to it do not alter this gauge's names.
        this.names = new HashMap<Locale, String>(names);
        // Builds the measure with the measure factory before storing it, so the unit comes from
        // the value and unit given here.
        this.measure = measureFactory.create(value, unit, valueFactory);
        this.measureFactory = measureFactory;
        this.gaugeFactory = gaugeFactory;
    }

    public void setMeasureFactory(MeasureFactory factory) {
        this.measureFactory = factory;
    }

    public void setGaugeFactory(GaugeFactory gaugeFactory) {
        this.gaugeFactory = gaugeFactory;
    }

    public Value getGaugeValue() {
        return measure;
    }

    public String getType() {
        return type;
    }

    @Override
    public String getSymbol() {
        return symbol;
    }

    @Override
    public Map<Locale, String> getNames() {
        // Returns the internal map itself, so changes made through it alter what getLocalized
        // finds.
        return names;
    }

    @Override
    public String getLocalized(Locale locale) {
        // Tries the exact locale first and then its language alone; returns null if neither has a
        // name.
        String name = names.get(locale);
        if (name == null) {
            name = names.get(new Locale(locale.getLanguage()));
        }
        return name;
    }

    @Override
    public Measure<UnitType> convert(Measure<UnitType> measure) {
        // The check is on this gauge's unit, not the argument's: with a Celsius gauge, a measure
        // of 300 comes back as 26.85.
        if (isGradCelsius()) {
            return measure.add(ABSOLUTE_ZERO);
        } else {
            return measure;
        }
    }

    @Override
    public double calculateLog(Measure<UnitType> measure, double phase) {
        // Angle units return the plain ratio measure/this, rounded to 10 significant digits and 9
        // decimals, and ignore phase.
        if (isAngles()) {
            return measure.div(this).roundedValue(10, 9);
        } else {
            // Natural log of the same rounded ratio; e.g. measure 20 on a gauge of 10 gives ln 2 ≈
            // 0.693, minus phase. A zero ratio gives -Infinity and a negative one NaN.
            double log = FastMath.log(measure.div(this).roundedValue(10, 9));
            return log - phase;
        }
    }

    public Measure<UnitType> calculateMeasure(double log) {
        Value value;
        if (isAngles()) {
            // Inverse of the angle branch of calculateLog: the log value is used directly as the
            // multiple of this gauge.
            value = mul(log);
        } else {
            // Inverse of the log branch: exp(0.693) ≈ 2 times a gauge of 10 gives about 20. The
            // phase subtracted in calculateLog is not added back here.
            value = mul(FastMath.exp(log));
            if (isGradCelsius()) {
                // Subtracting the negative offset adds 273.15, undoing the shift that convert
                // applies.
                value = value.sub(ABSOLUTE_ZERO);
            }
        }
        // Needs measureFactory set; the unit is this gauge's unit, not one from the log value.
        return measureFactory.create(value, getUnit());
    }

    @Override
    public boolean isExact() {
        return measure.isExact();
    }

    @Override
    public BigInteger getMantissa() {
        return measure.getMantissa();
    }

    @Override
    public int getOrder() {
        return measure.getOrder();
    }

    @Override
    public Unit<UnitType> getUnit() {
        return measure.getUnit();
    }

    @Override
    public int getSignificant() {
        return measure.getSignificant();
    }

    @Override
    public Value getMeasureValue() {
        return measure.getMeasureValue();
    }

    @Override
    public int getDecimal() {
        return measure.getDecimal();
    }

    @Override
    public double getUncertainty() {
        return measure.getUncertainty();
    }

    @Override
    public double getRoundedUncertainty() {
        return measure.getRoundedUncertainty();
    }

    @Override
    public double getValue() {
        return measure.getValue();
    }

    @Override
    public double getRoundedValue() {
        return measure.getRoundedValue();
    }

    @Override
    public double roundedValue(int sig, int dec) {
        return measure.roundedValue(sig, dec);
    }

    @Override
    public Gauge<UnitType> getMinValue() {
        Measure<UnitType> value = measure.getMinValue();
        // Rebuilds the result as a gauge carrying this gauge's names, type and symbol; the other
        // gauge-returning methods below follow the same pattern.
        return gaugeFactory.create(value.getMeasureValue(), value.getUnit(),
                names, type, symbol);
    }

    @Override
    public Gauge<UnitType> minValue(double deviation) {
        Measure<UnitType> value = measure.minValue(deviation);
        return gaugeFactory.create(value.getMeasureValue(), value.getUnit(),
                names, type, symbol);
    }

    @Override
    public Gauge<UnitType> getMaxValue() {
        Measure<UnitType> value = measure.getMaxValue();
        return gaugeFactory.create(value.getMeasureValue(), value.getUnit(),
                names, type, symbol);
    }

    @Override
    public Gauge<UnitType> maxValue(double deviation) {
        Measure<UnitType> value = measure.maxValue(deviation);
        return gaugeFactory.create(value.getMeasureValue(), value.getUnit(),
                names, type, symbol);
    }

    @Override
    public Gauge<UnitType> valueOf(BigInteger mantissa, int order, int sig,
            int dec, double unc) {
        // The local variable hides the field; the new gauge uses the field's valueOf result
        // rebuilt with the given mantissa, order and precision.
        Measure<UnitType> measure = this.measure.valueOf(mantissa, order, sig,
                dec, unc);
        return gaugeFactory.create(measure.getMeasureValue(), measure.getUnit(),
                names, type, symbol);
    }

    @Override
    public Gauge<UnitType> valueOf(double value, int sig, int dec, double unc) {
        Measure<UnitType> measure = this.measure.valueOf(value, sig, dec, unc);
        return gaugeFactory.create(measure.getMeasureValue(), measure.getUnit(),
                names, type, symbol);
    }

    @Override
    public Gauge<UnitType> valueOf(double value, int dec, double unc) {
        Measure<UnitType> measure = this.measure.valueOf(value, dec, unc);
        return gaugeFactory.create(measure.getMeasureValue(), measure.getUnit(),
                names, type, symbol);
    }

    @Override
    public Gauge<UnitType> add(Value addend) {
        Measure<UnitType> value = measure.add(addend);
        return gaugeFactory.create(value.getMeasureValue(), value.getUnit(),
                names, type, symbol);
    }

    @Override
    public Gauge<UnitType> add(double addend) {
        Measure<UnitType> value = measure.add(addend);
        return gaugeFactory.create(value.getMeasureValue(), value.getUnit(),
                names, type, symbol);
    }

    @Override
    public Gauge<UnitType> plus(Value addend) {
        // Alias of add; plus, minus and multiply each forward to their short-named counterpart.
        return add(addend);
    }

    @Override
    public Gauge<UnitType> plus(double addend) {
        return add(addend);
    }

    @Override
    public Gauge<UnitType> sub(Value subtrahend) {
        Measure<UnitType> value = measure.sub(subtrahend);
        return gaugeFactory.create(value.getMeasureValue(), value.getUnit(),
                names, type, symbol);
    }

    @Override
    public Gauge<UnitType> sub(double subtrahend) {
        Measure<UnitType> value = measure.sub(subtrahend);
        return gaugeFactory.create(value.getMeasureValue(), value.getUnit(),
                names, type, symbol);
    }

    @Override
    public Gauge<UnitType> minus(Value subtrahend) {
        return sub(subtrahend);
    }

    @Override
    public Gauge<UnitType> minus(double subtrahend) {
        return sub(subtrahend);
    }

    @Override
    public Gauge<UnitType> mul(Value factor) {
        Measure<UnitType> value = measure.mul(factor);
        return gaugeFactory.create(value.getMeasureValue(), value.getUnit(),
                names, type, symbol);
    }

    @Override
    public Gauge<UnitType> mul(double factor) {
        Measure<UnitType> value = measure.mul(factor);
        return gaugeFactory.create(value.getMeasureValue(), value.getUnit(),
                names, type, symbol);
    }

    @Override
    public Gauge<UnitType> multiply(Value factor) {
        return mul(factor);
    }

    @Override
    public Gauge<UnitType> multiply(double factor) {
        return mul(factor);
    }

    @Override
    public Gauge<UnitType> div(Value divisor) {
        Measure<UnitType> value = measure.div(divisor);
        return gaugeFactory.create(value.getMeasureValue(), value.getUnit(),
                names, type, symbol);
    }

    @Override
    public Gauge<UnitType> div(double divisor) {
        Measure<UnitType> value = measure.div(divisor);
        return gaugeFactory.create(value.getMeasureValue(), value.getUnit(),
                names, type, symbol);
    }

    @Override
    public Gauge<UnitType> divNum(Value numerator) {
        Measure<UnitType> value = measure.divNum(numerator);
        return gaugeFactory.create(value.getMeasureValue(), value.getUnit(),
                names, type, symbol);
    }

    @Override
    public Gauge<UnitType> divNum(double numerator) {
        Measure<UnitType> value = measure.divNum(numerator);
        return gaugeFactory.create(value.getMeasureValue(), value.getUnit(),
                names, type, symbol);
    }

    @Override
    public Gauge<UnitType> reciprocal() {
        Measure<UnitType> value = measure.reciprocal();
        return gaugeFactory.create(value.getMeasureValue(), value.getUnit(),
                names, type, symbol);
    }

    @Override
    public Gauge<UnitType> log() {
        Measure<UnitType> value = measure.log();
        return gaugeFactory.create(value.getMeasureValue(), value.getUnit(),
                names, type, symbol);
    }

    @Override
    public Gauge<UnitType> exp() {
        Measure<UnitType> value = measure.exp();
        return gaugeFactory.create(value.getMeasureValue(), value.getUnit(),
                names, type, symbol);
    }

    @Override
    public Gauge<UnitType> abs() {
        Measure<UnitType> value = measure.abs();
        return gaugeFactory.create(value.getMeasureValue(), value.getUnit(),
                names, type, symbol);
    }

    @Override
    public Gauge<UnitType> square() {
        Measure<UnitType> value = measure.square();
        return gaugeFactory.create(value.getMeasureValue(), value.getUnit(),
                names, type, symbol);
    }

    @Override
    public Gauge<UnitType> cube() {
        Measure<UnitType> value = measure.cube();
        return gaugeFactory.create(value.getMeasureValue(), value.getUnit(),
                names, type, symbol);
    }

    @Override
    public int compareTo(Value v) {
        return measure.compareTo(v);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality depends only on the measure, so two gauges with different names, type or symbol
        // but equal measures compare equal.
        return measure.equals(obj);
    }

    @Override
    public boolean isConsistent(Value rhs) {
        return measure.isConsistent(rhs);
    }

    @Override
    public int hashCode() {
        // Hashes the measure alone, which keeps hashCode consistent with equals above.
        return measure.hashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append(measure.toString())
                .append(symbol).append(getUnit()).append(names).append(type)
                .toString();
    }

    private boolean isGradCelsius() {
        // Exact unit match; a gauge in kelvin or fahrenheit takes neither Celsius branch.
        return getUnit().equals(SI.CELSIUS);
    }

    private boolean isAngles() {
        // Only degrees and radians count as angles; other angle units take the log path in
        // calculateLog.
        Unit<UnitType> unit = getUnit();
        if (unit.equals(NonSI.DEGREE_ANGLE) || unit.equals(SI.RADIAN)) {
            return true;
        } else {
            return false;
        }
    }

}
