// Stands in for AndroidAutoSize's me.jessyan.autosize.internal.CustomAdapt (not on Maven Central):
// a screen that names its own design size.
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    /** True when the design size is a width, false when it is a height. */
    boolean isBaseOnWidth();

    /** The design size in dp. */
    float getSizeInDp();
}
