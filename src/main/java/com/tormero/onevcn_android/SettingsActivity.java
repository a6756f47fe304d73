/*
 * Settings menu with a toolbar back arrow; tapping the virtual debit row opens SettingsVCActivity.
 */
package com.tormero.onevcn_android;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

public class SettingsActivity extends ParentActivity {
    /**
     * rlPasscode is looked up in onCreate but no click handler is attached to it.
     */
    RelativeLayout rlPasscode, rlVirtualDebit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_red);

        rlPasscode = (RelativeLayout) findViewById(R.id.rlPasscode);
        rlVirtualDebit = (RelativeLayout) findViewById(R.id.rlVirtualDebit);

        // Opens the screen normally, so back returns to this menu.
        rlVirtualDebit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingsActivity.this, SettingsVCActivity.class);
                startActivity(intent);

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home calls onBackPressed, then still passes the item to super and returns its result.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
