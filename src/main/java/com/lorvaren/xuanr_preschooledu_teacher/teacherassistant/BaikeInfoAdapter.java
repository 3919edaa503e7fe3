/*
 * Feeds the related items held on the Baikeinfo activity into a list view. Each item is a coded
 * string whose first character picks a text row or an image row. The adapter keeps no list of its
 * own: setData copies the list onto the activity, and getCount and getView read it back from
 * there. While binding rows it also copies one text and one image content into the activity's
 * share fields, guarded by the hasLoaded and firstLoad flags. The share click listener later sends
 * those fields.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.util.ImageLoader;

import java.util.ArrayList;

class BaikeInfoAdapter extends BaseAdapter {
    final Baikeinfo baikeInfo;
    private LayoutInflater inflater;

    BaikeInfoAdapter(Baikeinfo baikeInfo){
        this.baikeInfo = baikeInfo;
        this.inflater = LayoutInflater.from(baikeInfo);
    }

    @SuppressWarnings("rawtypes")
	public void setData(ArrayList relatedItems) {
        if(relatedItems != null) {
            // The clone is shallow: the list is new but the strings are shared. A null argument
            // leaves the current list and the view unchanged.
            this.baikeInfo.relatedItems = (ArrayList<String>)  relatedItems.clone();
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view can be shown before any data arrives.
        return this.baikeInfo.relatedItems == null ? 0 : this.baikeInfo.relatedItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        BaikeInfoViewHolder baikeInfoViewHolder;
        // Rows are inflated once and then reused. The holder kept in the tag saves the two
        // findViewById lookups on later binds.
        if (view == null) {
            view = View.inflate(this.baikeInfo, R.layout.item_fragment_zhidaining_content, null);
            baikeInfoViewHolder = new BaikeInfoViewHolder(this.baikeInfo);
            baikeInfoViewHolder.textView = (TextView) view.findViewById(R.id.text_zhishi);
            baikeInfoViewHolder.imageView = (ImageView) view.findViewById(R.id.img_zhishi);
            view.setTag(baikeInfoViewHolder);
        } else {
            baikeInfoViewHolder = (BaikeInfoViewHolder) view.getTag();
        }
        // Each item is one type character, one skipped character, then the content: for "0 Hello"
        // the type is "0" and the content "Hello". Each item must be at least two characters long,
        // or substring throws.
        String type = this.baikeInfo.relatedItems.get(position).substring(0, 1);
        String content = this.baikeInfo.relatedItems.get(position).substring(2);
        Boolean isTypeText = "0".equals(type);
        Boolean isTypeImage = "1".equals(type);
        // Types other than "0" and "1" change neither visibility nor content, so a recycled row
        // keeps what it showed before.
        if (isTypeText) {
            // Only the first text row bound while hasLoaded is true becomes the share text.
            // Clearing the flag stops later rows, including rebinds on scroll, from overwriting
            // it.
            if (this.baikeInfo.hasLoaded) {
                this.baikeInfo.shareText = content;
                this.baikeInfo.hasLoaded = false;
            }
            baikeInfoViewHolder.textView.setVisibility(View.VISIBLE);
            baikeInfoViewHolder.imageView.setVisibility(View.GONE);
            // The two ideographic spaces (U+3000) indent the paragraph's first line.
            baikeInfoViewHolder.textView.setText("\u3000\u3000" + content);
        }
        if (isTypeImage) {
            // The image URL is captured the same way, once per true value of firstLoad.
            if (this.baikeInfo.firstLoad) {
                this.baikeInfo.shareImageUrl = content;
                this.baikeInfo.firstLoad = false;
            }
            baikeInfoViewHolder.textView.setVisibility(View.GONE);
            baikeInfoViewHolder.imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance(this.baikeInfo).display(baikeInfoViewHolder.imageView, content);
        }
        return view;
    }
}
