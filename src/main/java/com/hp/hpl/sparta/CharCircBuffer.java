package com.hp.hpl.sparta;

/**
 * A circular buffer of characters and integer markers.
 */
class CharCircBuffer {

    public int liil1l1, liil1ll;
    public int[] liil11i;

    /** Values of 65536 and above are printed as numbers counted from 65536. */
    @Override
    public String toString() {
        // The initial capacity is about 110% of the slot count, leaving room for markers printed
        // as several digits.
        StringBuffer buf = new StringBuffer(liil11i.length * 11 / 10);

        // Prints the liil1ll slots that come before liil1l1, wrapping around. For example, with
        // length 8, liil1ll 3 and liil1l1 2 it prints slots 7, 0 and 1.
        int start = liil1ll < liil11i.length ? liil11i.length - liil1ll : 0;
        for (int i = start; i < liil11i.length; i++) {
            int dat = liil11i[(i + liil1l1) % liil11i.length];
            if (dat < 0x10000)
                buf.append((char) dat);
            else
                buf.append(Integer.toString(dat - 0x10000));
        }
        return buf.toString();
    }

}
