// Stand-in for com.facebook.ads.Ad (Audience Network SDK 6.x): the common type of every ad, as passed to listeners.
package com.facebook.ads;

public interface Ad {
}
