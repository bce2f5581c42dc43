// Stands in for AndroidAutoSize's me.jessyan.autosize.internal.CancelAdapt (not on Maven Central):
// marks a screen that is left unadapted.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
