package com.hp.hpl.sparta;

/**
 * Ignores notifications of parsing events. This is intended to be extended by a
 * derived class.
 */
public class DefaultParseHandler implements ParseHandler {

    public ParseSource liil1ll = null;

    @Override
    public void startDocument() throws ParseException {
    }

    @Override
    public void endDocument() throws ParseException {
    }

    @Override
    public void characters(char[] ch, int start, int length) throws ParseException {
    }

    @Override
    public void liil11i(ParseSource source) {
        // This is the only event here that has an effect. An override that skips it leaves liil1ll
        // null.
        this.liil1ll = source;
    }

    @Override
    public void liil1l1(Element element) throws ParseException {
    }

    @Override
    public void liil1ll(Element element) throws ParseException {
    }

}
