package com.altavik.gsanalysis.core;

import com.altavik.globalpom.measurement.Value;

import java.util.List;

/**
 * Denominator chain [n0; n1, n2, ...].
 *
 */
public interface Fraction {

    /**
     * @param factory
     *            the {@link FractionFactory}.
     */
    Fraction trim(int size, Object factory);

    /**
     * @param factory
     *            the {@link FractionFactory}.
     */
    Fraction intersection(Fraction rhs, Object factory);

    boolean canAdd();

    void add(Denominator denominator);

    Denominator get(int index);

    Denominator getLast();

    List<Denominator> getDenominators();

    int getMax();

    int size();

    boolean isInGreenBand(Value log);

    /**
     * Partial numerators are 2 and the phase is added: [3;6,-3] gives 3 + 2/(6 + 2/(-3)) = 3.375,
     * or 4.875 with phase 1.5.
     */
    double calculateLogarithm(double phase);

    /**
     * z replaces the numerator 2: [3;6,-3] with z = 3 gives 3 + 3/(6 - 1) = 3.6.
     */
    double calculateLogarithm(double z, double phase);
}
