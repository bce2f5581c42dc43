// Stands in for JieLi's com.jieli.bmp_convert.OnConvertListener (vendor library, not on Maven
// Central): hears when a BmpConvert conversion starts and how it ended.
package com.jieli.bmp_convert;

public interface OnConvertListener {

    void onStart(String filePath);

    void onStop(boolean isSuccess, String outFilePath);
}
