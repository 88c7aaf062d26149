/*
 * Activity whose whole content is a HomeBFragment.
 */
package com.lansafen.mashanghuaxinyongdaikuan.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.lansafen.mashanghuaxinyongdaikuan.ui.uibm.HomeBFragment;

public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; after recreation the fragment manager restores the fragment, and
        // another add would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeBFragment()).commit();
        }
    }
}
