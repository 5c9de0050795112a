package com.altavik.gsanalysis.core;

import com.google.inject.assistedinject.Assisted;

/**
 * Factory to create a {@link FractionWorker}.
 *
 */
public interface FractionWorkerFactory {

    /**
     * Guice needs the two names to tell apart assisted parameters of the same type, double.
     */
    FractionWorker create(@Assisted("logarithm") double logarithm,
            @Assisted("n0") double n0, boolean limit);
}
