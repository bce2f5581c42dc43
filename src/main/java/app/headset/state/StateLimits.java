/*
 * Empty final class with no members; it can be instantiated but not subclassed.
 */
package app.headset.state;

public final class StateLimits {
}
