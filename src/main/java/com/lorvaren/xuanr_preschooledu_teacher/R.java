package com.lorvaren.xuanr_preschooledu_teacher;

public final class R {
}
