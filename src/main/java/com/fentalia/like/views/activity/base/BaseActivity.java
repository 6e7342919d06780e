package com.fentalia.like.views.activity.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the activities that host the list fragments; BaseListFragment checks for it on attach.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
