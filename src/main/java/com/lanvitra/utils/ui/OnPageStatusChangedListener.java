/*
 * Callbacks for a WebView page starting and finishing, and for deciding whether a URL load is
 * overridden.
 */
package com.lanvitra.utils.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface OnPageStatusChangedListener {

	public void onPageStart(WebView view, String url, Bitmap favicon);

	public boolean shouldOverrideUrlLoading(WebView view, String url);

	public void onPageFinish(WebView view, String url);
}
