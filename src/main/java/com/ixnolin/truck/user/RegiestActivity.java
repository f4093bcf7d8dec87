/*
 * Shows the registration layout; stopHandler is empty because the activity has no handler to stop.
 */
package com.ixnolin.truck.user;

import android.os.Bundle;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;

public class RegiestActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regiest_activity);
	}

	@Override
	public void stopHandler() {
	}
}
