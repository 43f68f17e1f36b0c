// Stand-in for the ad SDK (an outside ad service, not rebuilt here): the banner view. It is an
// empty view that the layout can hold; loadAd asks no server, so no ad ever shows.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View implements Ad {
    public AdView(Activity activity, AdSize size, String adUnitId) {
        super(activity);
    }

    public void loadAd(AdRequest request) {
    }
}
