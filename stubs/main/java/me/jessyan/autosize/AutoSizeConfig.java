// Stands in for AndroidAutoSize's me.jessyan.autosize.AutoSizeConfig, which Maven Central does not
// serve. It keeps the one setting the app makes; screens are not rescaled, so they show at the
// device's own density.
package me.jessyan.autosize;

public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private boolean excludeFontScale;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /**
     * True keeps the user's system font scale out of text sizes.
     */
    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        this.excludeFontScale = excludeFontScale;
        return this;
    }
}
