// Stand-in for the AndroidAutoSize library's me.jessyan.autosize.internal.CustomAdapt (not served
// on Maven Central), written for this project. Only the members the app uses.
package me.jessyan.autosize.internal;

/** Implemented by an activity that gives its own design size. */
public interface CustomAdapt {

    /** True to fit the design size to the screen width, false to the screen height. */
    boolean isBaseOnWidth();

    /** Design width (or height) in dp; 0 or less means none. */
    float getSizeInDp();
}
