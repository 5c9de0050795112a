/*
 * Wraps a Fraction made by FractionFactory and forwards every Fraction method to it. It differs
 * only in construction: the wrapped fraction is seeded with the given first denominator and then a
 * second one derived from the boundary. Its capacity comes from max, and all later state lives in
 * the wrapped instance.
 */
package com.altavik.gsanalysis.fractions;

import com.altavik.globalpom.measurement.Value;
import com.altavik.gsanalysis.core.Denominator;
import com.altavik.gsanalysis.core.Fraction;
import com.altavik.gsanalysis.core.FractionBoundary;
import com.altavik.gsanalysis.core.FractionFactory;
import com.altavik.gsanalysis.denominators.DenominatorFactory;
import com.google.inject.assistedinject.Assisted;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

public class FractionGreenBand implements Fraction, Serializable {

    /**
     * The delegate owns all denominators, and this class keeps no other state.
     */
    private final Fraction fraction;

    @Inject
    FractionGreenBand(FractionFactory fractionFactory,
            DenominatorFactory denominatorFactory,
            @Assisted FractionBoundary boundary, @Assisted int max,
            @Assisted Denominator d0) {
        // The delegate must exist before fillBounds runs, because add forwards to it.
        this.fraction = fractionFactory.create(max);
        fillBounds(denominatorFactory, boundary, d0);
    }

    private void fillBounds(DenominatorFactory denominatorFactory,
            FractionBoundary boundary, Denominator d0) {
        add(d0);
        int bvalue = boundary.getValue();
        // Value and logValue are both four times the boundary value, computed in int before
        // widening. A boundary value of 2 gives a denominator of 8 with logarithm 8.
        add(denominatorFactory.create(4 * bvalue, 4 * bvalue));
    }

    @Override
    public Fraction trim(int size, Object factory) {
        return fraction.trim(size, factory);
    }

    public Fraction intersection(Fraction rhs, Object factory) {
        return fraction.intersection(rhs, factory);
    }

    @Override
    public boolean canAdd() {
        return fraction.canAdd();
    }

    @Override
    public void add(Denominator denominator) {
        fraction.add(denominator);
    }

    @Override
    public Denominator get(int index) {
        return fraction.get(index);
    }

    @Override
    public Denominator getLast() {
        return fraction.getLast();
    }

    @Override
    public List<Denominator> getDenominators() {
        return fraction.getDenominators();
    }

    @Override
    public int getMax() {
        return fraction.getMax();
    }

    @Override
    public int size() {
        return fraction.size();
    }

    @Override
    public boolean isInGreenBand(Value log) {
        return fraction.isInGreenBand(log);
    }

    @Override
    public double calculateLogarithm(double phase) {
        return fraction.calculateLogarithm(phase);
    }

    @Override
    public double calculateLogarithm(double z, double phase) {
        return fraction.calculateLogarithm(z, phase);
    }

}
