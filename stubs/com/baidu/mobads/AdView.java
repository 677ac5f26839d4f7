// Stand-in for the Baidu ad SDK's banner view (an ad service, not rebuilt): an empty view that
// the screens' adView layout holds; it loads and shows no ad and calls no listener.
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
  public AdView(Context context, String adPlaceId) {
    super(context);
  }

  public void setListener(AdViewListener listener) {}

  public void destroy() {}
}
