/*
 * Empty final class with no members; it can be instantiated but not subclassed.
 */
package liil;

public final class HeadsetDefaults {
}
