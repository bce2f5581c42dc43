/*
 * Maps a Type to its DataParser subclass and returns it as a raw DataParser, so parse results come
 * back as plain Object.
 */
package com.tools.parser.protocol.parser.version.v2;

public class DataParserFactory {
    public enum Type {
        TYPE_HR,
        TYPE_SLEEP,
        TYPE_STEP,
        TYPE_EXERCISE,
        TYPE_SMART_CLOCK
    }

    public static DataParser create(Type type, boolean isCompressed) {
        // -1 stands for no interval; it reaches the subclass constructors' day parameter and so
        // becomes the parser's day field.
        return createWithInterval(type, isCompressed, -1);
    }

    /**
     * The interval argument is stored as the parser's day. A type with no case leaves the result
     * null.
     */
    public static DataParser createWithInterval(Type type, boolean isCompressed, int interval) {
        DataParser result = null;
        switch (type) {
            case TYPE_HR:
                result = new HRDataParser(isCompressed, interval);
                break;
            case TYPE_SLEEP:
                result = new SleepDataParser(isCompressed, interval);
                break;
            case TYPE_STEP:
                result = new StepDataParser(isCompressed, interval);
                break;
            case TYPE_EXERCISE:
                result = new SportDataParser(isCompressed, interval);
                break;
            case TYPE_SMART_CLOCK:
                result = new SmartClockParser(isCompressed, interval);
                break;
            default:
                break;
        }
        return result;
    }
}
