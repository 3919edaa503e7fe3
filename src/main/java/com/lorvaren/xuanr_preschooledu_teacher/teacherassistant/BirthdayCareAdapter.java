/*
 * Shows the fragment's birthday messages as list rows, each with a text line and an action button
 * whose look depends on the message state. The list lives on the fragment, and the handler reloads
 * it from the database. getCount and getView read the list from the fragment. A click on the
 * button starts the ask request through BirthdayCareClickListener, which receives the message and
 * its split comefrom fields.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.entities.PushMessage;

class BirthdayCareAdapter extends BaseAdapter  {

    final BirthdayCareFragment fragment;
    BirthdayCareAdapter(BirthdayCareFragment fragment){
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(this.fragment.getActivity());
    }

    private LayoutInflater inflater;

	@Override
	public int getCount() {
		return this.fragment.messages == null ? 0 : this.fragment.messages.size();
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
		BirthdayCareViewHolder viewHolder = null;
        if (view == null) {
        	// The holder is stored in the row's tag, so a recycled row skips the three
        	// findViewById lookups.
        	view = this.inflater.inflate(R.layout.item_fragment_birthday, null);
            viewHolder = new BirthdayCareViewHolder(this.fragment);
            viewHolder.imageView=(ImageView) view.findViewById(R.id.img_birthday_little);
            viewHolder.textView=(TextView) view.findViewById(R.id.text_birthday_content);
            viewHolder.actionButton=(Button) view.findViewById(R.id.btn_birthday_ask);
            view.setTag(viewHolder);
        } else {
          viewHolder = (BirthdayCareViewHolder) view.getTag();
        }
        // Rows read the fragment's list at bind time, so a reload there shows up on the next
        // notifyDataSetChanged.
        final PushMessage message=this.fragment.messages.get(position);
        // comefrom holds fields joined by "$$", and the regex escapes each "$". For "A$$B" the
        // split gives ["A", "B"], and the row shows "A" followed by a fixed birthday suffix. With
        // fewer than two fields a fixed error text is shown instead.
        String[] arr=message.comefrom.split("\\$\\$");
        if(arr.length>=2){
        	viewHolder.textView.setText(arr[0]+"要过生日了！");
        }else{
        	viewHolder.textView.setText("消息错误!");
        }
        String state=message.state;
        // The listener is replaced on every bind, so a recycled row acts on its current message.
        // Setting it makes the button clickable, so it comes before the state is applied.
        viewHolder.actionButton.setOnClickListener(new BirthdayCareClickListener(this, message, arr));
        // State "0" makes the button clickable and "1" does not. Other states keep the recycled
        // button's background.
        if("0".equals(state)){
        	viewHolder.actionButton.setClickable(true);
        	viewHolder.actionButton.setBackgroundResource(R.drawable.login_button_bg);
        } else if("1".equals(state)){
        	viewHolder.actionButton.setClickable(false);
        	viewHolder.actionButton.setBackgroundResource(R.drawable.guanhuai_btn_06);
        } 
        return view;
	}
}
