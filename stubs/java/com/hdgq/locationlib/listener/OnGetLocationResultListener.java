// Stand-in for the freight-platform location SDK's
// com.hdgq.locationlib.listener.OnGetLocationResultListener. The app only uses it as a type (its
// ProxyLocationListener records an instance passed to setOnResultListener), so it has no members.
package com.hdgq.locationlib.listener;

public interface OnGetLocationResultListener {
}
