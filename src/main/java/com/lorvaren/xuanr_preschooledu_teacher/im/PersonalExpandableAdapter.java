/*
 * Supplies a fixed shape to an expandable list: five groups of five children each. It inflates
 * group and child rows from layouts and caches their views in PersonalGroupViewHolder and
 * PersonalChildViewHolder tags. No data is bound: the getters for items return null, ids are 0,
 * and the cached holders are only created or read back.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;

class PersonalExpandableAdapter extends BaseExpandableListAdapter
{
    final PersonalMessageFragment fragment;

    /**
     * Both inflaters come from the fragment's activity, so the fragment must be attached when the
     * adapter is constructed.
     */
    LayoutInflater childInflater;

    LayoutInflater groupInflater;

    PersonalExpandableAdapter(PersonalMessageFragment notificationFragment)
    {
        fragment = notificationFragment;
        childInflater = LayoutInflater.from(fragment.getActivity());
        groupInflater = LayoutInflater.from(fragment.getActivity());
    }

    public Object getChild(int groupPosition, int childPosition)
    {
        // No child objects exist; every position returns null.
        return null;
    }

    public long getChildId(int groupPosition, int childPosition)
    {
        return 0;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent)
    {
        // A recycled convertView keeps the holder set as its tag when it was first inflated.
        View view = convertView;
        if (view == null)
        {
            view = childInflater.inflate(R.layout.fragment_notification_child, null);
            PersonalChildViewHolder holder = new PersonalChildViewHolder(fragment);
            holder.nameText = (TextView) view.findViewById(R.id.notification_child_title);
            holder.timeText = (TextView) view.findViewById(R.id.notification_child_time);
            holder.iconImage = (ImageView) view.findViewById(R.id.notification_child_icon);
            holder.arrowImage = (ImageView) view.findViewById(R.id.notification_child_arrow);
            holder.topDivider = view.findViewById(R.id.divider_top);
            holder.bottomDivider = view.findViewById(R.id.divider_bottom);
            view.setTag(holder);
        }
        else
        {
            // The holder read back here is not used further, so recycled rows are returned
            // unchanged.
            PersonalChildViewHolder holder = (PersonalChildViewHolder) view.getTag();
        }
        return view;
    }

    public int getChildrenCount(int groupPosition)
    {
        // Every group reports exactly five children, whatever its position.
        return 5;
    }

    public Object getGroup(int groupPosition)
    {
        return null;
    }

    public int getGroupCount()
    {
        // The group count is fixed at five and does not depend on any data.
        return 5;
    }

    public long getGroupId(int groupPosition)
    {
        return 0;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        View view = convertView;
        if (view == null)
        {
            // Group rows use childInflater; both inflaters come from the same context. The title
            // is looked up under the child title id.
            view = childInflater.inflate(R.layout.fragment_notification_group, null);
            PersonalGroupViewHolder holder = new PersonalGroupViewHolder(fragment);
            holder.titleText = (TextView) view.findViewById(R.id.notification_child_title);
            holder.arrowImage = (ImageView) view.findViewById(R.id.notification_group_arrow);
            holder.topDivider = view.findViewById(R.id.divider_top);
            holder.bottomDivider = view.findViewById(R.id.divider_bottom);
            view.setTag(holder);
        }
        else
        {
            PersonalGroupViewHolder holder = (PersonalGroupViewHolder) view.getTag();
        }
        return view;
    }

    public boolean hasStableIds()
    {
        // Ids are not stable, which matches getChildId and getGroupId returning 0 for every
        // position.
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }
}
