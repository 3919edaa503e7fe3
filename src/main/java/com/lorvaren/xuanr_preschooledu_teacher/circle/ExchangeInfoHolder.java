/*
 * Groups one info row's picture layout, avatar and icon images, and comment, content, praise and
 * time texts with the ClassExchangeInfoActivity given at construction. Code outside this class
 * assigns the views.
 */
package com.lorvaren.xuanr_preschooledu_teacher.circle;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ExchangeInfoHolder {
			LinearLayout pictureLayout;
			
			ImageView avatarImage;
			ImageView iconImage;
			
			TextView commentText;
			TextView contentText;
			TextView praiseText;
			TextView timeText;
			ExchangeInfoHolder(final ClassExchangeInfoActivity acty){
				acty_ = acty;
			}
			final ClassExchangeInfoActivity acty_;
		}
