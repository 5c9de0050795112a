/*
 * Concrete gauge built only through the assisted-injection factory. Both constructors pass the
 * value, unit, localized names, type, symbol and the three factories unchanged to AbstractGauge.
 * They differ only in whether the factories are injected or passed in by the caller.
 */
package com.altavik.gsanalysis.gauges;

import com.altavik.globalpom.measurement.MeasureFactory;
import com.altavik.globalpom.measurement.StandardMeasureFactory;
import com.altavik.globalpom.measurement.StandardValueFactory;
import com.altavik.globalpom.measurement.Value;
import com.altavik.globalpom.measurement.ValueFactory;
import com.altavik.gsanalysis.core.GaugeFactory;
import com.google.inject.assistedinject.Assisted;
import com.google.inject.assistedinject.AssistedInject;

import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;
import javax.measure.quantity.Quantity;
import javax.measure.unit.Unit;

/**
 * Default implementation of a {@link Gauge}.
 * 
 * 
 */
public class StandardGauge<UnitType extends Quantity> extends
        AbstractGauge<UnitType> {

    /**
     * Used by factory methods that pass only the gauge data; the injector supplies the standard
     * value, measure and gauge factories, and the type argument may be null.
     */
    @AssistedInject
    StandardGauge(StandardValueFactory valueFactory,
            StandardMeasureFactory measureFactory,
            StandardGaugeFactory gaugeFactory, @Assisted Value value,
            @Assisted @SuppressWarnings("rawtypes") Unit unit,
            @Assisted Map<Locale, String> names, @Nullable @Assisted("type") String type,
            @Assisted("symbol") String symbol) {
        super(value, unit, names, type, symbol, valueFactory, measureFactory,
                gaugeFactory);
    }

    @AssistedInject
    StandardGauge(@Assisted Value value,
            @Assisted @SuppressWarnings("rawtypes") Unit unit,
            @Assisted Map<Locale, String> names, @Assisted("type") String type,
            @Nullable @Assisted("symbol") String symbol,
            @SuppressWarnings("rawtypes") @Assisted ValueFactory valueFactory,
            @Assisted MeasureFactory measureFactory,
            @Assisted GaugeFactory gaugeFactory) {
        super(value, unit, names, type, symbol, valueFactory, measureFactory,
                gaugeFactory);
    }
}
