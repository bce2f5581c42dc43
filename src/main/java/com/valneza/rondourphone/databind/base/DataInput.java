/*
 * Hook that writes an object's data into a given Intent as extras.
 */
package com.valneza.rondourphone.databind.base;

import android.content.Intent;

public interface DataInput {
    void input(Intent intent);
}
