package com.altavik.gsanalysis.gauges;

import com.altavik.gsanalysis.core.GaugeFactory;

/**
 * Creates a gauge.
 * 
 * 
 */
public interface StandardGaugeFactory extends GaugeFactory {
}
