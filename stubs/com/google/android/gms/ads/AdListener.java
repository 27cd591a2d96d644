// Stand-in for Google's ads SDK, which is not served here (see README).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
