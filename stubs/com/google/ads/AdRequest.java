// Stand-in for the ad SDK (an outside ad service, not rebuilt here): a request for an ad.
package com.google.ads;

public class AdRequest {
    public enum ErrorCode {
    }

    public void setTesting(boolean testing) {
    }
}
