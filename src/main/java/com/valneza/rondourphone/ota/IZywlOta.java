/*
 * Declares an empty class with no fields or methods.
 */
package com.valneza.rondourphone.ota;

public class IZywlOta {

}
