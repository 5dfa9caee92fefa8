/*
 * Inflates the new-gifts dialog layout through its generated view binding, then checks two things:
 * its name view carries the resource id, and the binding's root is the view bound as rootNewGifts.
 */
package com.garrora.publish.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;

import org.robolectric.RuntimeEnvironment;

import com.garrora.publish.book.databinding.MainDialogNewGiftsBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A plain Application takes the place of the app's own one, so none of the app's start-up code
 * runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutInflateTest {
    @Test
    public void giftDialogLayoutBindsFromAaptResources() {
        Application app = RuntimeEnvironment.getApplication();
        MainDialogNewGiftsBinding binding = MainDialogNewGiftsBinding.inflate(LayoutInflater.from(app));
        assertNotNull(binding.tvNewGiftsSkuName);
        assertEquals(R.id.tvNewGiftsSkuName, binding.tvNewGiftsSkuName.getId());
        assertEquals(binding.getRoot(), binding.rootNewGifts);
    }
}
