package com.google.android.material.datepicker;

import android.text.TextWatcher;
import com.google.android.material.textfield.TextInputLayout;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.util.Calendar;

/**
 * Reaches DateFormatTextWatcher's private text field and date format, its package-private
 * onInvalidDate() and UtcDates.getTodayCalendar(), which the library offers no public way to reach
 * (app.color.TaskRunnable's invalid-format branch uses them).
 */
public final class DateFormatTextWatcherAccess {
    private DateFormatTextWatcherAccess() {
    }

    public static TextInputLayout getTextInputLayout(TextWatcher watcher) {
        return (TextInputLayout) read(watcher, "textInputLayout");
    }

    public static DateFormat getDateFormat(TextWatcher watcher) {
        return (DateFormat) read(watcher, "dateFormat");
    }

    public static void onInvalidDate(TextWatcher watcher) {
        ((DateFormatTextWatcher) watcher).onInvalidDate();
    }

    public static Calendar getTodayCalendar() {
        return UtcDates.getTodayCalendar();
    }

    private static Object read(TextWatcher watcher, String name) {
        try {
            Field field = DateFormatTextWatcher.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get((DateFormatTextWatcher) watcher);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
