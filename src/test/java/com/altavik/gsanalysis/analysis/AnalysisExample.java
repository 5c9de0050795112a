/*
 * Command-line example that puts the denominator, fraction and gauge modules into one Guice
 * injector, builds a one-metre gauge and a length measure from the first argument, runs an
 * analysis and prints its logarithm, phase and formatted fraction. The analysis is an anonymous
 * AbstractAnalysis with an empty body and a null phase, which leaves the phase to call(). One
 * numeric argument is needed: without it args[0] throws ArrayIndexOutOfBoundsException, and text
 * that is not a number makes parseDouble throw NumberFormatException.
 */
package com.altavik.gsanalysis.analysis;

import com.altavik.globalpom.measurement.Measure;
import com.altavik.globalpom.measurement.StandardMeasureFactory;
import com.altavik.globalpom.measurement.StandardValueFactory;
import com.altavik.gsanalysis.core.FractionFactory;
import com.altavik.gsanalysis.core.FractionWorkerFactory;
import com.altavik.gsanalysis.core.Gauge;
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

/**
 * The README's example: analyses a length in metres, the first argument,
 * against the gauge of one metre.
 *
 */
public class AnalysisExample {

    public static void main(String[] args) {
        Injector injector = Guice.createInjector(new DenominatorsModule(),
                new FractionModule(), new GaugesModule());
        StandardValueFactory values = new StandardValueFactory();
        // Gauge of exactly 1.0 metre at 10 significant figures, 9 decimals and zero uncertainty;
        // the measure below uses the same precision.
        @SuppressWarnings("unchecked")
        Gauge<Length> gauge = injector.getInstance(StandardGaugeFactory.class)
                .create(values.create(1.0, 10, 9, 0.0), SI.METRE,
                        Map.of(Locale.ENGLISH, "metre"), "length", "m");
        Measure<Length> measure = new StandardMeasureFactory().create(
                values.create(Double.parseDouble(args[0]), 10, 9, 0.0),
                SI.METRE);

        AbstractAnalysis<Length> analysis = new AbstractAnalysis<Length>(
                injector.getInstance(DenominatorFactory.class),
                injector.getInstance(FractionFactory.class),
                injector.getInstance(FractionWorkerFactory.class), gauge,
                measure, null) {
        };
        // The getters below read what call() computes, so it has to run first.
        analysis.call();

        // The tests show this format writing a fraction as [n0;n1,...], for example [3;6,-3].
        FractionFormat format = injector
                .getInstance(FractionFormatFactory.class).createFormatOnly();
        System.out.println("logarithm: " + analysis.getLogarithm());
        System.out.println("phase: " + analysis.getPhase());
        System.out.println("fraction: " + format.format(analysis.getFraction()));
    }
}
