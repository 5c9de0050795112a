/*
 * Stand-in for the maker's globalpom library, which is not to be had:
 * only what gsanalysis calls.
 */
package com.altavik.globalpom.measurement;

import javax.measure.quantity.Quantity;
import javax.measure.unit.Unit;

public interface MeasureFactory {

    <T extends Quantity> Measure<T> create(Value value, Unit<T> unit);

    <T extends Quantity> Measure<T> create(Value value, Unit<T> unit,
            ValueFactory valueFactory);
}
