package com.hp.hpl.sparta;

import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Element node within an XML document. An Element is a block of text or other
 * nodes whose markup is surrounded by matching start and end tags.
 */
public class Element extends Node {

    /** First child node. */
    public Node liil1il = null;
    /** Last child node. */
    public Node liil1ii = null;
    /** Attribute values by attribute name. */
    public Hashtable liil = null;
    /** Attribute names in the order they were first set. */
    public Vector liill1 = null;
    /** Tag name. */
    public String liill1l = null;

    /** Creates a new Element with no tag name. */
    public Element() {

    }

    /** Creates a new Element with the given tag name. */
    public Element(String newTagName) {
        super();
        liill1l = Sparta.liil11i(newTagName);
    }

    /**
     * Returns a deep copy of this node, with no parentNode. This is based on
     * the liilli(boolean deep) method.
     */
    @Override
    public Object clone() {
        return liilli(true);
    }

    /** Returns the deep equality of this node to another. */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof Element))
            return false;
        Element other = (Element) obj;
        // Requires a tag name, because an Element made with the no-argument constructor throws
        // here.
        if (!liill1l.equals(other.liill1l))
            return false;

        // Checking the counts first means the loop below only has to look up keys in one
        // direction. If the count is nonzero, other.liil is not null.
        int selfNumAttributes = liil == null ? 0 : liil.size();
        int otherNumAttributes = other.liil == null ? 0 : other.liil.size();
        if (selfNumAttributes != otherNumAttributes)
            return false;
        if (liil != null) {
            for (Enumeration e = liil.keys(); e.hasMoreElements();) {
                String key = (String) e.nextElement();
                if (!((String) liil.get(key)).equals((String) other.liil.get(key)))
                    return false;
            }
        }

        Node myChild = liil1il;
        Node yourChild = other.liil1il;
        // Children are compared pairwise in order. If other runs out first, equals(null) returns
        // false before yourChild is stepped.
        while (myChild != null) {
            if (!myChild.equals(yourChild))
                return false;
            myChild = myChild.liil1l1();
            yourChild = yourChild.liil1l1();
        }
        // If other has extra children left over, the elements are not equal.
        return yourChild == null;
    }

    /** Computes a hash code. */
    @Override
    public int liil11i() {
        // The tag hash is folded with each attribute key and value, then with each child, using
        // the multiplier 31.
        int hash = liill1l.hashCode();
        if (liil != null) {
            for (Enumeration e = liil.keys(); e.hasMoreElements();) {
                String key = (String) e.nextElement();
                hash = hash * 31 + key.hashCode();
                hash = hash * 31 + ((String) liil.get(key)).hashCode();
            }
        }

        Node child = liil1il;
        while (child != null) {
            hash = hash * 31 + child.hashCode();
            child = child.liil1l1();
        }
        return hash;
    }

    /**
     * Changes the tag name of this element.
     */
    public void liili(String newTagName) {
        liill1l = Sparta.liil11i(newTagName);
        // Renaming the element notifies observers.
        liil1ii();
    }

    /**
     * Returns the tag name of this element.
     */
    public String liili1() {
        return liill1l;
    }

    /** Returns the last child of this node or null if none. */
    public Node liili11() {
        return liil1ii;
    }

    /**
     * Sets the value of an attribute.
     */
    public void liili1i(String name, String value) {
        if (liil == null) {
            liil = new Hashtable();
            liill1 = new Vector();
        }
        // A name is appended to liill1 only on its first set, so setting it again keeps its
        // original position. Hashtable rejects a null value with a NullPointerException.
        if (liil.get(name) == null)
            liill1.addElement(name);
        liil.put(name, value);

        liil1ii();
    }

    /** Removes child and returns true if the child is a child of this Element. */
    public final boolean liili1l(Node child) {
        for (Node c = liil1il; c != null; c = c.liil1l1()) {
            // The match uses equals, so the first deep-equal child is removed even if it is a
            // different object.
            if (c.equals(child)) {
                // The first and last links are moved past c before it is unlinked.
                if (liil1il == c)
                    liil1il = c.liil1l1();
                if (liil1ii == c)
                    liil1ii = c.liil1i1();
                c.liil();
                // Clears the parent and document that liillli set when the child was attached.
                c.liill1l(null);
                c.liill1(null);
                return true;
            }
        }
        return false;
    }

    /** Prints markup for this Element, without enclosing start and end tags. */
    @Override
    public void liill1i(Writer out) throws IOException {
        // Writes only the children, never this element's own tags.
        for (Node child = liil1il; child != null; child = child.liil1l1())
            child.liill1i(out);
    }

    /**
     * Returns a new Element with the same tag name and attributes. If deep is
     * true, the copy also contains deep copies of this Element's children;
     * otherwise it contains no children.
     */
    public Element liilli(boolean deep) {
        Element ret = new Element(liill1l);
        // Attributes are copied in liill1 order so the copy prints them in the same order.
        if (liill1 != null) {
            for (Enumeration e = liill1.elements(); e.hasMoreElements();) {
                String name = (String) e.nextElement();
                ret.liili1i(name, (String) liil.get(name));
            }
        }
        if (deep)
            for (Node child = liil1il; child != null; child = child.liil1l1())
                ret.liillll((Node) child.clone());
        return ret;
    }

    /** Appends a node as the last child, detaching it from its former parent first. */
    public void liillli(Node child) {
        // Detaching comes first, so re-adding an existing child moves it to the end instead of
        // linking it twice.
        Element oldparent = child.liil1li();
        if (oldparent != null)
            oldparent.liili1l(child);
        child.liil1il(liil1ii);
        if (liil1il == null)
            liil1il = child;
        child.liill1l(this);
        liil1ii = child;

        // The child takes this element's document.
        child.liill1(liil1ll());
    }

    /** Returns true if it is safe to add the given node as a child. Ensures no cycles. */
    public boolean liilli1(Node child) {
        // Walks up through the ancestors and refuses the child if it is this element or any
        // element above it. For example, adding A's grandparent to A fails.
        if (child == this)
            return false;
        Element p = liil1li();
        if (p == null)
            return true;
        return p.liilli1(child);
    }

    /** Returns the value of an attribute. */
    public String liillii(String name) {
        return liil == null ? null : (String) liil.get(name);
    }

    /** Prints markup for this Element, including enclosing start and end tags. */
    @Override
    public void liilll(Writer out) throws IOException {
        // The tag name and attribute names are written raw, and only the values pass through
        // liil1i.
        out.write("<" + liill1l);
        if (liill1 != null) {
            for (Enumeration e = liill1.elements(); e.hasMoreElements();) {
                String name = (String) e.nextElement();
                String val = (String) liil.get(name);
                out.write(" " + name + "=\"");
                liil1i(out, val);
                out.write("\"");
            }
        }
        // An element with no children is written as a self-closing "<tag/>".
        if (liil1il != null) {
            out.write(">");
            for (Node child = liil1il; child != null; child = child.liil1l1())
                child.liilll(out);
            out.write("</" + liill1l + ">");
        } else
            out.write("/>");
    }

    /**
     * Adds a child node to this Element. If adding the child would introduce a
     * cycle, a clone of the child is added instead.
     */
    public void liillll(Node child) {
        // When attaching the node would form a cycle, a clone is attached instead and the caller's
        // node stays where it was.
        if (!liilli1(child))
            child = (Element) child.clone();
        liillli(child);
        // Observers are notified only after the child has been linked in.
        liil1ii();
    }

}
