/*
 * Registry that keeps gauges in insertion order, plus a per-locale set of their localized names
 * that addGauge fills. Lookups by name or symbol scan the list and return the first match, or null
 * if there is none. Name lookups and the per-locale name sets fall back from a full locale such as
 * "de_AT" to its language "de".
 */
package com.altavik.gsanalysis.gauges;

import com.altavik.gsanalysis.core.Gauge;
import com.altavik.gsanalysis.core.Gauges;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.measure.quantity.Quantity;

/**
 * Holds gauges.
 * 
 * 
 */
class GaugesImpl implements Gauges {

    /**
     * Per-locale name sets; LocaleMap makes get fall back to the language-only locale.
     */
    private final Map<Locale, Set<String>> gaugesNames;

    /**
     * Allows duplicates; adding a gauge twice keeps both entries, and lookups return the earlier
     * one.
     */
    private final List<Gauge<?>> gauges;

    public GaugesImpl() {
        this.gaugesNames = new LocaleMap<Set<String>>();
        this.gauges = new ArrayList<Gauge<?>>();
    }

    @Override
    public int getSize() {
        return gauges.size();
    }

    @Override
    public void addGauge(Gauge<?> gauge) {
        for (Locale locale : gauge.getNames().keySet()) {
            // get may return the language-only set, but containsKey checks the exact locale, so
            // each exact locale still gets its own new set.
            Set<String> names = gaugesNames.get(locale);
            if (!gaugesNames.containsKey(locale)) {
                names = new HashSet<String>();
            }
            // The set drops repeated names, so two gauges with the same localized name appear once
            // here.
            names.add(gauge.getLocalized(locale));
            gaugesNames.put(locale, names);
        }
        gauges.add(gauge);
    }

    @Override
    public <UnitType extends Quantity> Gauge<UnitType> findGauge(String name,
            Locale locale) {
        for (Gauge<?> gauge : gauges) {
            String locname = gauge.getLocalized(locale);
            // Falls back to the language-only locale when the gauge has no name for the exact one.
            locname = locname == null ? gauge.getLocalized(languageLocale(locale))
                    : locname;
            if (locname != null && locname.equals(name)) {
                // Unchecked: the caller's UnitType must match the gauge's real unit type, or a
                // ClassCastException can occur later at use.
                @SuppressWarnings("unchecked")
                Gauge<UnitType> g = (Gauge<UnitType>) gauge;
                return g;
            }
        }
        return null;
    }

    @Override
    public <UnitType extends Quantity> Gauge<UnitType> findGaugeBySymbol(
            String symbol) {
        for (Gauge<?> gauge : gauges) {
            // Calls equals on the argument, so a null symbol throws NullPointerException instead
            // of returning null.
            if (symbol.equals(gauge.getSymbol())) {
                @SuppressWarnings("unchecked")
                Gauge<UnitType> g = (Gauge<UnitType>) gauge;
                return g;
            }
        }
        return null;
    }

    @Override
    public List<Gauge<?>> getGauges() {
        // Returns the live internal list, so callers' changes bypass addGauge and the name index.
        return gauges;
    }

    /**
     * @see com.altavik.gsanalysis.core.Gauges#gaugesNames(java.util.Locale)
     */
    @Override
    public Set<String> gaugesNames(Locale locale) {
        // Returns null when neither the exact locale nor its language has names.
        return gaugesNames.get(locale);
    }

    private class LocaleMap<V> extends HashMap<Locale, V> {

        /**
         * Only get falls back to the language locale; containsKey and put still use the exact key.
         */
        public V get(Object key) {
            Locale locale = (Locale) key;
            V value = super.get(key);
            if (value == null) {
                Locale newlocale = languageLocale(locale);
                return super.get(newlocale);
            } else {
                return value;
            }
        }

    }

    private Locale languageLocale(Locale locale) {
        return new Locale(locale.getLanguage());
    }
}
