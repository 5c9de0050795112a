/*
 * A measure that other measures are compared against: it carries names per locale and a symbol,
 * converts measures and turns a measure into a logarithm at a phase.
 */
package com.altavik.gsanalysis.core;

import com.altavik.globalpom.measurement.Measure;

import java.util.Locale;
import java.util.Map;

import javax.measure.quantity.Quantity;

/**
 * Measure with localized names to which other measures are compared.
 *
 */
public interface Gauge<UnitType extends Quantity> extends Measure<UnitType> {

    Map<Locale, String> getNames();

    String getLocalized(Locale locale);

    String getSymbol();

    Measure<UnitType> convert(Measure<UnitType> measure);

    double calculateLog(Measure<UnitType> measure, double phase);
}
