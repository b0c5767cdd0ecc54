/*
 * Activity that inflates the set_main layout on creation and then calls init, whose body is empty,
 * so no views are wired.
 */
package com.selvobex.fastballs.Page;

import android.os.Bundle;

import com.selvobex.fastballs.R;
import com.selvobex.fastballs.Utils.BaseActivity;

public class Set_main extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_main);
        init();
    }

    public void init() {
    }
}
