package com.google.android.material.behavior;

/**
 * Reads SwipeDismissBehavior's swipe direction, a package-private field the library offers no
 * getter for (app.support.ObjectDelegate's dismiss action reads it).
 */
public final class SwipeDismissBehaviorAccess {
    private SwipeDismissBehaviorAccess() {
    }

    public static int getSwipeDirection(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }
}
