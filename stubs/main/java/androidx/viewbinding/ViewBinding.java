// Stands in for androidx.viewbinding (ViewBinding), which Maven Central does not serve.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A generated binding: holds the views of one layout and gives its root.
 */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
