/*
 * Finds every layout that the generated data-binding mapper knows about and inflates each one
 * twice: once plainly, to check the root's tag, and once through DataBindingUtil, to check that
 * every view listed in the binding's id table is in the tree. Failures are collected per layout
 * instead of thrown, so a single assertion reports every broken layout together. The default test
 * reads the mapper's id lookup directly. The tablet test filters the mapper's name-keyed lookup by
 * folder and runs under the matching resource qualifier. The field helper reaches private static
 * tables by reflection and searches up the class chain.
 */
package com.norsatix.peandroid;

import static org.junit.Assert.assertEquals;

import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every layout the app's binder mapper names inflates through DataBindingUtil into the binding of
 * its folder: the root tag, the tagged views, the views with ids and the includes that the binding
 * expects are there, of the classes it casts to.
 */
@RunWith(AppTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void everyMappedLayoutBinds() throws Exception {
        // The table is static, so get(null) reads it. Only its keys are used, and they are layout
        // resource ids.
        SparseIntArray layouts = (SparseIntArray) field(DataBinderMapperImpl.class, "INTERNAL_LAYOUT_ID_LOOKUP").get(null);
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < layouts.size(); i++) {
            ids.add(layouts.keyAt(i));
        }
        // Pins the number of data-bound layouts. Adding or removing one changes this count, and
        // the number here must change with it.
        assertEquals(153, ids.size());
        assertBinds(ids, "layout/");
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void everyTabletLandscapeVariantBinds() throws Exception {
        // A nested class is loaded by its binary name, with '$' between the outer and inner class
        // names.
        Class<?> lookup = Class.forName(DataBinderMapperImpl.class.getName() + "$InnerLayoutIdLookup");
        List<Integer> ids = new ArrayList<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) field(lookup, "sKeys").get(null)).entrySet()) {
            // The sKeys keys have the form "folder/name". Only the tablet-landscape entries are
            // kept, and the sw600dp-land qualifier on this test makes inflation by id resolve to
            // those variants.
            if (((String) entry.getKey()).startsWith("layout-sw600dp-land/")) {
                ids.add((Integer) entry.getValue());
            }
        }
        // Pins the number of tablet-landscape variants in the same way as the default count.
        assertEquals(5, ids.size());
        assertBinds(ids, "layout-sw600dp-land/");
    }

    private static void assertBinds(List<Integer> layoutIds, String folder) throws Exception {
        // Uses the app theme so that theme attributes referenced by the layouts resolve during
        // inflation.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        for (int id : layoutIds) {
            String name = context.getResources().getResourceEntryName(id);
            try {
                // The plain inflation reads the tag that data binding puts on a layout's root. For
                // folder "layout/" and entry "activity_main", the expected tag is
                // "layout/activity_main_0". Checking this first reports a variant picked from the
                // wrong folder as that, instead of as a later cast failure.
                Object tag = inflater.inflate(id, new FrameLayout(context), false).getTag();
                if (!(folder + name + "_0").equals(tag)) {
                    failures.add(name + ": root tag " + tag);
                    continue;
                }
                // Each inflation gets a fresh parent that it does not attach to, so layout params
                // resolve but no views pile up across layouts.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, new FrameLayout(context), false);
                if (binding == null) {
                    failures.add(name + ": no binding");
                    continue;
                }
                View root = binding.getRoot();
                // sViewsWithIds maps view ids to binding fields. A binding class without that
                // field gives null, and the loop condition then skips the check.
                SparseIntArray withIds = viewsWithIds(binding.getClass());
                for (int i = 0; withIds != null && i < withIds.size(); i++) {
                    if (root.findViewById(withIds.keyAt(i)) == null) {
                        failures.add(name + ": no view @id/" + context.getResources().getResourceEntryName(withIds.keyAt(i)));
                    }
                }
            } catch (Throwable e) {
                // Inflation errors arrive wrapped, often several levels deep. Reporting the
                // innermost cause shows the actual missing class or bad cast.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(name + ": " + cause);
            }
        }
        // The message lists one failure per line, so a single failed run names every layout at
        // once.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    private static SparseIntArray viewsWithIds(Class<?> binding) throws IllegalAccessException {
        try {
            // Only NoSuchFieldException becomes null. An access problem still propagates to the
            // caller.
            return (SparseIntArray) field(binding, "sViewsWithIds").get(null);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        // getDeclaredField sees only the fields a class declares itself, so the search climbs
        // superclasses until the field is found or the chain ends.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // Reached when no class in the chain declares the field. viewsWithIds turns this into
        // null, while the layout lookups let it fail the test.
        throw new NoSuchFieldException(name);
    }
}
