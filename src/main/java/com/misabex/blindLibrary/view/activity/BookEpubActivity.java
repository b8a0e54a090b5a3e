/*
 * Declares an activity that adds nothing to BaseActivity's behavior.
 */
package com.misabex.blindLibrary.view.activity;

import com.misabex.blindLibrary.view.activity.base.BaseActivity;

public class BookEpubActivity extends BaseActivity {
}
