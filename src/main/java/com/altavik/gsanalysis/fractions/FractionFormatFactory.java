package com.altavik.gsanalysis.fractions;

import com.altavik.gsanalysis.denominators.DenominatorFactory;

import java.text.NumberFormat;

/**
 * Factory to create a fraction formater.
 * 
 * @see FractionFormat#formatFraction(com.altavik.gsanalysis.core.Fraction)
 * 
 */
public interface FractionFormatFactory {

    /**
     * Creates a format to format the fraction data to a string.
     *
     * @return the format for the fraction data.
     */
    FractionFormat createFormatOnly();

    /**
     * Creates a format to format the fraction data to a string.
     * 
     * @param numberFormat
     *            the {@link NumberFormat}.
     *
     * @return the format for the fraction data.
     */
    FractionFormat createFormatOnly(NumberFormat numberFormat);

    /**
     * Creates a format to parse the string back to a fraction.
     * 
     * @param denominatorFactory
     *            the {@link DenominatorFactory}.
     * 
     * @return the format that parses the fraction string.
     */
    FractionFormat create(DenominatorFactory denominatorFactory);

    /**
     * Creates a format to parse the string back to a fraction.
     * 
     * @param denominatorFactory
     *            the {@link DenominatorFactory}.
     * 
     * @param numberFormat
     *            the {@link NumberFormat}.
     * 
     * @return the format that parses the fraction string.
     */
    FractionFormat create(DenominatorFactory denominatorFactory,
            NumberFormat numberFormat);
}
