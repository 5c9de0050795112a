/*
 * Holds an ordered chain of denominators, with d0 first, and evaluates it as a continued fraction.
 * The constructors either start empty or seed the chain from d0 plus values derived from a
 * boundary or an octave. canAdd reports whether another denominator may follow under the
 * divisible-by-three rules, but add never checks it. trim and intersection build new fractions
 * through a FractionFactory that is passed in as an Object, reusing the same denominator
 * instances.
 */
package com.altavik.gsanalysis.fractions;

import com.altavik.globalpom.measurement.Value;
import com.altavik.gsanalysis.core.Denominator;
import com.altavik.gsanalysis.core.Fraction;
import com.altavik.gsanalysis.core.FractionBoundary;
import com.altavik.gsanalysis.core.FractionFactory;
import com.altavik.gsanalysis.core.FractionOctave;
import com.altavik.gsanalysis.denominators.DenominatorFactory;
import com.google.inject.assistedinject.Assisted;
import com.google.inject.assistedinject.AssistedInject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Denominator chains.
 *
 */
class FractionImpl implements Fraction, Serializable {

    /**
     * getDenominators returns this same list, so changes made through it change the fraction.
     */
    private final List<Denominator> denominators;

    /**
     * The cap is read by canAdd, trim, intersection and the fill loops; add itself ignores it.
     */
    private final int max;

    /**
     * Creates a fraction with maximum of 10 elements.
     */
    @AssistedInject
    FractionImpl() {
        this(10);
    }

    /**
     * Creates a fraction with specified maximum number of denominator elements.
     * 
     * @param log
     *            the {@link FractionImplLogger}.
     * 
     * @param max
     *            the maximum number of denominator elements.
     */
    @AssistedInject
    FractionImpl(FractionImplLogger log, @Assisted int max) {
        // The value used as the cap is whatever log.checkMax returns for max.
        this(log.checkMax(max));
    }

    /**
     * Creates a fraction with specified left and right bounds and a denominator
     * d0.
     * 
     * @param denominatorFactory
     *            the {@link DenominatorFactory}.
     * 
     * @param boundary
     *            the {@link FractionBoundary} for left and right bounds of the
     *            fraction.
     * 
     * @param max
     *            the maximum number of denominator elements.
     * 
     * @param d0
     *            the denominator d0 to specifiy the height of the fraction.
     */
    @AssistedInject
    FractionImpl(DenominatorFactory denominatorFactory,
            @Assisted FractionBoundary boundary, @Assisted int max,
            @Assisted Denominator d0) {
        this(max);
        fillBounds(denominatorFactory, boundary, d0);
    }

    /**
     * Creates a fraction with the specified fraction octave.
     * 
     * @param denominatorFactory
     *            the {@link DenominatorFactory}.
     *
     * @param octave
     *            the {@link FractionOctave}.
     *
     * @param d0
     *            the {@link Denominator} that specifies the length of the
     *            octave.
     */
    @AssistedInject
    FractionImpl(DenominatorFactory denominatorFactory,
            @Assisted FractionOctave octave, @Assisted Denominator d0) {
        // The cap equals the octave's array length, but d0 plus every array entry is added, so
        // size ends at max + 1 and canAdd then returns false.
        this(octave.getDenomenators().length);
        fillBounds(denominatorFactory, octave, d0);
    }

    private void fillBounds(DenominatorFactory denominatorFactory,
            FractionBoundary boundary, Denominator d0) {
        add(d0);
        double boundaryValue = boundary.getValue();
        for (int i = 1; i < getMax(); i++) {
            // The values alternate in sign starting positive. With boundary 1 and max 4 the chain
            // is d0, 3, -3, 3, so size reaches exactly max.
            double v = -3 * Math.pow(-1.0d, i) * boundaryValue;
            add(denominatorFactory.create(v, v));
        }
    }

