/*
 * Guice module that sets up gauge creation: Gauge is built as StandardGauge through an
 * assisted-injection factory, and the Gauges service is bound to GaugesImpl.
 */
package com.altavik.gsanalysis.gauges;

import com.altavik.gsanalysis.core.Gauge;
import com.altavik.gsanalysis.core.Gauges;
import com.google.inject.AbstractModule;
import com.google.inject.assistedinject.FactoryModuleBuilder;

/**
 * Provides gauge and gauges factories for injection.
 * 
 * 
 */
public class GaugesModule extends AbstractModule {

    @Override
    protected void configure() {
        // StandardGaugeFactory returns StandardGauge instances, and the injector fills the
        // non-assisted constructor arguments.
        install(new FactoryModuleBuilder()
                .implement(Gauge.class, StandardGauge.class).build(
                        StandardGaugeFactory.class));
        bind(Gauges.class).to(GaugesImpl.class);
    }

}
