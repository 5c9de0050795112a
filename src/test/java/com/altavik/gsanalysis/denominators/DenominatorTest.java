/*
 * Checks how a denominator made from a value and a log value classifies itself, compares to others
 * and places its left and right bounds. The tests cast to DenominatorImpl to reach classification
 * methods the Denominator interface does not declare.
 */
package com.altavik.gsanalysis.denominators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.altavik.globalpom.measurement.StandardValueFactory;
import com.altavik.globalpom.measurement.Value;
import com.altavik.gsanalysis.core.Denominator;
import com.altavik.gsanalysis.fractions.FractionModule;
import com.altavik.gsanalysis.gauges.GaugesModule;
import com.google.inject.Guice;

import org.junit.Test;

public class DenominatorTest {

    private final DenominatorFactory factory = Guice.createInjector(
            new DenominatorsModule(), new FractionModule(), new GaugesModule())
            .getInstance(DenominatorFactory.class);

    private DenominatorImpl create(double value, double logValue) {
        return (DenominatorImpl) factory.create(value, logValue);
    }

    private Value log(double log) {
        return new StandardValueFactory().create(log, 10, 9, 0.0);
    }

    @Test
    public void denominatorClassifiesItsValue() {
        // Value 6 with log value 6.4 is expected to be a node within tolerance, and log value 7.5
        // falls out of tolerance.
        DenominatorImpl six = create(6, 6.4);
        assertTrue(six.isNode());
        assertFalse(six.isGreen());
        assertFalse(six.isGap());
        assertTrue(six.isInTolerance());
        assertFalse(create(6, 7.5).isInTolerance());
        assertEquals(0.7, six.calculatePosition(6.4), 1e-12);

        assertTrue(create(-3, -3).isGreen());
        assertFalse(create(-3, -3).isNode());
        assertTrue(create(4, 4).isGap());

        // Equality and order follow the value alone: 6 with log value 5 equals six, and 3 sorts
        // before 6.
        Denominator three = factory.create(3, 3);
        assertEquals(six, factory.create(6, 5));
        assertTrue(six.compareTo(three) > 0 && three.compareTo(six) < 0);
    }

    @Test
    public void boundsAreTheGreenBandBelowAndAboveTheValue() {
        // Around 6 the left bound takes 5.0 and 4.6 but not 4.5 or 5.1, so it spans from 1 up to
        // but not including 1.5 below; the right bound takes 7.0 and 7.4 but not 6.9 or 7.5.
        DenominatorImpl six = create(6, 6);
        assertTrue(six.isInLeftBound(log(5.0)));
        assertTrue(six.isInLeftBound(log(4.6)));
        assertFalse(six.isInLeftBound(log(4.5)));
        assertFalse(six.isInLeftBound(log(5.1)));
        assertTrue(six.isInRightBound(log(7.0)));
        assertTrue(six.isInRightBound(log(7.4)));
        assertFalse(six.isInRightBound(log(7.5)));
        assertFalse(six.isInRightBound(log(6.9)));
    }
}
