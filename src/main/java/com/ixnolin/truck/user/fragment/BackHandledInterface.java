/*
 * Declares one callback that is handed a BackHandledFragment as the selected fragment.
 */
package com.ixnolin.truck.user.fragment;

public interface BackHandledInterface {
	public abstract void setSelectedFragment(BackHandledFragment backHandledFragment);
}
