/*
 * An empty AppCompatActivity subclass that adds no behaviour of its own.
 */
package com.selvobex.fastballs.Utils;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
