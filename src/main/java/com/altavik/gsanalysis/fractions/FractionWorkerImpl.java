/*
 * Expands the part of a logarithm beyond n0 as a continued fraction with numerators 2, storing
 * each denominator n and its unrounded value v for up to nine levels. call() fills both arrays and
 * advances level in place. When limit is set, it stops as soon as the truncated fraction gives
 * back the logarithm within TOLERANCE. The getters return the live arrays, so they are meaningful
 * only after call(), and only their first level entries.
 */
package com.altavik.gsanalysis.fractions;

import com.altavik.globalpom.math.MathUtils;
import com.altavik.gsanalysis.core.FractionWorker;
import com.google.inject.assistedinject.Assisted;

import javax.inject.Inject;

import org.apache.commons.math3.util.FastMath;

/**
 * Calculates the denominators of the continued fraction of a logarithm after
 * its denominator n0, with the numerator 2.
 *
 */
class FractionWorkerImpl implements FractionWorker {

    /**
     * Maximum of levels, so that n0 and its chain fit the default fraction.
     */
    private static final int MAX_LEVEL = 9;

    /**
     * Tolerance within which a limited chain gives the logarithm back.
     */
    private static final double TOLERANCE = 1e-9;

    private final double logarithm;

    private final double n0;

    private final boolean limit;

    private final double[] nValues;

    private final double[] vValues;

    private int level;

    @Inject
    FractionWorkerImpl(@Assisted("logarithm") double logarithm,
            @Assisted("n0") double n0, @Assisted boolean limit) {
        this.logarithm = logarithm;
        this.n0 = n0;
        this.limit = limit;
        this.nValues = new double[MAX_LEVEL];
        this.vValues = new double[MAX_LEVEL];
    }

    @Override
    public FractionWorker call() {
        double r = logarithm - n0;
        // A zero remainder means the fraction is exact, and it would otherwise feed 2 / 0 into the
        // next level.
        while (level < MAX_LEVEL && r != 0) {
            double v = 2 / r;
            double n = MathUtils.roundThree(v);
            // A zero denominator ends the chain without being stored or counted.
            if (n == 0) {
                break;
            }
            nValues[level] = n;
            vValues[level] = v;
            level++;
            // Since v = n + 2 / (next v), this remainder seeds the next level.
            r = v - n;
            if (limit && FastMath.abs(calculateLogarithm()
                    - logarithm) <= TOLERANCE) {
                break;
            }
        }
        return this;
    }

    private double calculateLogarithm() {
        double dn = 0.0;
        for (int i = level - 1; i >= 0; i--) {
            // Folds from the deepest level outward; for example, n values 4 and 2 give dn = 2/2 =
            // 1, then 2/(1+4) = 0.4, so the result is n0 + 0.4.
            dn = 2 / (dn + nValues[i]);
        }
        return n0 + dn;
    }

    @Override
    public double[] getNValues() {
        return nValues;
    }

    @Override
    public double[] getVValues() {
        return vValues;
    }

    @Override
    public int getLevel() {
        return level;
    }
}
