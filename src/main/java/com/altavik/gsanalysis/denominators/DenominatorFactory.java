package com.altavik.gsanalysis.denominators;

import com.altavik.gsanalysis.core.Denominator;
import com.google.inject.assistedinject.Assisted;

/**
 * Factory to create {@link Denominator}.
 * 
 * @see DenominatorImpl
 *
 */
public interface DenominatorFactory {

    Denominator create(@Assisted("value") double value,
            @Assisted("logValue") double logValue);
}
