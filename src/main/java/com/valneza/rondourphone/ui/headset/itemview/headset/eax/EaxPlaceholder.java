/*
 * Declares an empty final class with no members and no behaviour.
 */
package com.valneza.rondourphone.ui.headset.itemview.headset.eax;

public final class EaxPlaceholder {
}
