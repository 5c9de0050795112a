/*
 * Guice assisted-inject factory that builds a Gauge from a value, a unit, per-locale names, a type
 * and a symbol.
 */
package com.altavik.gsanalysis.core;

import com.altavik.globalpom.measurement.Value;
import com.google.inject.assistedinject.Assisted;

import java.util.Locale;
import java.util.Map;

import javax.measure.unit.Unit;

/**
 * Factory to create a {@link Gauge}.
 *
 */
@SuppressWarnings("rawtypes")
public interface GaugeFactory {

    Gauge create(@Assisted Value value, @Assisted Unit unit,
            @Assisted Map<Locale, String> names, @Assisted("type") String type,
            @Assisted("symbol") String symbol);
}
