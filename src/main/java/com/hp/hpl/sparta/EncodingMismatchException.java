package com.hp.hpl.sparta;

/** The encoding declaration did not match the encoding that was used. */
public class EncodingMismatchException extends ParseException {
    public String liil1i1;

    public EncodingMismatchException(String sourceName, String encod, String found) {
        // encod must be non-empty, because its last character is passed on with 0 as the numeric
        // argument.
        super(sourceName, 0,
                encod.charAt(encod.length() - 1),
                encod,
                "encoding '" + encod + "' declared instead of of " + found + " as expected");
        liil1i1 = encod;
    }

    /**
     * Returns the declared encoding.
     */
    public String liil1li() {
        return liil1i1;
    }

}
