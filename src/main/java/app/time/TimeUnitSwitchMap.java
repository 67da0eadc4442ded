/*
 * When the class loads, fills an array indexed by TimeUnit ordinal, giving 1 for nanoseconds
 * through 7 for days, in unit order.
 */
package app.time;

import java.util.concurrent.TimeUnit;

// Maps TimeUnit ordinals to switch case indices.
public abstract class TimeUnitSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[TimeUnit.values().length];
        try {
            // A NoSuchFieldError for any unit is caught individually, so the remaining units still
            // get their numbers and the missing one reads 0.
            mapping[TimeUnit.NANOSECONDS.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[TimeUnit.MICROSECONDS.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            mapping[TimeUnit.MILLISECONDS.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            mapping[TimeUnit.SECONDS.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            mapping[TimeUnit.MINUTES.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            mapping[TimeUnit.HOURS.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            mapping[TimeUnit.DAYS.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
