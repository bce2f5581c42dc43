/*
 * Forwards every ISppDelegate call unchanged to the SppDelegate in delegate, which must be
 * assigned before any method is used or the call throws NullPointerException.
 */
package com.tools.parser.protocol.parser.spp;

public class SppUpdate implements ISppDelegate {

    public SppDelegate delegate;

    @Override
    public void write(byte[] bytes) {
        delegate.write(bytes);
    }

    @Override
    public boolean isConnected() {
        return delegate.isConnected();
    }

    @Override
    public void startReadThread() {
        delegate.startReadThread();
    }

    @Override
    public boolean connect2() {
        return delegate.connect2();
    }

    @Override
    public void release() {
        delegate.release();
    }
}
