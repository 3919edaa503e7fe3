/*
 * Caches the views of one child row of the personal message list. PersonalExpandableAdapter stores
 * it as the row's tag, so a recycled row can skip findViewById.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class PersonalChildViewHolder
{
    final PersonalMessageFragment fragment;

    public ImageView arrowImage;

    public View bottomDivider;

    public ImageView iconImage;

    public TextView nameText;

    public TextView timeText;

    public View topDivider;

    PersonalChildViewHolder(PersonalMessageFragment notificationFragment) 
    {
        fragment = notificationFragment;
    }
}
