/*
 * On click, builds a share request from the share fields held by the Baikeinfo activity. It shows
 * the request in a new LoadingDialog anchored at the bottom centre of the layout_baike view. The
 * image URL and the text come from what the list adapter captured while binding rows.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.view.Gravity;
import android.view.View;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.share.LoadingDialog;
import com.lorvaren.xuanr_preschooledu_teacher.share.ShareContent;

class BaikeInfoShareClickListener implements View.OnClickListener {
    final Baikeinfo baikeInfo;

    BaikeInfoShareClickListener(Baikeinfo baikeInfo){
        this.baikeInfo = baikeInfo;
    }
    @Override
    public void onClick(View v) {
        // A new dialog is created on every click and stored on the activity, replacing the
        // previous reference.
        this.baikeInfo.loadingDialog = new LoadingDialog(this.baikeInfo);
        ShareContent sc = new ShareContent();
        sc.setImageUrl(this.baikeInfo.shareImageUrl);
        sc.setText(this.baikeInfo.shareText);
        sc.setTitle(this.baikeInfo.shareTitle);
        sc.setUrl(this.baikeInfo.shareUrl);
        this.baikeInfo.loadingDialog.setShareContent(sc);
        this.baikeInfo.loadingDialog.show();
        this.baikeInfo.loadingDialog.showAtLocation(this.baikeInfo.findViewById(R.id.layout_baike), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
