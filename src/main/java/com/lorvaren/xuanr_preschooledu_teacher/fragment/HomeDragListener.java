/*
 * Applies a drag-and-drop move to the home list and saves the new order.
 */
package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;

// 首页条目拖动监听器
class HomeDragListener implements DragSortListView.DropListener 
{
	final HomeFragment owner;
    
    HomeDragListener(HomeFragment fragment)
    {
        super();
        owner = fragment;
    }
    
    
    // 拖拽松手后调用
    public void drop(int from, int to)
    {
        // homeItems and homeArray move in step so each row keeps its badge slot. The target index
        // applies after removal, so a move from 0 to 2 turns [A,B,C] into [B,C,A].
        ArrayList item = (ArrayList)owner.homeItems.get(from);
        owner.homeItems.remove(from);
        owner.homeItems.add(to, item);
        int value = ((Integer)owner.homeArray.get(from)).intValue();
        owner.homeArray.remove(from);
        owner.homeArray.add(to, Integer.valueOf(value));
        owner.adapter.notifyDataSetChanged();
        // The reordered slot list is saved through AccessTokenKeeper.
        AccessTokenKeeper.writeHomeArray(owner.getActivity(), owner.homeArray);
    }
}
