package app.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @description: 将列表滚动到指定位置
 */
public class RecyclerViewScroller {
    /**
     * Scrolls the RecyclerView to the given position.
     *
     * @param recyclerView The RecyclerView to scroll
     * @param position     The position to scroll to
     */
    public static void scrollToCenter(RecyclerView recyclerView, int position) {
        // Requires a LinearLayoutManager. The centre is the integer midpoint of the visible
        // positions, so first 10 and last 15 give 12.
        int currentCenterPosition = (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() +
                ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition()) / 2;
        int span = position - currentCenterPosition;
        if (span < 0) {
            span = -span;
        }
        // A target at least as far away as the number of attached children is jumped to. Nearer
        // targets scroll by span rows: the distance from the first child's top to the span-th
        // child's top.
        if (span >= recyclerView.getChildCount()) {
            recyclerView.scrollToPosition(position);
        } else {
            //我们想要的元素在我们屏幕的上半部分还是下半部分？
            if (position < currentCenterPosition) {
                //如果在上面，我们需要把它往底部靠来让它到达中间
                recyclerView.scrollBy(0, recyclerView.getChildAt(0).getTop() - recyclerView.getChildAt(span).getTop());
            } else {
                //否则，我们需要把它往顶部靠来让它到达中间
                recyclerView.scrollBy(0, recyclerView.getChildAt(span).getTop() - recyclerView.getChildAt(0).getTop());
            }
        }
    }
}
