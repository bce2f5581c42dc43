/*
 * Extends the base view options with title-layout attachment, a parent view id and layout params,
 * all set through a Builder that inherits the base builder. Defaults are: attach the title layout,
 * no parent id (View.NO_ID), and null layout params.
 */
package com.valneza.rondourphone.base.builder;

import android.view.View;
import android.view.ViewGroup;

public class MvpBindSetting extends BindSetting {
    public boolean attachTitleLayout;
    public int parentId;
    public ViewGroup.LayoutParams lp;

    /**
     * Private, so instances come only from Builder.build() or auto().
     */
    private MvpBindSetting(Builder builder) {
        super(builder);
        this.attachTitleLayout = builder.attachTitleLayout;
        this.parentId = builder.parentId;
        this.lp = builder.lp;
    }

    public static MvpBindSetting auto() {
        return new Builder().build();
    }

    public static class Builder extends BindSetting.Builder {
        private boolean attachTitleLayout = true;
        /**
         * View.NO_ID means no parent has been chosen; callers must check for it before looking the
         * id up.
         */
        private int parentId = View.NO_ID;
        /**
         * Stays null unless lp() is called, so readers need their own fallback.
         */
        private ViewGroup.LayoutParams lp;

        public Builder attachTitleLayout(boolean attachTitleLayout) {
            this.attachTitleLayout = attachTitleLayout;
            return this;
        }

        /**
         * Covariant return, so build() on this builder yields an MvpBindSetting;
         * transparentTitleBar() returns the base Builder type, so call it last in a chain, after
         * parentId, lp and attachTitleLayout.
         */
        @Override
        public MvpBindSetting build() {
            return new MvpBindSetting(this);
        }

        public Builder lp(ViewGroup.LayoutParams lp) {
            this.lp = lp;
            return this;
        }

        public Builder parentId(int parentId) {
            this.parentId = parentId;
            return this;
        }
    }
}
