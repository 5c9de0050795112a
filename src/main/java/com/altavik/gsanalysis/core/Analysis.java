package com.altavik.gsanalysis.core;

import java.util.concurrent.Callable;

import javax.measure.quantity.Quantity;

/**
 * Analysis of a measure against its gauge.
 *
 */
public interface Analysis<UnitType extends Quantity> extends
        Callable<Analysis<UnitType>> {

    @Override
    Analysis<UnitType> call();
}
