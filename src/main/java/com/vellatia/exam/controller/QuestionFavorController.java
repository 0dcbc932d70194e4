/*
 * Toggles a question's favorite flag in the UI at once, before the server answers, and queues each
 * toggled item. The result LiveData of QuestionModel then settles the queue. On true every queued
 * item is dropped with its new flag kept. On false every queued item is flipped back, including
 * items queued by earlier calls. The destroy flag set in onDestroy stops both drains and any
 * further queue handling.
 */
package com.vellatia.exam.controller;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.vellatia.exam.bean.QuestionItemBean;
import com.vellatia.exam.model.QuestionModel;

import java.util.Iterator;
import java.util.LinkedList;

public class QuestionFavorController implements DefaultLifecycleObserver {
    private final QuestionModel questionModel;
    private boolean isDestroy;

    private final LinkedList<QuestionItemBean> linkedList;

    public QuestionFavorController(LifecycleOwner lifecycleOwner, QuestionModel questionModel) {
        linkedList = new LinkedList<>();
        this.questionModel = questionModel;
        lifecycleOwner.getLifecycle().addObserver(this);
        questionModel.favorResult.observe(lifecycleOwner, favor -> {
            if (favor && !isDestroy) {
                // The iterator never advances. LinkedList's hasNext compares its index 0 with the
                // current size, so the loop polls until the list is empty.
                Iterator<QuestionItemBean> iterator = linkedList.iterator();
                while (iterator.hasNext() && !isDestroy) {
                    linkedList.poll();
                }
            } else if (!favor && !isDestroy) {
                Iterator<QuestionItemBean> iterator = linkedList.iterator();
                while (iterator.hasNext() && !isDestroy) {
                    // Every pending item is reverted, not only the one whose request failed.
                    QuestionItemBean itemBean = linkedList.poll();
                    if (itemBean != null) {
                        itemBean.setFav(!itemBean.isFav());
                    }
                }
            }
        });
    }

    /**
     * Reads the old flag, flips it for immediate display and queues the item. It then sends a
     * remove request if the item was a favorite and an add request otherwise.
     */
    public void addOrRemoveFavor(Context context, QuestionItemBean itemBean) {
        if (itemBean == null || questionModel == null) {
            return;
        }
        boolean favor = itemBean.isFav();
        itemBean.setFav(!favor);
        linkedList.add(itemBean);

        if (favor) {
            questionModel.removeFavor(context, itemBean.getQuestionId());
            return;
        }
        questionModel.addFavor(context, itemBean.getQuestionId());
    }

    /**
     * Stops the result observer from touching the queue once the owner is gone.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        this.isDestroy = true;
        owner.getLifecycle().removeObserver(this);
        DefaultLifecycleObserver.super.onDestroy(owner);
    }
}