    private void fillBounds(DenominatorFactory denominatorFactory,
            FractionOctave octave, Denominator d0) {
        add(d0);
        double[] deno = octave.getDenomenators();
        for (int i = 0; i < getMax(); i++) {
            add(denominatorFactory.create(deno[i], deno[i]));
        }
    }

    private FractionImpl(int max) {
        // The cap also sets the initial capacity, so a negative max makes ArrayList throw
        // IllegalArgumentException.
        this.denominators = new ArrayList<Denominator>(max);
        this.max = max;
    }

    @Override
    public Fraction trim(int size, Object factory) {
        FractionFactory ffactory = (FractionFactory) factory;
        Fraction f = ffactory.create(getMax());
        // A size larger than size() throws IndexOutOfBoundsException, and a factory that is not a
        // FractionFactory throws ClassCastException.
        for (int i = 0; i < size; i++) {
            f.add(get(i));
        }
        return f;
    }

    public Fraction intersection(Fraction rhs, Object factory) {
        FractionFactory ffactory = (FractionFactory) factory;
        Fraction result = ffactory.create(getMax());
        int i = 0;
        // Copies the common leading run. For [3;6,9] and [3;6,12] the loop stops at index 2, and
        // the check below adds this fraction's 9, giving [3;6,9].
        for (i = 0; i < size() && i < rhs.size(); i++) {
            if (get(i).equals(rhs.get(i))) {
                result.add(get(i));
            } else {
                break;
            }
        }
        // This also fires when rhs is a shorter prefix: [3;6,9] against [3;6] gives [3;6,9]. When
        // this fraction is the shorter one, nothing is added.
        if (i < size()) {
            result.add(get(i));
        }
        return result;
    }

    @Override
    public boolean canAdd() {
        final int size = size();
        if (size <= 0) {
            return true;
        }
        if (size >= max) {
            return false;
        }
        Denominator n = getLast();
        // A zero value counts as divisible. A single d0 of 3 or 0 allows adding, and 4 does not.
        // Once there are two or more entries, a last value of 0 blocks further adds.
        boolean divisible = (n.getValue() % 3) == 0;
        if (size == 1) {
            return divisible;
        } else if (size > 1) {
            if (divisible && n.getValue() != 0) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public void add(Denominator denominator) {
        this.denominators.add(denominator);
    }

    @Override
    public Denominator get(int index) {
        return this.denominators.get(index);
    }

    @Override
    public Denominator getLast() {
        // Throws IndexOutOfBoundsException on an empty fraction.
        return this.denominators.get(size() - 1);
    }

    @Override
    public List<Denominator> getDenominators() {
        return this.denominators;
    }

    @Override
    public int getMax() {
        return max;
    }

    @Override
    public int size() {
        return this.denominators.size();
    }

    @Override
    public boolean isInGreenBand(Value log) {
        // Only d0 is checked against the log value; an empty fraction throws.
        Denominator n0 = get(0);
        if (n0.isInLeftBound(log) || n0.isInRightBound(log))
            return true;
        else
            return false;
    }

    @Override
    public double calculateLogarithm(double phase) {
        return calculateLogarithm(2.0, phase);
    }

    @Override
    public double calculateLogarithm(double z, double phase) {
        double dn = 0.0;
        for (int level = size() - 1; level > 0; level--) {
            // Builds z/(d1 + z/(d2 + ...)) from the innermost term outward. For [3;6,9] with z =
            // 2: 2/9 = 0.2222, then 2/6.2222 = 0.3214, so phase 0 gives 3.3214.
            dn = z / (dn + get(level).getValue());
        }
        // A one-element chain gives phase + d0 only, because the loop does not run.
        return (phase + get(0).getValue() + dn);
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append(this.denominators).toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Fraction)) {
            return false;
        }

        final Fraction rhs = (Fraction) obj;
        // Any Fraction implementation with an equal denominator list compares equal, and the max
        // cap is not compared. hashCode uses the same list, so the two stay consistent.
        return new EqualsBuilder().append(denominators, rhs.getDenominators())
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(denominators).hashCode();
    }

}
