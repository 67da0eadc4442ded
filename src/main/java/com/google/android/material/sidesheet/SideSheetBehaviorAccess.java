package com.google.android.material.sidesheet;

/**
 * Reads SideSheetBehavior's sizes through its package-private getters (app.support.ObjectDelegate's
 * sheet offsets read them).
 */
public final class SideSheetBehaviorAccess {
    private SideSheetBehaviorAccess() {
    }

    public static int getChildWidth(SideSheetBehavior<?> behavior) {
        return behavior.getChildWidth();
    }

    public static int getParentWidth(SideSheetBehavior<?> behavior) {
        return behavior.getParentWidth();
    }

    public static int getInnerMargin(SideSheetBehavior<?> behavior) {
        return behavior.getInnerMargin();
    }
}
