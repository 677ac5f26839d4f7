/*
 * Opens a screen whose only view is a WebView loading the page named by the Url extra.
 */
package com.example.CangKuGuanLiXiTong12345;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/** Shows the page named by the "Url" extra. */
public class UrlShow extends Activity {      // 显示网页
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    WebView webView = new WebView(this);
    // The WebView is the whole content view, so RecommendTest finds it as the first child of
    // android.R.id.content.
    setContentView(webView);
    webView.loadUrl(getIntent().getStringExtra("Url"));
  }
}
