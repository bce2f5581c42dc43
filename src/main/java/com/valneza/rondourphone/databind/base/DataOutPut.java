/*
 * Receiving side: read Intent extras, publish a result, and handle a posted event.
 */
package com.valneza.rondourphone.databind.base;

import android.content.Intent;

public interface DataOutPut {

    void parseIntent(Intent intent);

    void setResult();

    void handleEventData(DataResult.InputData inputData);

}
