package com.altavik.gsanalysis.core;

import java.util.concurrent.Callable;

/**
 * Calculates the denominators of the fraction of a logarithm.
 *
 */
public interface FractionWorker extends Callable<FractionWorker> {

    @Override
    FractionWorker call();

    double[] getNValues();

    double[] getVValues();

    int getLevel();
}
