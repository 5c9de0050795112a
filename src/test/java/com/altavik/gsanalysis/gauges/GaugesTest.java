/*
 * Checks the gauge registry and gauges made by StandardGaugeFactory. The gauge helper names each
 * gauge in German and English after its symbol. The tests look gauges up by name in a locale and
 * by symbol, turn measures into logarithms and back for lengths, angles and Celsius, and check
 * that arithmetic on a gauge gives a gauge with the same names, type and symbol.
 */
package com.altavik.gsanalysis.gauges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.altavik.globalpom.measurement.Measure;
import com.altavik.globalpom.measurement.StandardMeasureFactory;
import com.altavik.globalpom.measurement.StandardValueFactory;
import com.altavik.gsanalysis.core.Gauge;
import com.altavik.gsanalysis.core.Gauges;
import com.altavik.gsanalysis.denominators.DenominatorsModule;
import com.altavik.gsanalysis.fractions.FractionModule;
import com.google.inject.Guice;
import com.google.inject.Injector;

import java.util.Locale;
import java.util.Map;

import javax.measure.unit.NonSI;
import javax.measure.unit.SI;
import javax.measure.unit.Unit;

import org.junit.Test;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class GaugesTest {

    private final Injector injector = Guice.createInjector(
            new DenominatorsModule(), new FractionModule(), new GaugesModule());

    private final StandardGaugeFactory factory = injector
            .getInstance(StandardGaugeFactory.class);

    private final StandardValueFactory values = new StandardValueFactory();

    private Gauge gauge(double value, Unit unit, String symbol) {
        return factory.create(values.create(value, 10, 9, 0.0), unit,
                Map.of(Locale.GERMAN, "Länge " + symbol, Locale.ENGLISH,
                        "length " + symbol), "length", symbol);
    }

    private Measure measure(double value, Unit unit) {
        return new StandardMeasureFactory()
                .create(values.create(value, 10, 9, 0.0), unit);
    }

    @Test
    public void gaugesFindsByNameLanguageAndSymbol() {
        Gauges gauges = injector.getInstance(Gauges.class);
        Gauge metre = gauge(1.0, SI.METRE, "m");
        gauges.addGauge(metre);
        gauges.addGauge(gauge(0.01, SI.METRE, "cm"));

        assertEquals(2, gauges.getSize());
        // "Länge m" under Locale.GERMANY finds the gauge named only for Locale.GERMAN, and a name
        // no gauge has gives null.
        assertSame(metre, gauges.findGauge("Länge m", Locale.GERMANY));
        assertSame(metre, gauges.findGaugeBySymbol("m"));
        assertTrue(gauges.gaugesNames(Locale.GERMANY).contains("Länge cm"));
        assertNull(gauges.findGauge("Länge km", Locale.GERMANY));

        // A name given for Locale.GERMANY appears among the GERMANY names but not among those of
        // plain GERMAN.
        gauges.addGauge(factory.create(values.create(1.0, 10, 9, 0.0),
                SI.METRE, Map.of(Locale.GERMANY, "Meter"), "length", "m"));
        assertTrue(gauges.gaugesNames(Locale.GERMANY).contains("Meter"));
        assertFalse(gauges.gaugesNames(Locale.GERMAN).contains("Meter"));
    }

    @Test
    public void gaugeCalculatesLogAndMeasureBack() {
        // With a 2 m gauge and a measure of 2·e^1.5 m, ln(measure/gauge) = 1.5 and the phase 0.5
        // is subtracted, giving 1.0; calculateMeasure(1.5) returns 2·e^1.5 m, so it inverts the
        // log with no phase.
        AbstractGauge gauge = (AbstractGauge) gauge(2.0, SI.METRE, "m");
        Measure measure = measure(2.0 * Math.exp(1.5), SI.METRE);

        double log = gauge.calculateLog(gauge.convert(measure), 0.5);
        assertEquals(1.0, log, 1e-9);
        assertEquals(measure.getValue(), gauge.calculateMeasure(1.5)
                .getValue(), 1e-9);
    }

    @Test
    public void gaugeOfAnglesTakesThePlainRatio() {
        // Angle gauges use the plain ratio: 90° against 30° gives 3.0, and calculateMeasure(3.0)
        // multiplies back to 90°.
        AbstractGauge gauge = (AbstractGauge) gauge(30.0, NonSI.DEGREE_ANGLE,
                "°");
        assertEquals(3.0, gauge.calculateLog(measure(90.0,
                NonSI.DEGREE_ANGLE), 0.0), 1e-9);
        assertEquals(90.0, gauge.calculateMeasure(3.0).getValue(), 1e-9);
    }

    @Test
    public void gaugeOfCelsiusConvertsTheMeasureBeforeTheLog() {
        // Celsius goes through convert before the log; the test checks only that calculateMeasure
        // restores 300 °C within 1e-6, not any particular log value.
        AbstractGauge gauge = (AbstractGauge) gauge(1.0, SI.CELSIUS, "°C");
        Measure measure = measure(300.0, SI.CELSIUS);

        double log = gauge.calculateLog(gauge.convert(measure), 0.0);
        assertEquals(300.0, gauge.calculateMeasure(log).getValue(), 1e-6);
    }

    @Test
    public void gaugeArithmeticGivesAGaugeWithTheSameNames() {
        // Each result of add, sub, mul, div and square is expected to be a gauge again with the
        // same names, type "length" and symbol "m"; mul(3.0) on 2 m gives 6.
        Gauge gauge = gauge(2.0, SI.METRE, "m");
        for (Object result : new Object[] { gauge.add(1.0), gauge.sub(1.0),
                gauge.mul(3.0), gauge.div(gauge), gauge.square() }) {
            AbstractGauge g = (AbstractGauge) result;
            assertEquals(gauge.getNames(), g.getNames());
            assertEquals("length", g.getType());
            assertEquals("m", g.getSymbol());
        }
        assertEquals(6.0, gauge.mul(3.0).getValue(), 1e-9);
    }
}
