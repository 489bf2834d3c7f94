/*
 * Holds a slide-in and slide-out translate animation with their start and end X positions; every
 * field is mutable and starts null or 0.
 */
package com.zalbetia.digital.mobilesdk;

import android.view.animation.TranslateAnimation;

final class SlideAnimationPair {
    public TranslateAnimation slideIn;
    public TranslateAnimation slideOut;
    public int startX;
    public int endX;

    public SlideAnimationPair() {}
}
