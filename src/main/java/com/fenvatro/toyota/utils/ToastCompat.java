/*
 * Keeps one static Toast that every message reuses. The first make call creates it, creates a
 * Handler on the calling thread and runs initReflection, which stores the toast's internal mTN
 * object and its show and hide methods. Later calls only change the text and duration. Both make
 * methods return a shared instance whose show displays the toast, and cancel hides it through the
 * reflected hide method.
 */
package com.fenvatro.toyota.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@SuppressLint("ShowToast")
public class ToastCompat {
	private static Toast toast = null;

	private static Field toastTnField;

	static Object toastTnObject;

	static Method showMethod;

	private static Method hideMethod;

	private static ToastCompat instance = null;

	public static int LONG_DURATION = 1;
	public static int SHORT_DURATION = 0;

	private static int currentDuration;

	private static Handler handler ;

	private static Runnable showRunnable = new ShowToastRunnable();

	private static Runnable hideRunnable = new NoOpRunnable();
	/**
	 * 初始化变量
	 */
	private static void initReflection() {
		try {
			// Any failure here is printed and leaves the remaining handles null.
			toastTnField = toast.getClass().getDeclaredField("mTN");
			toastTnField.setAccessible(true);
			toastTnObject = toastTnField.get(toast);
			showMethod = toastTnObject.getClass().getDeclaredMethod("show");
			hideMethod = toastTnObject.getClass().getDeclaredMethod("hide");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static ToastCompat makeToast(Context context, String text,
			int duration) {

		if (toast == null) {
			// Handler() binds to the calling thread's Looper, so the first make call must come
			// from a thread that has one.
			handler = new Handler();
			currentDuration = duration;
			toast = Toast.makeText(context, text, duration);
			initReflection();

		} else {
			toast.setText(text);
			toast.setDuration(duration);
			currentDuration = duration;
		}

		if (instance == null) {
			instance = new ToastCompat();
		}

		return instance;
	}

	public static ToastCompat makeToastWithResId(Context context, int resId,
			int duration) {
		if (toast == null) {
			handler = new Handler();
			currentDuration = duration;

			toast = Toast.makeText(context, resId, duration);
			initReflection();
		} else {
			toast.setText(resId);
			toast.setDuration(duration);
			currentDuration = duration;
		}

		if (instance == null) {
			instance = new ToastCompat();
		}

		return instance;
	}

	public void show() {
		if (toast != null) {
			try {
				toast.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void cancel() 
	{
        // handler stays null until a make method has run, so calling cancel first throws
        // NullPointerException.
        handler.removeCallbacks(hideRunnable);  
        
		try 
		{
			// If reflection failed, hideMethod is null; the resulting exception is caught and
			// printed.
			hideMethod.invoke(toastTnObject, null);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

}
