/*
 * Checks that every generated view binding class in this package inflates its layout without
 * throwing. It builds a Host activity that is created but not resumed, finds the folder holding
 * the compiled binding classes, loads each class whose name ends in Binding by name, and calls its
 * static inflate by reflection. It tries the three-argument form first and falls back to the
 * two-argument form. Each failure is stored with its innermost cause, so one assertion reports all
 * of them together.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.robolectric.android.controller.ActivityController;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Every binding in this package inflates its layout and finds each view it binds. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    /** The item views of the fragments take their context for a BaseActivity. */
    public static class Host extends BaseActivity<DialogHintBinding> {
    }

    @Test
    public void everyBindingInflates() throws Exception {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class);
        // The theme is set before create, so the layouts inflate against the app's theme.
        controller.get().setTheme(R.style.AppTheme);
        // created, not resumed: the fragments make their views before the activity resumes
        Host activity = controller.create().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        String pkg = getClass().getPackage().getName();
        // Precondition: the test classes must be on disk as plain files, because this turns the
        // class's resource URI into a File and lists its parent folder.
        File dir = new File(ActivityMainBinding.class.getResource("ActivityMainBinding.class").toURI()).getParentFile();
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class")) continue;
            Class<?> cls = Class.forName(pkg + "." + name.replace(".class", ""));
            count++;
            try {
                try {
                    // Ordinary layouts have inflate(inflater, parent, attach). Layouts with a
                    // merge root get only inflate(inflater, parent), which is why that form is the
                    // fallback. A fresh FrameLayout serves as the parent each time.
                    cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, inflater, new FrameLayout(activity), false);
                } catch (NoSuchMethodException merge) {
                    cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                            .invoke(null, inflater, new FrameLayout(activity));
                }
            } catch (InvocationTargetException e) {
                // Reflection wraps the real error in InvocationTargetException, so the cause chain
                // is followed to its end to report the error the inflate actually raised.
                Throwable root = e;
                while (root.getCause() != null) root = root.getCause();
                failures.add(cls.getSimpleName() + ": " + root);
            }
        }
        // This floor keeps the failures check from passing with nothing tested if the folder
        // listing finds few or no bindings.
        assertTrue(count >= 100);
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
