package com.hw.watch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.hw.watch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Contact us, from the me tab. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {
    @Test
    public void meTabOpensTheContactPageAndBackCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rl_item4_contact_us).performClick();

        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class, i).setup().get();
        assertEquals("Contact us", ((TextView) contact.findViewById(R.id.tv_common_title)).getText().toString());
        contact.findViewById(R.id.iv_common_title_back).performClick();
        assertTrue(contact.isFinishing());
    }
}
