/*
 * Caches the views of one group header row. PersonalExpandableAdapter keeps it as the row's tag so
 * recycled headers skip the lookups.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class PersonalGroupViewHolder
{
    final PersonalMessageFragment fragment;

    public ImageView arrowImage;

    public View bottomDivider;

    public TextView titleText;

    public View topDivider;

    PersonalGroupViewHolder(PersonalMessageFragment notificationFragment)
    {
        fragment = notificationFragment;
    }
}
