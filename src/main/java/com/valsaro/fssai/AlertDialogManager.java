/*
 * Each add call replaces builderSingle with a new builder for the given context that carries only
 * the title; callers read the field afterwards.
 */
package com.valsaro.fssai;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Makes the builder of a single-choice list dialog; the caller gives it its adapter and shows it.
 */
public class AlertDialogManager {
	AlertDialog.Builder builderSingle;

	public void add(Context context, ArrayAdapter<?> adapter, String title) {
		builderSingle = new AlertDialog.Builder(context);
		builderSingle.setTitle(title);
	}
}
