// Stand-in for the Google Mobile Ads SDK, which is not served here: declared, never shown.
package com.google.android.gms.ads;

public class InterstitialAd {
}
