package androidx.lifecycle.runtime;

public final class R {
    public static final class id {
        public static final int liil11i = 2131362557;
    }
}
