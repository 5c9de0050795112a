/*
 * Stand-in for the maker's globalpom library, which is not to be had:
 * only what gsanalysis calls.
 */
package com.altavik.globalpom.measurement;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * Value whose operations carry its significant figures, decimals and
 * uncertainty along.
 */
class StandardValue implements Value {

    private final double value;

    private final int sig;

    private final int dec;

    private final double unc;

    StandardValue(double value, int sig, int dec, double unc) {
        this.value = value;
        this.sig = sig;
        this.dec = dec;
        this.unc = unc;
    }

    private static StandardValue copy(Value v) {
        return new StandardValue(v.getValue(), v.getSignificant(),
                v.getDecimal(), v.getUncertainty());
    }

    private StandardValue exact(double v) {
        return new StandardValue(v, sig, dec, 0.0);
    }

    private StandardValue with(double v, Value rhs, double u) {
        return new StandardValue(v, Math.min(sig, rhs.getSignificant()),
                Math.min(dec, rhs.getDecimal()), u);
    }

    private BigDecimal rounded(int sig, int dec) {
        return BigDecimal.valueOf(value).round(new MathContext(sig))
                .setScale(dec, RoundingMode.HALF_UP);
    }

    @Override
    public boolean isExact() {
        return unc == 0.0;
    }

    @Override
    public BigInteger getMantissa() {
        return rounded(sig, dec).unscaledValue();
    }

    @Override
    public int getOrder() {
        return -rounded(sig, dec).scale();
    }

    @Override
    public int getSignificant() {
        return sig;
    }

    @Override
    public int getDecimal() {
        return dec;
    }

    @Override
    public double getUncertainty() {
        return unc;
    }

    @Override
    public double getRoundedUncertainty() {
        return BigDecimal.valueOf(unc).setScale(dec, RoundingMode.UP)
                .doubleValue();
    }

    @Override
    public double getValue() {
        return value;
    }

    @Override
    public double getRoundedValue() {
        return roundedValue(sig, dec);
    }

    @Override
    public double roundedValue(int sig, int dec) {
        return rounded(sig, dec).doubleValue();
    }

    @Override
    public Value getMinValue() {
        return minValue(1.0);
    }

    @Override
    public Value minValue(double deviation) {
        return new StandardValue(value - deviation * unc, sig, dec, unc);
    }

    @Override
    public Value getMaxValue() {
        return maxValue(1.0);
    }

    @Override
    public Value maxValue(double deviation) {
        return new StandardValue(value + deviation * unc, sig, dec, unc);
    }

    @Override
    public Value valueOf(BigInteger mantissa, int order, int sig, int dec,
            double unc) {
        return valueOf(new BigDecimal(mantissa, -order).doubleValue(), sig,
                dec, unc);
    }

    @Override
    public Value valueOf(double value, int sig, int dec, double unc) {
        return new StandardValue(value, sig, dec, unc);
    }

    @Override
    public Value valueOf(double value, int dec, double unc) {
        int sig = BigDecimal.valueOf(value).setScale(dec, RoundingMode.HALF_UP)
                .precision();
        return valueOf(value, sig, dec, unc);
    }

    @Override
    public Value add(Value addend) {
        return with(value + addend.getValue(), addend,
                unc + addend.getUncertainty());
    }

    @Override
    public Value add(double addend) {
        return add(exact(addend));
    }

    @Override
    public Value plus(Value addend) {
        return add(addend);
    }

    @Override
    public Value plus(double addend) {
        return add(addend);
    }

    @Override
    public Value sub(Value subtrahend) {
        return with(value - subtrahend.getValue(), subtrahend,
                unc + subtrahend.getUncertainty());
    }

    @Override
    public Value sub(double subtrahend) {
        return sub(exact(subtrahend));
    }

    @Override
    public Value minus(Value subtrahend) {
        return sub(subtrahend);
    }

    @Override
    public Value minus(double subtrahend) {
        return sub(subtrahend);
    }

    @Override
    public Value mul(Value factor) {
        return with(value * factor.getValue(), factor,
                Math.abs(factor.getValue()) * unc
                        + Math.abs(value) * factor.getUncertainty());
    }

    @Override
    public Value mul(double factor) {
        return mul(exact(factor));
    }

    @Override
    public Value multiply(Value factor) {
        return mul(factor);
    }

    @Override
    public Value multiply(double factor) {
        return mul(factor);
    }

    @Override
    public Value div(Value divisor) {
        double v = value / divisor.getValue();
        return with(v, divisor, (unc + Math.abs(v) * divisor.getUncertainty())
                / Math.abs(divisor.getValue()));
    }

    @Override
    public Value div(double divisor) {
        return div(exact(divisor));
    }

    @Override
    public Value divNum(Value numerator) {
        return copy(numerator).div(this);
    }

    @Override
    public Value divNum(double numerator) {
        return exact(numerator).div(this);
    }

    @Override
    public Value reciprocal() {
        return divNum(1.0);
    }

    @Override
    public Value log() {
        return new StandardValue(Math.log(value), sig, dec,
                unc / Math.abs(value));
    }

    @Override
    public Value exp() {
        double v = Math.exp(value);
        return new StandardValue(v, sig, dec, v * unc);
    }

    @Override
    public Value abs() {
        return new StandardValue(Math.abs(value), sig, dec, unc);
    }

    @Override
    public Value square() {
        return mul(this);
    }

    @Override
    public Value cube() {
        return square().mul(this);
    }

    @Override
    public int compareTo(Value o) {
        return Double.compare(value, o.getValue());
    }

    @Override
    public boolean isConsistent(Value rhs) {
        return Math.abs(value - rhs.getValue()) <= unc + rhs.getUncertainty();
    }
}
