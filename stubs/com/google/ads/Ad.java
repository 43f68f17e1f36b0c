// Stand-in for the ad SDK (an outside ad service, not rebuilt here): an ad, as the listener sees it.
package com.google.ads;

public interface Ad {
}
