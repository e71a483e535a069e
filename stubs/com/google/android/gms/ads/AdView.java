package com.google.android.gms.ads;

/** Stand-in for the ad service's view: HomeFragment only names it as a field's type. */
public class AdView {
}
