/*
 * Builds and logs parse errors for FractionFormat, with message texts held in the nested enum.
 */
package com.altavik.gsanalysis.fractions;

import com.altavik.globalpom.log.AbstractLogger;

import java.text.ParseException;
import java.text.ParsePosition;

/**
 * Logging messages for {@link FractionFormat}.
 *
 */
class FractionFormatLogger extends AbstractLogger {

    enum __ {

        unparseable("Unparseable fraction"),

        unparseable_message("Unparseable fraction: '{}'.");

        private String name;

        private __(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public FractionFormatLogger() {
        super(FractionFormat.class);
    }

    /**
     * The exception's error offset comes from pos.getErrorIndex(), so pos should carry its error
     * index before this call. The source text fills the message placeholder, and the result of
     * logException is cast back to ParseException.
     */
    ParseException errorParseValue(String source, ParsePosition pos) {
        return (ParseException) logException(
                new ParseException(__.unparseable.toString(),
                        pos.getErrorIndex()),
                __.unparseable_message.toString(), new Object[] { source });
    }

}
