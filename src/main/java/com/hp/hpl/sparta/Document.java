package com.hp.hpl.sparta;

import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * XML Document. An XML document is a hierarchical structure containing a tree
 * of Element nodes rooted at a single root Element node. Equality of documents is
 * defined by deep equality: An XML document is equal to another XML document
 * only if their respective root Element nodes are equal.
 */
public class Document extends Node {

    public static final Integer liill1i = new Integer(1);
    public static final Enumeration liilll1 = new EmptyEnumeration();
    public Sparta.Cache liil = Sparta.liil1l1();
    /** Root element. */
    public Element liil1il = null;
    /** Observers notified whenever this document changes. */
    public Vector liill1 = new Vector();
    public final Hashtable liill1l = null;
    /** Name of this document. */
    public String liil1ii;

    /**
     * Creates a new Document named "MEMORY" with no root Element node.
     */
    public Document() {
        this("MEMORY");
    }

    /**
     * Creates a new Document with the given name and no root Element node.
     */
    public Document(String name) {
        this.liil1ii = name;
    }

    /** Returns a deep copy of this Document. */
    @Override
    public Object clone() {
        Document ret = new Document(liil1ii);
        // Requires a root, since a null liil1il throws here. The name is copied but the observers
        // are not.
        ret.liil1il = (Element) liil1il.clone();
        return ret;
    }

    /** Returns the deep equality of this Document to another Document. */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof Document))
            return false;
        Document doc = (Document) obj;
        // Only the roots are compared and the names are ignored, which matches liil11i, whose hash
        // also uses only the root.
        return liil1il.equals(doc.liil1il);
    }

    /** Computes a hash code. */
    @Override
    public int liil11i() {
        return liil1il.hashCode();
    }

    /**
     * Informs all observers that this document has changed.
     */
    @Override
    public void liil1ii() {
        // Observers are notified one after another on the calling thread, in the order they were
        // added.
        Enumeration e = liill1.elements();
        while (e.hasMoreElements()) {
            Observer o = (Observer) e.nextElement();
            o.liil11i(this);
        }
    }

    /** Prints markup for this Document, without the document declaration. */
    @Override
    public void liill1i(Writer out) throws IOException {
        liil1il.liill1i(out);
    }

    /** Prints markup for this Document, including the document declaration. */
    @Override
    public void liilll(Writer out) throws IOException {
        // The declaration carries no encoding, so the Writer alone decides the bytes that are
        // produced.
        out.write("<?xml version=\"1.0\" ?>\n");
        liil1il.liilll(out);
    }

    /** Sets the name of this document. */
    public void liillli(String newname) {
        liil1ii = newname;
        // Renaming the document counts as a change, so observers are notified.
        liil1ii();
    }

    /**
     * Sets the root Element node of this document.
     */
    public void liillll(Element newroot) {
        liil1il = newroot;
        // The root is attached to this document before observers run, so they see it fully linked.
        newroot.liill1(this);
        liil1ii();
    }

    /** Returns the name of this document. */
    @Override
    public String toString() {
        return liil1ii;
    }

    /**
     * Watches a Document for changes.
     */
    public static interface Observer {

        /** Notifies the observer that the document has changed. */
        public void liil11i(Document doc);

    }

    /**
     * Index whose cache is cleared whenever the document changes.
     */
    public class Index implements Observer {

        public transient Sparta.Cache liil11i;

        @Override
        public synchronized void liil11i(Document doc) {
            // Any change to the document drops the cache. Being synchronized, this clearing does
            // not interleave with other synchronized methods on the index.
            this.liil11i = null;
        }

    }

}
