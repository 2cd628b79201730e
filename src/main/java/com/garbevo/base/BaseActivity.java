/*
 * Common AppCompatActivity base for the app's activities; it adds no members.
 */
package com.garbevo.base;

import android.support.v7.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {



}
