package com.facebook.ads;

// Stand-in for Audience Network's Ad: what its listeners are handed.
public interface Ad {
}
