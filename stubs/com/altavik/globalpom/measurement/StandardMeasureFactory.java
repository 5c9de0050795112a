/*
 * Stand-in for the maker's globalpom library, which is not to be had:
 * only what gsanalysis calls.
 */
package com.altavik.globalpom.measurement;

import javax.measure.quantity.Quantity;
import javax.measure.unit.Unit;

public class StandardMeasureFactory implements MeasureFactory {

    @Override
    public <T extends Quantity> Measure<T> create(Value value, Unit<T> unit) {
        return create(value, unit, new StandardValueFactory());
    }

    @Override
    public <T extends Quantity> Measure<T> create(Value value, Unit<T> unit,
            ValueFactory valueFactory) {
        return new StandardMeasure<T>(value, unit, valueFactory);
    }
}
