package com.ixnolin.truck;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Each @ContentView layout inflates and holds, for each @ViewInject field, a view that fits. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyContentViewLayoutHoldsItsInjectedViews() throws Exception {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        context.setTheme(R.style.AppTheme);
        List<String> faults = new ArrayList<>();
        int checked = 0;
        for (Class<?> type : appClasses()) {
            ContentView contentView = type.getAnnotation(ContentView.class);
            if (contentView == null) {
                continue;
            }
            View root;
            try {
                root = LayoutInflater.from(context).inflate(contentView.value(), null);
            } catch (RuntimeException | LinkageError e) {
                faults.add(type.getSimpleName() + ": layout does not inflate: " + e);
                continue;
            }
            checked++;
            // A superclass with a layout of its own injects into that layout, not this one.
            for (Class<?> c = type; c != null && (c == type || c.getAnnotation(ContentView.class) == null);
                    c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    ViewInject inject = field.getAnnotation(ViewInject.class);
                    if (inject == null) {
                        continue;
                    }
                    View view = root.findViewById(inject.value());
                    if (view == null) {
                        faults.add(type.getSimpleName() + "." + field.getName() + ": no view");
                    } else if (!field.getType().isInstance(view)) {
                        faults.add(type.getSimpleName() + "." + field.getName() + ": " + view.getClass().getName());
                    }
                }
            }
        }
        assertTrue("checked " + checked, checked > 100);
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    private static List<Class<?>> appClasses() throws ClassNotFoundException {
        List<Class<?>> out = new ArrayList<>();
        File root = new File("target/classes");
        collect(root, new File(root, "com/ixnolin/truck"), out);
        return out;
    }

    private static void collect(File root, File dir, List<Class<?>> out) throws ClassNotFoundException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                collect(root, f, out);
            } else if (f.getName().endsWith(".class") && !f.getName().contains("$") && !f.getName().startsWith("R")) {
                String name = root.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '.');
                out.add(Class.forName(name.substring(0, name.length() - 6), false, LayoutsTest.class.getClassLoader()));
            }
        }
    }
}
