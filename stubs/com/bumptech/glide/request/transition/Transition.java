// Stand-in for Glide's Transition; the stand-in hands targets none (null).
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
