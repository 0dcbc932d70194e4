/*
 * An item animator for RecyclerView. When a change comes with separate old and new view holders,
 * it slides the old view left by a third of its width while fading the new view in over three
 * seconds. Changes on a single holder fall back to DefaultItemAnimator. When the animation ends it
 * resets the old view's offset and reports both holders finished.
 */
package com.vellatia.exam.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public class FlipItemAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder,
                                 RecyclerView.ViewHolder newHolder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        // Different holders mean a new view was bound for the changed item; the same holder means
        // an in-place change, which is left to the default behaviour.
        if (oldHolder != newHolder) {
            animateFlipChange(oldHolder, newHolder);
            return false;
        } else {
            return super.animateChange(oldHolder, newHolder, preInfo, postInfo);
        }
    }

    private void animateFlipChange(RecyclerView.ViewHolder oldHolder,
                                   RecyclerView.ViewHolder newHolder) {
        final View oldItemView = oldHolder.itemView;
        final View newItemView = newHolder.itemView;
        // Horizontal gap between the two views, scaled by their width ratio: a new view 200 px
        // wide sitting 50 px right of a 100 px wide old view starts at 50 * 200 / 100 = 100 px.
        final int newItemStartPositionX = newItemView.getLeft() - oldItemView.getLeft();
        newItemView.setTranslationX(
                newItemStartPositionX * newItemView.getWidth() * 1.0f / oldItemView.getWidth());
        // Starts fully transparent, so only the alpha animation reveals it.
        newItemView.setAlpha(0.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(oldItemView, "translationX",
                        -oldItemView.getWidth() * 1.0f / 3),
                ObjectAnimator.ofFloat(newItemView, "alpha", 0.0f, 1.0f),
                ObjectAnimator.ofFloat(newItemView, "translationX", 0, 0));
        // Duration is in milliseconds, so each flip takes three seconds.
        animatorSet.setDuration(3000);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // At the end the old view is reset and both holders are reported finished, so RecyclerView
        // removes the old view and can recycle it.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Without this reset the recycled view would keep the offset of minus a third of
                // its width when it is shown for another item.
                oldItemView.setTranslationX(0);
                dispatchChangeFinished(oldHolder, true);
                dispatchChangeFinished(newHolder, false);
            }
        });
        animatorSet.start();
    }
}
