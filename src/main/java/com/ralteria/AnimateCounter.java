/*
 * Animates a TextView's text through the integers between two values. A Builder collects the view,
 * range and duration, and build copies them into an immutable counter. execute then starts a
 * ValueAnimator whose update listener writes each value as text.
 */
package com.ralteria;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Counts a TextView's text from one number to another over a duration.
 */
public class AnimateCounter {

    private final TextView textView;
    private final int from, to;
    private final long duration;

    private AnimateCounter(Builder builder) {
        textView = builder.textView;
        from = builder.from;
        to = builder.to;
        duration = builder.duration;
    }

    public void execute() {
        // ofInt interpolates whole numbers, so counting from 0 to 10 shows only integer steps. If
        // from is larger than to, the counter counts down.
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }

    public static class Builder {
        private final TextView textView;
        private int from, to;
        private long duration;

        public Builder(TextView textView) {
            this.textView = textView;
        }

        public Builder setCount(int from, int to) {
            this.from = from;
            this.to = to;
            return this;
        }

        /**
         * If setDuration is never called, duration stays 0 and the animator goes straight to the
         * end value. If setCount is never called, the count runs from 0 to 0.
         */
        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public AnimateCounter build() {
            return new AnimateCounter(this);
        }
    }
}
