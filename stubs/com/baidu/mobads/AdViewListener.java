// Stand-in for the Baidu ad SDK's banner listener (an ad service, not rebuilt): the callbacks
// the screens implement; the stand-in AdView never calls them.
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {
  void onAdSwitch();

  void onAdShow(JSONObject info);

  void onAdReady(AdView adView);

  void onAdFailed(String reason);

  void onAdClick(JSONObject info);

  void onAdClose(JSONObject info);
}
