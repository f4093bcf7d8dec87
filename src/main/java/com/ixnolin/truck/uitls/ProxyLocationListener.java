package com.ixnolin.truck.uitls;

import com.hdgq.locationlib.listener.OnGetLocationResultListener;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Dynamic-proxy handler that forwards every call to subject unchanged. When setOnResultListener is
 * called, it also records the listener passed in so getReleaonGetLocationResultListener can return
 * it.
 */
public class ProxyLocationListener implements InvocationHandler {

	private Object subject;
	private OnGetLocationResultListener onGetLocationResultListener;
	private OnGetLocationResultListener releaonGetLocationResultListener;

	public ProxyLocationListener(Object subject, OnGetLocationResultListener onGetLocationResultListener) {
		this.subject = subject;
		this.onGetLocationResultListener = onGetLocationResultListener;
	}

	public OnGetLocationResultListener getReleaonGetLocationResultListener() {
		return releaonGetLocationResultListener;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		System.out.println("在调用之前，我要干点啥呢？");
		System.out.println("Method:" + method);
		System.out.println("MethodName:" + method.getName());
		if ("setOnResultListener".equals(method.getName())) {
			if (args.length > 0) {
				Object obj = args[0];
				if (obj instanceof OnGetLocationResultListener) {
					releaonGetLocationResultListener = (OnGetLocationResultListener) obj;
				}
			}
		}
		// An exception thrown by subject comes out of method.invoke wrapped in
		// InvocationTargetException. The proxy caller sees it wrapped too, not as the original
		// exception.
		Object obj = method.invoke(subject, args);
		System.out.println("在调用之后，我要干点啥呢？");
		return obj;
	}

}
