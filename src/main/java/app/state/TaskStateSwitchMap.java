/*
 * Holds a table, filled once during class initialization, that maps each TaskState ordinal to a
 * fixed number from 1 to 5.
 */
package app.state;

import app.download2.TaskState;

public abstract class TaskStateSwitchMap {
    /**
     * Sized to the number of TaskState constants and indexed by ordinal, so any constant not
     * assigned below keeps the default 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[TaskState.values().length];

    // Each lookup is guarded so a constant missing at runtime is simply left unmapped.
    static {
        try {
            // The numbers follow the order WAITING, RUNNING, PAUSED, COMPLETED, FAILED, whatever
            // ordinals those constants have.
            $EnumSwitchMapping$0[TaskState.WAITING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $EnumSwitchMapping$0[TaskState.RUNNING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $EnumSwitchMapping$0[TaskState.PAUSED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $EnumSwitchMapping$0[TaskState.COMPLETED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $EnumSwitchMapping$0[TaskState.FAILED.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

    }
}
