/*
 * Checks that FractionFormat writes a fraction as [n0;n1,...] and parses that text back into an
 * equal fraction, both for a format made with a denominator factory and for the format-only one.
 * Parsing from a ParsePosition starts at its index and moves it past the brackets; text without
 * brackets throws ParseException.
 */
package com.altavik.gsanalysis.fractions;

import static org.junit.Assert.assertEquals;

import com.altavik.gsanalysis.core.Fraction;
import com.altavik.gsanalysis.core.FractionFactory;
import com.altavik.gsanalysis.denominators.DenominatorFactory;
import com.altavik.gsanalysis.denominators.DenominatorsModule;
import com.altavik.gsanalysis.gauges.GaugesModule;
import com.google.inject.Guice;
import com.google.inject.Injector;

import java.text.ParseException;
import java.text.ParsePosition;

import org.junit.Test;

public class FractionFormatTest {

    private final Injector injector = Guice.createInjector(
            new DenominatorsModule(), new FractionModule(), new GaugesModule());

    private final DenominatorFactory denominators = injector
            .getInstance(DenominatorFactory.class);

    private final FractionFormatFactory formats = injector
            .getInstance(FractionFormatFactory.class);

    @Test
    public void formatFormatsAndParsesBack() throws ParseException {
        Fraction fraction = injector.getInstance(FractionFactory.class)
                .create();
        for (double d : new double[] { 3, 6, -3, 56310 }) {
            fraction.add(denominators.create(d, d));
        }
        FractionFormat format = formats.create(denominators);

        assertEquals("[3;6,-3,56310]", format.format(fraction));
        assertEquals(fraction, format.parse("[3;6,-3,56310]"));
        assertEquals("[3;6,-3,56310]",
                formats.createFormatOnly().format(fraction));
        assertEquals(fraction,
                formats.createFormatOnly().parse("[3;6,-3,56310]"));
        // Index 2 skips "x ", and the 14 characters of [3;6,-3,56310] end at 16, where the
        // position is expected to stop.
        ParsePosition pos = new ParsePosition(2);
        assertEquals(fraction, format.parseObject("x [3;6,-3,56310]", pos));
        assertEquals(16, pos.getIndex());
    }

    @Test(expected = ParseException.class)
    public void formatRefusesAnUnparseableString() throws ParseException {
        formats.create(denominators).parse("3;6,-3");
    }
}
