/*
 * Maps animation progress t to 1 - e^(-t/decay)·cos(frequency·t), a cosine wobble around 1 that
 * shrinks as t grows. At t = 0 it gives 0. With decay 1 and frequency 10, t = 1 gives about 1.31.
 */
package app.util;

import android.view.animation.Interpolator;

/**
 * An interpolator that snaps the value to 1, performs elastic tweening
 */
public class ElasticInterpolator implements Interpolator {

    public double decay = 1.0 ;
    public double frequency = 10.0 ;

    /**
     * A larger decay slows the damping, and a larger frequency gives more swings per unit of
     * input.
     */
    public ElasticInterpolator ( double decay , double frequency ) {
        this.decay = decay ;
        this.frequency = frequency ;
    }

    @Override
    public float getInterpolation(float input) {

        return (float)
                (    ( -1 * Math.pow(Math.E, -input / decay ) ) *  ( Math.cos( frequency * input) )     +1 ) ;
    }
}
