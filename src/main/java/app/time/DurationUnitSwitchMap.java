/*
 * On class initialization, builds a table indexed by DurationUnit ordinal that gives 1 for
 * nanoseconds up through 7 for days.
 */
package app.time;

import kotlin.time.DurationUnit;

// Maps DurationUnit ordinals to switch case indices.
public abstract class DurationUnitSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sizing by values().length keeps every ordinal in range; slots left unassigned stay 0.
        int[] mapping = new int[DurationUnit.values().length];
        try {
            // If a constant is absent at runtime, its NoSuchFieldError is swallowed and that slot
            // stays 0, instead of class initialization failing.
            mapping[DurationUnit.NANOSECONDS.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[DurationUnit.MICROSECONDS.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            mapping[DurationUnit.MILLISECONDS.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            mapping[DurationUnit.SECONDS.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            mapping[DurationUnit.MINUTES.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            mapping[DurationUnit.HOURS.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            mapping[DurationUnit.DAYS.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
