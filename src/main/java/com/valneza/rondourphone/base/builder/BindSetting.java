/*
 * Carries per-screen view options built through a fluent Builder; auto() and a bare Builder both
 * give defaults, where transparentTitleBar is true unless the builder switches it off.
 */
package com.valneza.rondourphone.base.builder;

public class BindSetting {
    public boolean transparentTitleBar;

    /**
     * Copies the builder's current value, so changing the builder afterwards leaves this setting
     * unchanged.
     */
    public BindSetting(Builder builder) {
        this.transparentTitleBar = builder.transparentTitleBar;
    }

    public static BindSetting auto() {
        return new Builder().build();
    }

    public static class Builder {
        private boolean transparentTitleBar = true;

        public BindSetting build() {
            return new BindSetting(this);
        }

        public Builder transparentTitleBar(boolean transparentTitleBar) {
            this.transparentTitleBar = transparentTitleBar;
            return this;
        }
    }
}
