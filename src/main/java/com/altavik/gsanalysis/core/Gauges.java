/*
 * Collection of gauges of any quantity, with a count, lookup by name in a locale or by symbol, and
 * the set of names for one locale.
 */
package com.altavik.gsanalysis.core;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.measure.quantity.Quantity;

/**
 * Holds gauges.
 *
 */
public interface Gauges {

    int getSize();

    void addGauge(Gauge<?> gauge);

    <UnitType extends Quantity> Gauge<UnitType> findGauge(String name,
            Locale locale);

    <UnitType extends Quantity> Gauge<UnitType> findGaugeBySymbol(String symbol);

    List<Gauge<?>> getGauges();

    Set<String> gaugesNames(Locale locale);
}
