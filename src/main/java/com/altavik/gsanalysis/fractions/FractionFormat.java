/*
 * Formats a fraction as a bracketed string such as "[3;6,-3]" and parses that string back into a
 * fraction. formatFraction writes the first denominator value before a semicolon and the rest
 * joined by commas. parse matches the whole remaining input against VALUE_PATTERN and rebuilds
 * each denominator from a truncated integer, using that integer as both value and log value.
 * Parsing relies on the injected fractionFactory and log fields, so only injector-built instances
 * can parse.
 */
package com.altavik.gsanalysis.fractions;

import com.altavik.gsanalysis.core.Fraction;
import com.altavik.gsanalysis.core.FractionFactory;
import com.altavik.gsanalysis.denominators.DenominatorFactory;
import com.google.inject.assistedinject.Assisted;
import com.google.inject.assistedinject.AssistedInject;

import java.text.FieldPosition;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Provider;

import org.apache.commons.lang3.StringUtils;

/**
 * Format fractions.
 *
 */
public class FractionFormat extends Format {

    private static final String CLOSE_BRACES = "]";

    private static final String OPEN_BRACES = "[";

    private static final String D_SEP = ",";

    private static final String D0_SEP = ";";

    /**
     * Requires the entire string to be "[" + text + ";" + text + "]"; group 1 is d0 and group 2
     * holds the comma-separated rest, so "[]" from an empty fraction never matches.
     */
    private final Pattern VALUE_PATTERN = Pattern
            .compile("\\" + OPEN_BRACES + "(.*)" + D0_SEP + "(.*)\\"
                    + CLOSE_BRACES);

    private final NumberFormat numberFormat;

    @Inject
    private FractionFormatLogger log;

    @Inject
    private FractionFactory fractionFactory;

    private DenominatorFactory denominatorFactory;

    public char decimalSeparator;

    public String exponentSeparator;

    @AssistedInject
    FractionFormat(@Assisted DenominatorFactory denominatorFactory) {
        this(denominatorFactory, NumberFormat.getInstance());
        numberFormat.setGroupingUsed(false);
    }

    @AssistedInject
    FractionFormat(@Assisted DenominatorFactory denominatorFactory,
            @Assisted NumberFormat format) {
        this.denominatorFactory = denominatorFactory;
        this.numberFormat = format;
    }

    @AssistedInject
    FractionFormat(Provider<DenominatorFactory> denominatorFactory) {
        this.denominatorFactory = denominatorFactory.get();
        this.numberFormat = NumberFormat.getInstance();
        numberFormat.setGroupingUsed(false);
    }

    @AssistedInject
    FractionFormat(Provider<DenominatorFactory> denominatorFactory,
            @Assisted NumberFormat format) {
        this.denominatorFactory = denominatorFactory.get();
        this.numberFormat = format;
    }

    @Override
    public StringBuffer format(Object obj, StringBuffer buff, FieldPosition pos) {
        // Any other object leaves the buffer unchanged, and the FieldPosition is ignored.
        if (obj instanceof Fraction) {
            buff.append(formatFraction((Fraction) obj));
        }
        return buff;
    }

    public String formatFraction(Fraction obj) {
        StringBuilder b = new StringBuilder();
        b.append(OPEN_BRACES);
        // A one-element fraction gives "[3;]", and an empty fraction gives "[]".
        if (obj.size() > 0) {
            double d = obj.get(0).getValue();
            b.append(numberFormat.format(d)).append(D0_SEP);
        }
        if (obj.size() > 1) {
            // Denominators 1 to size-2 are each followed by a comma and the last has none, so
            // values 3, 6, 9 become "[3;6,9]".
            for (int i = 1; i < obj.size() - 1; i++) {
                double d = obj.get(i).getValue();
                b.append(numberFormat.format(d)).append(D_SEP);
            }
            double d = obj.get(obj.size() - 1).getValue();
            b.append(numberFormat.format(d));
        }
        b.append(CLOSE_BRACES);
        return b.toString();
    }

    @Override
    public Object parseObject(String source, ParsePosition pos) {
        return parse(source, pos);
    }

    public Fraction parse(String source) throws ParseException {
        ParsePosition pos = new ParsePosition(0);
        Fraction result = parse(source, pos);
        // An unchanged index 0 is the failure signal from parse(String, ParsePosition), which
        // returns null rather than throwing.
        if (pos.getIndex() == 0)
            throw log.errorParseValue(source, pos);
        return result;
    }

    public Fraction parse(String source, ParsePosition pos) {
        // Everything from the current index to the end must be one fraction, so on success the
        // index moves to the end of the input.
        source = source.substring(pos.getIndex());
        Fraction fraction;
        try {
            fraction = parseValue(source, pos);
            pos.setErrorIndex(-1);
            pos.setIndex(pos.getIndex() + source.length());
            return fraction;
        } catch (ParseException e) {
            pos.setIndex(0);
            pos.setErrorIndex(0);
            return null;
        }
    }

    private Fraction parseValue(String string, ParsePosition pos)
            throws ParseException {
        Matcher matcher = VALUE_PATTERN.matcher(string);
        if (matcher.matches()) {
            return parseValue(matcher);
        } else {
            throw log.errorParseValue(string, pos);
        }
    }

    private Fraction parseValue(Matcher matcher) throws ParseException {
        Fraction fraction = fractionFactory.create();
        // intValue truncates toward zero, so "2.7" becomes the denominator 2.
        int d0 = numberFormat.parse(matcher.group(1)).intValue();
        fraction.add(denominatorFactory.create(d0, d0));

        // An empty group 2, as in "[3;]", splits to no parts, so the fraction holds d0 only.
        final String[] split = StringUtils.split(matcher.group(2), D_SEP);
        for (String string : split) {
            int d = numberFormat.parse(string).intValue();
            fraction.add(denominatorFactory.create(d, d));
        }
        return fraction;
    }
}
