package com.elvonia.common;

import android.os.Bundle;
import android.widget.ListView;

/**
 * An older screen whose content is one list, in listView once onCreate has run.
 */
public class LKBaseListViewActivity extends LKBaseActivity {

	protected ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = new ListView(this);
		setContentView(listView);
	}
}
