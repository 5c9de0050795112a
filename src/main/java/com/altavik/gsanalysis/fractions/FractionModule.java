/*
 * Registers four assisted-inject factories. Fraction maps to FractionImpl in FractionFactory and
 * to FractionGreenBand in FractionGreenBandFactory, so the factory used decides the
 * implementation.
 */
package com.altavik.gsanalysis.fractions;

import com.altavik.gsanalysis.core.Fraction;
import com.altavik.gsanalysis.core.FractionFactory;
import com.altavik.gsanalysis.core.FractionWorker;
import com.altavik.gsanalysis.core.FractionWorkerFactory;
import com.google.inject.AbstractModule;
import com.google.inject.assistedinject.FactoryModuleBuilder;

/**
 * Creates component to calculate the {@link Fraction} data.
 *
 */
public class FractionModule extends AbstractModule {

    @Override
    protected void configure() {
        install(new FactoryModuleBuilder()
                .implement(Fraction.class, FractionImpl.class)
                .build(FractionFactory.class));
        // FractionFormat serves as its own implementation, so this factory builds the concrete
        // class directly.
        install(new FactoryModuleBuilder()
                .implement(FractionFormat.class, FractionFormat.class)
                .build(FractionFormatFactory.class));
        // FractionGreenBand injects FractionFactory and DenominatorFactory, and the latter is
        // bound by DenominatorsModule, so that module must be in the same injector.
        install(new FactoryModuleBuilder()
                .implement(Fraction.class, FractionGreenBand.class)
                .build(FractionGreenBandFactory.class));
        install(new FactoryModuleBuilder()
                .implement(FractionWorker.class, FractionWorkerImpl.class)
                .build(FractionWorkerFactory.class));
    }
}
