/*
 * Counts a TextView's text up from 0 to a given number over 800 ms, using a ValueAnimator whose
 * only value is the view itself so that the evaluator can rewrite the text on every frame.
 */
package com.hw.watch.utils;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.widget.TextView;

import java.text.DecimalFormat;

public class AnimationUtils {

    public static void addTextViewAddAnim(TextView view,double value){
        view.clearAnimation();
        ValueAnimator anim = ValueAnimator.ofObject(new TextViewEvaluator(value),view);
        anim.setDuration(800);
        anim.start();
    }


    static class TextViewEvaluator implements TypeEvaluator {
        private double value = 0;
        TextViewEvaluator(double value){
            this.value = value;
        }

        /**
         * Runs once per frame with the view arriving as endValue; for a value of 75 at fraction
         * 0.5 it shows 37.5 through "#0", which drops decimals and gives "38". Returning
         * startValue leaves the animated value itself unchanged.
         */
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            TextView textView =  (TextView) endValue;
            DecimalFormat df=new DecimalFormat("#0");
            textView.setText(df.format(value * fraction));
            return startValue;
        }
    }
}
