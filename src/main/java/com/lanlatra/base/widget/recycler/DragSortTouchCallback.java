/*
 * An ItemTouchHelper callback that lets RecyclerView items be dragged to reorder them, handing
 * decisions and data changes to an optional DragSortListener. getMovementFlags decides for each
 * item whether it may move and in which directions. onMove asks the listener whether the target is
 * allowed, moves the view and reports both positions. The other callbacks forward swipe, selection
 * and cleanup events. Without a listener every item can be dragged, but only the views move,
 * because reordering the backing data is left to DragSortListener.onMove.
 */
package com.lanlatra.base.widget.recycler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.base.util.LogUtil;

public class DragSortTouchCallback extends ItemTouchHelper.Callback {

    /**
     * 监听移动、拖拽
     */
    private DragSortListener dragSortListener;

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        LogUtil.d("getMovementFlags");
        // The position is read before the veto so the listener can refuse particular items.
        // Returning 0 means the item can be neither dragged nor swiped.
        int position = viewHolder.getAdapterPosition();
        //判断是否允许设置方向标记
        if (dragSortListener != null && !dragSortListener.movementFlags(position)) {
            return 0;
        }
        int dragFlags;
        //先判定当前布局是不是GridLayoutManager
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            //grid布局四个方向都要设置
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP |
                    ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
        } else {
            //grid以外的布局只有两个方向
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // The swipe flags are 0, so these flags let no item be swiped away, and onSwiped only
        // forwards whatever ItemTouchHelper reports.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) return false;
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // If targetSwitch returns false, the move over this target is refused. Returning false
        // tells ItemTouchHelper that the move did not happen.
        if (dragSortListener != null && !dragSortListener.targetSwitch(toPosition)) return false;
        // Only the views are moved here. The listener's onMove must reorder the adapter data the
        // same way, or a later rebind shows the items in their old order.
        adapter.notifyItemMoved(fromPosition, toPosition);
        if (dragSortListener != null) {
            dragSortListener.onMove(fromPosition, toPosition);
        }
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (dragSortListener != null) {
            dragSortListener.onSwiped(viewHolder, i);
        }
    }


    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (dragSortListener != null) {
            dragSortListener.onSelectedChanged(viewHolder, actionState);
        }
    }


    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // super.clearView runs first so the default view reset happens before the listener's own
        // cleanup.
        super.clearView(recyclerView, viewHolder);
        if (dragSortListener != null) {
            dragSortListener.clearView(recyclerView, viewHolder);
        }
    }


    public void setDragSortListener(DragSortListener dragSortListener) {
        this.dragSortListener = dragSortListener;
    }

    /**
     * movementFlags and targetSwitch can veto a drag, onMove is where the data must be reordered,
     * and the other methods observe the drag as it runs.
     */
    public interface DragSortListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        /**
         * 移动开始、结束
         *
         * @param viewHolder  ViewHolder
         * @param actionState ItemTouchHelper#ACTION_STATE_IDLE
         */
        void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);


        /**
         * 切换目标
         *
         * @param toPosition 位置
         * @return true切换
         */
        boolean targetSwitch(int toPosition);

        /**
         * 移动
         *
         * @param fromPosition fromPosition
         * @param toPosition   toPosition
         */
        void onMove(int fromPosition, int toPosition);

        /**
         * 清除
         *
         * @param recyclerView RecyclerView
         * @param viewHolder   ViewHolder
         */
        void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        /**
         * 是否允许设置标记
         *
         * @param position position
         * @return true 允许
         */
        boolean movementFlags(int position);
    }

}
