/*
 * Checks fractions built from denominators: the logarithm a chain gives, its green bands around
 * n0, when another denominator may be added, and trimming, intersecting and the boundary chains
 * that tend to the next integer. The helper fraction(max, ...) makes a fraction with that maximum
 * and adds denominators whose value and log value are equal.
 */
package com.altavik.gsanalysis.fractions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.altavik.globalpom.measurement.StandardValueFactory;
import com.altavik.gsanalysis.core.Denominator;
import com.altavik.gsanalysis.core.Fraction;
import com.altavik.gsanalysis.core.FractionBoundary;
import com.altavik.gsanalysis.core.FractionFactory;
import com.altavik.gsanalysis.denominators.DenominatorFactory;
import com.altavik.gsanalysis.denominators.DenominatorsModule;
import com.altavik.gsanalysis.gauges.GaugesModule;
import com.google.inject.Guice;
import com.google.inject.Injector;

import org.junit.Test;

public class FractionTest {

    private final Injector injector = Guice.createInjector(
            new DenominatorsModule(), new FractionModule(), new GaugesModule());

    private final FractionFactory fractions = injector
            .getInstance(FractionFactory.class);

    private final DenominatorFactory denominators = injector
            .getInstance(DenominatorFactory.class);

    private Fraction fraction(int max, double... values) {
        Fraction fraction = fractions.create(max);
        for (double v : values) {
            fraction.add(denominators.create(v, v));
        }
        return fraction;
    }

    private Denominator d(double value) {
        return denominators.create(value, value);
    }

    @Test
    public void fractionsAreCreatedAndCalculated() {
        Fraction fraction = fraction(10, 3, 6, -3);
        assertEquals(10, fractions.create().getMax());
        // The expected values match partial numerators of 2 plus the phase: 3 + 2/(6 + 2/(-3)) =
        // 3.375, and 3.375 + 1.5 = 4.875; with z = 3 the numerators are 3, so 3 + 3/(6 + 3/(-3)) =
        // 3 + 3/5 = 3.6.
        assertEquals(3.375, fraction.calculateLogarithm(0.0), 1e-12);
        assertEquals(4.875, fraction.calculateLogarithm(1.5), 1e-12);
        assertEquals(3.6, fraction.calculateLogarithm(3.0, 0.0), 1e-12);
        // A lambda serves as the FractionOctave; its tail {6, -3} after n0 = 3 gives a fraction
        // equal to [3;6,-3].
        assertEquals(fraction, fractions.create(() -> new double[] { 6, -3 },
                d(3)));

        // The left green band from 3 with maximum 5 is expected to be [3;-4] and keep maximum 5;
        // the right band below is [3;4].
        Fraction band = injector.getInstance(FractionGreenBandFactory.class)
                .create(FractionBoundary.left, d(3), 5);
        assertEquals(fraction(5, 3, -4), band);
        assertEquals(5, band.getMax());

        StandardValueFactory values = new StandardValueFactory();
        // Both checks follow n0 = 3: 1.8 lies 1.2 below and 4.2 lies 1.2 above, inside the 1 to
        // 1.5 bands, while 3.375 is less than 1 from 3.
        assertTrue(fraction.isInGreenBand(values.create(1.8, 10, 9, 0.0)));
        assertTrue(fraction.isInGreenBand(values.create(4.2, 10, 9, 0.0)));
        assertFalse(fraction.isInGreenBand(values.create(3.375, 10, 9, 0.0)));
    }

    @Test
    public void canAddOnlyAfterNodesWithinTheMaximum() {
        // canAdd is true on an empty fraction and after 3 or 6, false after 4 or 0, and false once
        // the size reaches the maximum, as [3;6] does with max 2.
        assertTrue(fraction(10).canAdd());
        assertTrue(fraction(10, 3).canAdd());
        assertFalse(fraction(10, 4).canAdd());
        assertTrue(fraction(10, 3, 6).canAdd());
        assertFalse(fraction(10, 3, 0).canAdd());
        assertFalse(fraction(10, 3, 4).canAdd());
        assertFalse(fraction(2, 3, 6).canAdd());
    }

    /**
     * A maximum of 0 throws IllegalArgumentException, so the maximum must be positive.
     */
    @Test(expected = IllegalArgumentException.class)
    public void createRefusesANonPositiveMaximum() {
        fractions.create(0);
    }

    @Test
    public void trimAndIntersectionKeepTheLeadingDenominators() {
        Fraction fraction = fraction(10, 3, 6, -3, 9);
        // trim(2) keeps the first two denominators and the maximum 10.
        Fraction trimmed = fraction.trim(2, fractions);
        assertEquals(fraction(10, 3, 6), trimmed);
        assertEquals(10, trimmed.getMax());

        // The results keep the shared leading 3 and 6 and then this fraction's -3 where the other
        // has 3; the band shares all of [3;4] and keeps its maximum 5.
        assertEquals(fraction(10, 3, 6, -3),
                fraction.intersection(fraction(10, 3, 6, 3), fractions));
        Fraction band = injector.getInstance(FractionGreenBandFactory.class)
                .create(FractionBoundary.right, d(3), 5);
        assertEquals(fraction(5, 3, 4),
                band.intersection(fraction(10, 3, 4, 6), fractions));
    }

    @Test
    public void boundaryChainTendsToTheNextInteger() {
        // Both boundary chains from 6 fill all 10 places; the right one starts 6,3,-3,3 and gives
        // 7 within 1e-3, the left one 5.
        Fraction right = fractions.create(FractionBoundary.right, 10, d(6));
        Fraction left = fractions.create(FractionBoundary.left, 10, d(6));
        assertEquals(fraction(10, 6, 3, -3, 3), right.trim(4, fractions));
        assertEquals(10, right.size());
        assertEquals(7.0, right.calculateLogarithm(0.0), 1e-3);
        assertEquals(5.0, left.calculateLogarithm(0.0), 1e-3);
    }
}
