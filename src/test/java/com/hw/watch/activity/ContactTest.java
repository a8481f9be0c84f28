/*
 * Opens ContactActivity, checks its English title and that the title bar's back button finishes
 * it.
 */
package com.hw.watch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.hw.watch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Contact us (the me tab's rl_item4_contact_us starts it). */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {
    @Test
    public void contactPageShowsItsTitleAndBackCloses() {
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        assertEquals("Contact us", ((TextView) contact.findViewById(R.id.tv_common_title)).getText().toString());
        contact.findViewById(R.id.iv_common_title_back).performClick();
        assertTrue(contact.isFinishing());
    }
}
