/*
 * Refreshes the home screen's badge flags and section layouts from the message database, on the
 * handler's thread, in response to codes from HomeBroadcastReceiver and HomeRequestListener. Codes
 * 1002 to 1005 each read one or more message types through DbMessageDao, write 0 or 1 into fixed
 * slots of the fragment's counts array, and show or hide one layout. Each then notifies the
 * adapter so HomeAdapter redraws the row badges from counts. Code 1001 redraws the ad banner, and
 * unknown codes do nothing.
 */
package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;

import java.util.List;

class HomeHandler extends Handler
{
	
	final HomeFragment owner;
    
    HomeHandler(HomeFragment fragment)
    {
        super();
        owner = fragment;
    }


    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        // Slot 0 follows stored type "7" messages and slot 1 type "8"; e.g. only type "8" present
        // gives 0 and 1 with centerLayout visible.
        case 1002:
        {
            // Only the sizes of these lists are used.
            List typeSevenMessages = DbMessageDao.getInstance(owner.getActivity())
                    .getMessagesByType("7");
            List typeEightMessages = DbMessageDao.getInstance(owner.getActivity())
                    .getMessagesByType("8");
            // The flags record presence only: five type "7" messages still store 1, not 5.
            if (typeSevenMessages.size() > 0 && typeEightMessages.size() > 0)
            {
                owner.centerLayout.setVisibility(View.VISIBLE);
                owner.counts[0] = 1;
                owner.counts[1] = 1;
            } else if (typeSevenMessages.size() <= 0 && typeEightMessages.size() <= 0)
            {
                // When neither type has messages, both flags clear and centerLayout hides.
                owner.counts[0] = 0;
                owner.counts[1] = 0;
                owner.centerLayout.setVisibility(View.GONE);
            } else {
                if (typeSevenMessages.size() > 0)
                {
                    owner.counts[0] = 1;
                    owner.counts[1] = 0;
                } else {
                    owner.counts[0] = 0;
                    owner.counts[1] = 1;
                }
                owner.centerLayout.setVisibility(View.VISIBLE);
            }
            // The redraw is what carries changed flags to the row badges, because HomeAdapter
            // reads counts only in getView.
            owner.adapter.notifyDataSetChanged();
            break;
        }
        
        // Slot 4 and classLayout follow stored type "12" messages.
        case 1003:
        {
            List typeTwelveMessages = DbMessageDao.getInstance(owner.getActivity()).getMessagesByType("12");
            if (typeTwelveMessages.size() > 0)
            {
                owner.classLayout.setVisibility(View.VISIBLE);
                owner.counts[4] = 1;
            } else {
                owner.counts[4] = 0;
                owner.classLayout.setVisibility(View.GONE);
            }
            owner.adapter.notifyDataSetChanged();
            break;
        }
        
        // Slots 5, 6 and 7 follow types "13", "15" and "14" in that order; interactiveLayout shows if any
        // of them has messages.
        case 1004:
        {
            List typeThirteenMessages = DbMessageDao.getInstance(owner.getActivity())
                    .getMessagesByType("13");
            List typeFifteenMessages = DbMessageDao.getInstance(owner.getActivity())
                    .getMessagesByType("15");
            List typeFourteenMessages = DbMessageDao.getInstance(owner.getActivity())
                    .getMessagesByType("14");
            // The all-present and none-present branches are shortcuts for the cases where every
            // flag takes the same value.
            if (typeThirteenMessages.size() > 0 && typeFifteenMessages.size() > 0 && typeFourteenMessages.size() > 0)
            {
                owner.interactiveLayout.setVisibility(View.VISIBLE);
                owner.counts[5] = 1;
                owner.counts[6] = 1;
                owner.counts[7] = 1;
            } else if (typeThirteenMessages.size() <= 0 && typeFifteenMessages.size() <= 0 && typeFourteenMessages.size() <= 0)
            {
                owner.counts[5] = 0;
                owner.counts[6] = 0;
                owner.counts[7] = 0;
                owner.interactiveLayout.setVisibility(View.GONE);
            } else {
                // In the mixed case each flag comes from its own type: "13" and "14" present with
                // "15" empty gives 1, 0, 1 in slots 5, 6 and 7.
                if (typeThirteenMessages.size() > 0)
                {
                    owner.counts[5] = 1;
                } else {
                    owner.counts[5] = 0;
                }

                if (typeFifteenMessages.size() > 0)
                {
                    owner.counts[6] = 1;
                } else {
                    owner.counts[6] = 0;
                }

                if (typeFourteenMessages.size() > 0)
                {
                    owner.counts[7] = 1;
                } else {
                    owner.counts[7] = 0;
                }

                // In the mixed case at least one type has messages, so the layout is always shown.
                owner.interactiveLayout.setVisibility(View.VISIBLE);
            }
            owner.adapter.notifyDataSetChanged();
            break;
        }
        
        // Slot 8 and assistantLayout follow stored type "10" messages.
        case 1005:
        {
            List typeTenMessages = DbMessageDao.getInstance(owner.getActivity())
                    .getMessagesByType("10");
            if (typeTenMessages.size() > 0)
            {
                owner.assistantLayout.setVisibility(View.VISIBLE);
                owner.counts[8] = 1;
            } else {
                owner.counts[8] = 0;
                owner.assistantLayout.setVisibility(View.GONE);
            }
            owner.adapter.notifyDataSetChanged();
            break;
        }
        
        // HomeRequestListener sends 1001 after it stores a fresh advertList, so updateBanner sees
        // the new ads.
        case 1001:
        {
            owner.updateBanner();
        }
        
            // This break sits outside the case block but still ends case 1001.
            break;
        }

    }
}
