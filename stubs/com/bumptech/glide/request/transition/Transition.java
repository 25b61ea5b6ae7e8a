package com.bumptech.glide.request.transition;

// Stand-in for Glide's Transition; the stand-in hands targets none (null).
public interface Transition<R> {
}
