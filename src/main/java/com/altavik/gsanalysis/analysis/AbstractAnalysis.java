package com.altavik.gsanalysis.analysis;

import com.altavik.globalpom.math.MathUtils;
import com.altavik.globalpom.measurement.Measure;
import com.altavik.gsanalysis.core.Analysis;
import com.altavik.gsanalysis.core.Denominator;
import com.altavik.gsanalysis.core.Fraction;
import com.altavik.gsanalysis.core.FractionFactory;
import com.altavik.gsanalysis.core.FractionWorker;
import com.altavik.gsanalysis.core.FractionWorkerFactory;
import com.altavik.gsanalysis.core.Gauge;
import com.altavik.gsanalysis.core.Phase;
import com.altavik.gsanalysis.denominators.DenominatorFactory;

import javax.measure.quantity.Quantity;

/**
 * Gravimetric analysis dependend functions.
 *
 */
public class AbstractAnalysis<UnitType extends Quantity> implements Analysis<UnitType> {

    private final Gauge<UnitType> gauge;

    private final Measure<UnitType> measure;

    private final DenominatorFactory denominatorFactory;

    private final FractionFactory fractionFactory;

    private final FractionWorkerFactory fractionWorkerFactory;

    private boolean keepPhase;

    private boolean limit;

    private Denominator n0;

    private Phase phase;

    private Measure<UnitType> convertedMeasure;

    private double logarithm;

    private Fraction fraction;

    /**
     * Creates gravimetric analysis data analysis with the specified
     * denominators and fractions.
     * 
     * @param denominatorFactory
     *            the {@link DenominatorFactory}.
     * 
     * @param fractionFactory
     *            the {@link FractionFactory}.
     * 
     * @param fractionWorkerFactory
     *            the {@link FractionWorkerFactory}.
     * 
     * @param gauge
     *            the {@link Gauge} of the gravimetric data.
     * 
     * @param measure
     *            the {@link Measure}, the gravimetric measurement from the
     *            scale.
     * 
     * @param n0
     *            the denominator 1.
     * 
     * @param logarithm
     *            the logarithm of the denominator 1.
     * 
     * @param phase
     *            the {@link Phase} of fractions.
     */
    protected AbstractAnalysis(DenominatorFactory denominatorFactory,
            FractionFactory fractionFactory,
            FractionWorkerFactory fractionWorkerFactory, Gauge<UnitType> gauge,
            Measure<UnitType> measure, Denominator n0, double logarithm,
            Phase phase) {
        this(denominatorFactory, fractionFactory, fractionWorkerFactory, gauge,
                measure, phase);
        // Presetting n0 and logarithm makes call() skip the phase and logarithm calculation
        // entirely.
        this.n0 = n0;
        this.logarithm = logarithm;
    }

    /**
     * Creates gravimetric analysis data analysis with the specified
     * denominators and fractions. Sets the phase automatically.
     * 
     * @param denominatorFactory
     *            the {@link DenominatorFactory}.
     * 
     * @param fractionFactory
     *            the {@link FractionFactory}.
     * 
     * @param fractionWorkerFactory
     *            the {@link FractionWorkerFactory}.
     * 
     * @param gauge
     *            the {@link Gauge} of the gravimetric data.
     * 
     * @param measure
     *            the {@link Measure}, the gravimetric measurement from the
     *            scale.
     * 
     * @param phase
     *            the {@link Phase} of fractions.
     */
    protected AbstractAnalysis(DenominatorFactory denominatorFactory,
            FractionFactory fractionFactory,
            FractionWorkerFactory fractionWorkerFactory, Gauge<UnitType> gauge,
            Measure<UnitType> measure, Phase phase) {
        this.fractionWorkerFactory = fractionWorkerFactory;
        this.denominatorFactory = denominatorFactory;
        this.fractionFactory = fractionFactory;
        this.gauge = gauge;
        this.measure = measure;
        // A null phase starts the analysis at Phase.zero and leaves keepPhase false, which lets
        // call() switch to the three-half phase.
        this.phase = phase != null ? phase : Phase.zero;
        this.keepPhase = phase != null;
        // Limiting is on unless setLimit(false) is called before call().
        this.limit = true;
    }

    public void setLimit(boolean limit) {
        this.limit = limit;
    }

    @Override
    public Analysis<UnitType> call() {
        // n0 is worked out only when no constructor supplied it. It is stored after the analysis,
        // so a repeated call() reuses the same n0 and does not recompute the logarithm or the
        // phase.
        Denominator n0 = this.n0 == null ? calculateN0ForPhase() : this.n0;
        this.fraction = doAnalysis(n0);
        this.n0 = n0;
        return this;
    }

    private Fraction doAnalysis(Denominator n0) {
        Fraction fraction = fractionFactory.create();
        // logarithm must already hold a value here, either from the constructor or from
        // calculateLogarithm().
        FractionWorker worker = fractionWorkerFactory
                .create(logarithm, n0.getValue(), limit).call();
        double[] nValues = worker.getNValues();
        double[] vValues = worker.getVValues();
        // The resulting fraction is n0 followed by one denominator per worker level. The n and v
        // arrays must hold at least getLevel() entries.
        fraction.add(n0);
        for (int i = 0; i < worker.getLevel(); i++) {
            double n = nValues[i];
            double v = vValues[i];
            fraction.add(denominatorFactory.create(n, v));
        }
        return fraction;
    }

    private Denominator calculateN0ForPhase() {
        Denominator n0 = calculateForCurrentPhase();
        // With an explicit phase, the first n0 is kept. Otherwise a second pass with the
        // three-half phase is tried.
        return keepPhase ? n0 : calculateForThreeHalfPhase(n0);
    }

    private Denominator calculateForCurrentPhase() {
        calculateLogarithm();
        return calculateN0();
    }

    private Denominator calculateForThreeHalfPhase(Denominator n0) {
        // Recomputation replaces this.phase and this.logarithm, so getPhase() and getLogarithm()
        // report the three-half values afterwards.
        if (!canDivThree(n0)) {
            this.phase = Phase.threeHalf;
            calculateLogarithm();
            return calculateN0();
        }
        return n0;
    }

    private boolean canDivThree(Denominator n) {
        // Exact floating-point remainder: 6.0 and 0.0 count as divisible, while 6.000001 does not.
        if (n.getValue() % 3.0 == 0.0) {
            return true;
        } else {
            return false;
        }
    }

    private void calculateLogarithm() {
        this.convertedMeasure = gauge.convert(measure);
        this.logarithm = gauge.calculateLog(convertedMeasure,
                phase.getValue());
    }

    private Denominator calculateN0() {
        // The long cast truncates the rounded value toward zero. The unrounded logarithm goes in
        // as the second argument.
        long r = (long) MathUtils.roundThree(logarithm);
        return denominatorFactory.create(r, logarithm);
    }

    public Fraction getFraction() {
        return fraction;
    }

    public double getLogarithm() {
        return logarithm;
    }

    public Gauge<UnitType> getGauge() {
        return gauge;
    }

    public Measure<UnitType> getMeasure() {
        return measure;
    }

    public boolean isLimit() {
        return limit;
    }

    public Phase getPhase() {
        return phase;
    }

    public boolean isKeepPhase() {
        return keepPhase;
    }
}
