/*
 * Caches a channel row's avatar, name and hint views for PersonalMessageAdapter, which sets them
 * when it inflates the row.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.widget.ImageView;
import android.widget.TextView;

final class PersonalMessageViewHolder {
    ImageView avatarView;
    TextView nameView;
    TextView contentView;
    final PersonalMessageFragment fragment;

    PersonalMessageViewHolder(PersonalMessageFragment fragment) {
        this.fragment = fragment;
    }

}
