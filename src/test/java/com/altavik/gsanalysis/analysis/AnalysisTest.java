/*
 * Runs AbstractAnalysis end to end against a one-metre gauge and checks the phase, logarithm and
 * fraction it produces. Each test makes a measure of exp(log) metres so the expected logarithm is
 * known, calls call(), then compares the formatted fraction and the logarithm the fraction
 * computes back. The cases cover a null phase, a given 1.5 phase, a given first denominator with
 * its logarithm, and an analysis with the limit turned off.
 */
package com.altavik.gsanalysis.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.altavik.globalpom.measurement.Measure;
import com.altavik.globalpom.measurement.StandardMeasureFactory;
import com.altavik.globalpom.measurement.StandardValueFactory;
import com.altavik.gsanalysis.core.Denominator;
import com.altavik.gsanalysis.core.FractionFactory;
import com.altavik.gsanalysis.core.FractionWorkerFactory;
import com.altavik.gsanalysis.core.Gauge;
import com.altavik.gsanalysis.core.Phase;
import com.altavik.gsanalysis.denominators.DenominatorFactory;
import com.altavik.gsanalysis.denominators.DenominatorsModule;
import com.altavik.gsanalysis.fractions.FractionFormat;
import com.altavik.gsanalysis.fractions.FractionFormatFactory;
import com.altavik.gsanalysis.fractions.FractionModule;
import com.altavik.gsanalysis.gauges.GaugesModule;
import com.altavik.gsanalysis.gauges.StandardGaugeFactory;
import com.google.inject.Guice;
import com.google.inject.Injector;

import java.util.Locale;
import java.util.Map;

import javax.measure.quantity.Length;
import javax.measure.unit.SI;

import org.junit.Test;

public class AnalysisTest {

    private final Injector injector = Guice.createInjector(
            new DenominatorsModule(), new FractionModule(), new GaugesModule());

    private final DenominatorFactory denominators = injector
            .getInstance(DenominatorFactory.class);

    private final FractionFormat format = injector
            .getInstance(FractionFormatFactory.class).createFormatOnly();

    private final StandardValueFactory values = new StandardValueFactory();

    /**
     * The one-metre gauge every analysis here compares against, at 10 significant figures, 9
     * decimals and no uncertainty.
     */
    @SuppressWarnings("unchecked")
    private final Gauge<Length> gauge = injector
            .getInstance(StandardGaugeFactory.class).create(
                    values.create(1.0, 10, 9, 0.0), SI.METRE,
                    Map.of(Locale.ENGLISH, "metre"), "length", "m");

    /**
     * Measure whose natural log against the one-metre gauge is log; for 3.375 the value is
     * exp(3.375), about 29.22 m.
     */
    private Measure<Length> measure(double log) {
        return new StandardMeasureFactory().create(
                values.create(Math.exp(log), 10, 9, 0.0), SI.METRE);
    }

    /**
     * The empty anonymous body makes the abstract class instantiable; a null phase leaves the
     * phase to call().
     */
    private AbstractAnalysis<Length> analysis(double log, Phase phase) {
        return new AbstractAnalysis<Length>(denominators,
                injector.getInstance(FractionFactory.class),
                injector.getInstance(FractionWorkerFactory.class), gauge,
                measure(log), phase) {
        };
    }

    /**
     * For log 3.375 and no phase the test expects Phase.zero and [3;6,-3], which computes back to
     * 3.375 at phase 0.0: 3 + 2/(6 + 2/(-3)) = 3 + 2/5.333 = 3.375.
     */
    @Test
    public void analysisWritesTheLogarithmAsFraction() {
        AbstractAnalysis<Length> analysis = analysis(3.375, null);
        analysis.call();

        assertEquals(3.375, analysis.getLogarithm(), 1e-9);
        assertEquals(Phase.zero, analysis.getPhase());
        assertEquals("[3;6,-3]", format.format(analysis.getFraction()));
        assertEquals(analysis.getLogarithm(), analysis.getFraction()
                .calculateLogarithm(0.0), 1e-9);
    }

    /**
     * At log 4.875 with Phase.threeHalf the phase is kept and the stored logarithm is 4.875 - 1.5
     * = 3.375, so the fraction is again [3;6,-3]; calculateLogarithm(1.5) adds the phase back to
     * 4.875.
     */
    @Test
    public void analysisKeepsAGivenPhase() {
        AbstractAnalysis<Length> analysis = analysis(4.875, Phase.threeHalf);
        analysis.call();

        assertEquals(Phase.threeHalf, analysis.getPhase());
        assertEquals(3.375, analysis.getLogarithm(), 1e-9);
        assertEquals("[3;6,-3]", format.format(analysis.getFraction()));
        assertEquals(4.875, analysis.getFraction().calculateLogarithm(1.5),
                1e-9);
    }

    /**
     * The analysis builds on the given n0 of -3 and logarithm -2.625 rather than the measure's
     * 3.375; the tail 6,-3 again adds 0.375, since -3 + 0.375 = -2.625.
     */
    @Test
    public void analysisUsesAGivenN0AndLogarithm() {
        Denominator n0 = denominators.create(-3, -2.625);
        AbstractAnalysis<Length> analysis = new AbstractAnalysis<Length>(
                denominators, injector.getInstance(FractionFactory.class),
                injector.getInstance(FractionWorkerFactory.class), gauge,
                measure(3.375), n0, -2.625, null) {
        };
        analysis.call();

        assertEquals("[-3;6,-3]", format.format(analysis.getFraction()));
    }

    /**
     * setLimit(false) has to come before call(); the chain then keeps the leading 3;6,-3 and grows
     * to 10 denominators, n0 plus nine levels.
     */
    @Test
    public void analysisWithoutLimitGoesOnToNineLevels() {
        AbstractAnalysis<Length> analysis = analysis(3.375, null);
        analysis.setLimit(false);
        analysis.call();

        assertTrue(format.format(analysis.getFraction()).startsWith(
                "[3;6,-3,"));
        assertEquals(10, analysis.getFraction().size());
    }
}
