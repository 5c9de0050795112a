/*
 * Stand-in for the maker's globalpom library, which is not to be had:
 * only what gsanalysis calls.
 */
package com.altavik.globalpom.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.helpers.MessageFormatter;

public abstract class AbstractLogger {

    private final Logger logger;

    protected AbstractLogger(Class<?> context) {
        this.logger = LoggerFactory.getLogger(context);
    }

    /**
     * Logs the message with its '{}' arguments.
     *
     * @return the exception.
     */
    protected Throwable logException(Throwable ex, String message,
            Object[] args) {
        logger.error(MessageFormatter.arrayFormat(message, args).getMessage(),
                ex);
        return ex;
    }
}
