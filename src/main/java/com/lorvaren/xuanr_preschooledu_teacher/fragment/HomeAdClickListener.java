/*
 * Opens the detail screen for a tapped banner ad, choosing it by the type at position 3 of the ad
 * entry and passing the id at position 1.
 */
package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import com.lorvaren.xuanr_preschooledu_teacher.centerdynamic.CentreActionDetailActivity;
import com.lorvaren.xuanr_preschooledu_teacher.teacherassistant.Baikeinfo;
import com.lorvaren.xuanr_preschooledu_teacher.widget.BannerItemListener;

import java.util.List;

class HomeAdClickListener implements BannerItemListener 
{
	final HomeFragment owner;
    
    HomeAdClickListener(HomeFragment fragment)
    {
        super();
        owner = fragment;
    }
    
    
    public void onItemClick(int position)
    {
        // Type "1" opens Baikeinfo with "baikeid" set and "type" set to "AD".
        if ("1".equals((String)((List)owner.advertList.get(position)).get(3)))
        {
            owner.intent.setClass(owner.getActivity(), Baikeinfo.class);
            owner.intent.putExtra("baikeid", (String)((List)owner.advertList.get(position)).get(1));
            owner.intent.putExtra("type", "AD");
            owner.startActivity(owner.intent);
            return;
        }
        
        // Type "2" opens CentreActionDetailActivity with "detailId" set; any other type does
        // nothing.
        if ("2".equals((String)((List)owner.advertList.get(position)).get(3)))
        {
            owner.intent.setClass(owner.getActivity(), CentreActionDetailActivity.class);
            owner.intent.putExtra("detailId", (String)((List)owner.advertList.get(position)).get(1));
            owner.startActivity(owner.intent);
        }
    }
}
