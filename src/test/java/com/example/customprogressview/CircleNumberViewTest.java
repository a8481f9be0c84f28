/*
 * Builds a CircleNumberView from a Robolectric attribute set and reads its private fields by
 * reflection to show that each circleProgressBar attribute lands in its field: two literal colors,
 * one color resource reference and a 12px width, plus a check of the app_name string.
 */
package com.example.customprogressview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CircleNumberViewTest {

    /** The view reads its circleProgressBar attributes through the ids of its own R.java. */
    @Test
    public void takesItsAttributesFromTheResourceTable() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.firstColor, "#FFFF0000")
                .addAttribute(R.attr.secondColor, "@color/defaultcolor")
                .addAttribute(R.attr.circleWidth, "12px")
                .addAttribute(R.attr.textColor, "#FF0000FF")
                .build();
        CircleNumberView view = new CircleNumberView(RuntimeEnvironment.getApplication(), attrs);

        assertEquals(0xFFFF0000, (int) ReflectionHelpers.getField(view, "firstColor"));
        // @color/defaultcolor is resolved through the resource table, so the field matches
        // getColor of that id.
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.defaultcolor),
                (int) ReflectionHelpers.getField(view, "secondColor"));
        assertEquals(12, (int) ReflectionHelpers.getField(view, "circleWidth"));
        assertEquals(0xFF0000FF, (int) ReflectionHelpers.getField(view, "textColor"));
        // app_name comes from the same resource table.
        assertEquals("TAGWatch", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
