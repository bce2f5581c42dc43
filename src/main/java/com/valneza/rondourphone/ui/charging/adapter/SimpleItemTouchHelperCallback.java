/*
 * Drives drag-to-reorder through ItemTouchHelper: rows move only up or down after a long press,
 * each move goes to the adapter as a pair of positions, and an enable flag turns dragging off and
 * ends one in progress. Swipe directions are declared but swiping from touch is off. An optional
 * CallBack hears when a dragged row is cleared and when selection returns to idle, and holders
 * implementing ItemTouchHelperViewHolder are told when picked up and released.
 */
package com.valneza.rondourphone.ui.charging.adapter;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valneza.rondourphone.util.LogUtil;

/**
 * 联系人排序回调
 * 目前只支持 上下移动 数据交换
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter mAdapter;
    /**
     * Gates dropping, long-press drag and moves; starts true.
     */
    private boolean enable;
    private CallBack callBack;
    private RecyclerView recyclerView;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
        this.enable = true;
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
        // While disabled no row is a valid drop target, even one the base class would accept.
        return super.canDropOver(recyclerView, current, target) && this.enable;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        LogUtil.d("clearView");

        // The outside callback runs before the base class resets the view, the holder's hook
        // after.
        if (null != callBack) {
            callBack.onItemClear();
        }

        super.clearView(recyclerView, viewHolder);

        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemClear();
        }

    }

    public CallBack getCallBack() {
        return callBack;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The RecyclerView is kept here so setEnable(false) can end a drag. Until this method has
        // run, recyclerView is null and there is no drag for that call to end.
        this.recyclerView = recyclerView;

        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Swipe flags are returned but isItemViewSwipeEnabled is false, so a swipe never starts
        // from touch.
        final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        // A swipe would have to cover 90% of the row's width before counting.
        return 0.9f;
    }

    public boolean isEnable() {
        return enable;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true && enable;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        LogUtil.d("onMove");

        if (!this.enable) {
            return false;
        }
        // Rows of different view types never swap places.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());

        // Returning true tells ItemTouchHelper the move happened.
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        LogUtil.d("onSelectedChanged");

        // Idle marks the end of a drag or swipe; that is the only time onItemChanged fires.
        if (null != callBack && actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            callBack.onItemChanged();
        }

        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemTouchHelperViewHolder) {
                ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Reached only through a swipe, which touch cannot start while isItemViewSwipeEnabled is
        // false.
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setEnable(boolean enable) {

        this.enable = enable;
        if (!enable && recyclerView != null) {
            // 发送抬起事件，结束正在进行的拖动
            recyclerView.onTouchEvent(MotionEvent.obtain(System.currentTimeMillis(), System.currentTimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        }
    }

    /**
     * Outside hooks: onItemClear when a dragged row's view is reset, onItemChanged when selection
     * returns to idle.
     */
    public interface CallBack {
        void onItemClear();

        void onItemChanged();
    }

}
