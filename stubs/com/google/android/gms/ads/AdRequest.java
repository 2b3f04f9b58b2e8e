package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdRequest: a request that carries nothing. */
public class AdRequest {
}
