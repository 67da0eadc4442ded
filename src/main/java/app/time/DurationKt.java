/*
 * Declares empty static methods for each time unit from days to nanoseconds, overloaded for
 * double, int and long receivers, so there are 21 in total. Every body is empty, so each one
 * ignores its argument and returns at once.
 */
package app.time;

// Intentionally empty holders that carry the annotations of the matching properties.
public final class DurationKt {
    /**
     * Calling any overload has no effect. The three overloads for a unit differ only in the
     * receiver's type, so adding a unit means adding all three.
     */
    public static void getDays_UwyO8pc$annotations(double receiver) {
    }

    public static void getDays_UwyO8pc$annotations(int receiver) {
    }

    public static void getDays_UwyO8pc$annotations(long receiver) {
    }

    public static void getHours_UwyO8pc$annotations(double receiver) {
    }

    public static void getHours_UwyO8pc$annotations(int receiver) {
    }

    public static void getHours_UwyO8pc$annotations(long receiver) {
    }

    public static void getMicroseconds_UwyO8pc$annotations(double receiver) {
    }

    public static void getMicroseconds_UwyO8pc$annotations(int receiver) {
    }

    public static void getMicroseconds_UwyO8pc$annotations(long receiver) {
    }

    public static void getMilliseconds_UwyO8pc$annotations(double receiver) {
    }

    public static void getMilliseconds_UwyO8pc$annotations(int receiver) {
    }

    public static void getMilliseconds_UwyO8pc$annotations(long receiver) {
    }

    public static void getMinutes_UwyO8pc$annotations(double receiver) {
    }

    public static void getMinutes_UwyO8pc$annotations(int receiver) {
    }

    public static void getMinutes_UwyO8pc$annotations(long receiver) {
    }

    public static void getNanoseconds_UwyO8pc$annotations(double receiver) {
    }

    public static void getNanoseconds_UwyO8pc$annotations(int receiver) {
    }

    public static void getNanoseconds_UwyO8pc$annotations(long receiver) {
    }

    public static void getSeconds_UwyO8pc$annotations(double receiver) {
    }

    public static void getSeconds_UwyO8pc$annotations(int receiver) {
    }

    public static void getSeconds_UwyO8pc$annotations(long receiver) {
    }
}
