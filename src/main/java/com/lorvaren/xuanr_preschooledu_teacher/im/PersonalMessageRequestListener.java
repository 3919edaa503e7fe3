/*
 * Receives ServerDao request results for PersonalMessageFragment. The requestListener body is
 * empty, so every result map is ignored.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;

import java.util.Map;

class PersonalMessageRequestListener implements ServerDao.RequestListener
{

    final PersonalMessageFragment fragment;

    PersonalMessageRequestListener(PersonalMessageFragment notificationFragment) 
    {
        fragment = notificationFragment;
    }

    public void requestListener(Map resultMap)
    {
        
    }
}
