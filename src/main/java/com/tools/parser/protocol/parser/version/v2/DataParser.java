/*
 * Base for record parsers: it keeps the record's type code, a compression flag and a day value,
 * and leaves decoding of one byte array to parse.
 */
package com.tools.parser.protocol.parser.version.v2;

public abstract class DataParser<T> {
    public int dataType;
    public boolean isCompressed;
    public int day;

    public DataParser(int dataType, boolean isCompressed, int day) {
        this.dataType = dataType;
        this.isCompressed = isCompressed;
        this.day = day;
    }

    public abstract T parse(byte[] data);
}
