package com.lorvaren.xuanr_preschooledu_teacher.teachingprogram;

/**
 * Direction of the last page change. NO_SILDE means no slide is pending.
 */
enum CalendarViewPagerLisenter$SildeDirection
{
  RIGHT, LEFT, NO_SILDE;
}
