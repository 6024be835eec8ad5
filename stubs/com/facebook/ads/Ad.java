// Stand-in for the Facebook Audience Network ad type (no network).
package com.facebook.ads;

public interface Ad {
}
