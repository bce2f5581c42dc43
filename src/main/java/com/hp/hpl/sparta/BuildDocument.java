/*
 * Builds a Document tree from parse events, acting both as the parser's handler and as the source
 * of the finished document. liil11i records the source and names the document after it. liil1ll
 * attaches each new element under the current one, or as the root when there is none, and makes it
 * current. liil1l1 moves current back to the parent, and characters adds text to the current
 * element, so start and end events must nest.
 */
package com.hp.hpl.sparta;

class BuildDocument implements DocumentSource, ParseHandler {

    /** Element currently being built. */
    public Element liil1li = null;
    /** Document being built. */
    public final Document liil1i1;
    /** Source being parsed. */
    public ParseSource liil1i = null;
    public final ParseLog liil1ll;

    public BuildDocument() {
        this(null);
    }

    public BuildDocument(ParseLog log) {
        liil1i1 = new Document();
        // When no log is given, the shared ParseSource.liil11i is used instead.
        this.liil1ll = log != null ? log : ParseSource.liil11i;
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        Element cur = liil1li;

        // When the last child is already text, the chunk goes to that Text node instead of adding
        // a sibling.
        if (cur.liili11() instanceof Text)
            ((Text) cur.liili11()).liillll(ch, start, length);
        else {
            String s = new String(ch, start, length);
            cur.liillli(new Text(s));
        }
    }

    @Override
    public void endDocument() {
    }

    public Document liil1li() {
        return liil1i1;
    }

    @Override
    public void liil11i(ParseSource source) {
        this.liil1i = source;
        liil1i1.liillli(source.toString());
    }

    /** Called whenever a new element is encountered. */
    @Override
    public void liil1ll(Element newborn) {
        if (liil1li != null) {
            liil1li.liillll(newborn);
        } else
            liil1i1.liillll(newborn);
        liil1li = newborn;
    }

    /** Called whenever an existing element is left. */
    @Override
    public void liil1l1(Element deadman) {
        liil1li = liil1li.liil1li();
    }

    @Override
    public void startDocument() {
    }

    @Override
    public String toString() {
        return liil1i != null ? "BuildDoc: " + liil1i.toString() : null;
    }

}
