/*
 * Registers an assisted-inject factory, so DenominatorFactory hands out DenominatorImpl instances
 * typed only as Denominator, keeping the package-private class hidden.
 */
package com.altavik.gsanalysis.denominators;

import com.altavik.gsanalysis.core.Denominator;
import com.google.inject.AbstractModule;
import com.google.inject.assistedinject.FactoryModuleBuilder;

/**
 * Creates component to calculate the {@link Denominator} data.
 *
 */
public class DenominatorsModule extends AbstractModule {

    @Override
    protected void configure() {
        install(new FactoryModuleBuilder()
                .implement(Denominator.class, DenominatorImpl.class)
                .build(DenominatorFactory.class));
    }
}
