package com.norsatix.android.ui.uicomponent.indexheaderlist;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;
import com.norsatix.peandroid.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The patient list (sections by first letter: B, C, W) keeps the header of the section at its top
 * pinned over the rows as it scrolls.
 */
@RunWith(AppTestRunner.class)
public class PinnedHeaderRecycleViewTest {

    @Test
    @Config(qualifiers = "h240dp")
    public void headerFollowsTheSectionAtTheTop() throws Exception {
        PinnedHeaderRecycleView list = Backend.patients("jsmith", "Passw0rd!").findViewById(R.id.patient_list_view);
        Field field = PinnedHeaderRecycleView.class.getDeclaredField("headerView");
        field.setAccessible(true);
        View header = (View) field.get(list);
        TextView text = header.findViewById(R.id.left_text);
        assertEquals("B", text.getText().toString());
        assertEquals(0, header.getTop());

        // B's last row, with less of it left than the header's height, pushes B's header up.
        int rows = list.getChildAt(0).getHeight() + list.getChildAt(1).getHeight();
        list.scrollBy(0, rows - header.getHeight() / 2);
        assertEquals("B", text.getText().toString());
        assertEquals(-(header.getHeight() - header.getHeight() / 2), header.getTop());
        // Once it is gone, C's header is pinned at the top.
        list.scrollBy(0, header.getHeight());
        assertEquals("C", text.getText().toString());
        assertEquals(0, header.getTop());
    }
}
