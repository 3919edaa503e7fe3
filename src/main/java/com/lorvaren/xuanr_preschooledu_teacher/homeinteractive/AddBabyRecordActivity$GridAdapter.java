package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.img.Bimp;

@SuppressLint("HandlerLeak")
public class AddBabyRecordActivity$GridAdapter extends BaseAdapter {

    /** 视图容器 */
	private LayoutInflater inflater;
    
	/** 选中的位置 */
    private int selectedPosition = -1;

    /** 异步加载图片结果处理方法集合 */
    Handler handler = new GridAdapterHandler(this);

    /** 所属Activity实例 */
    final AddBabyRecordActivity activity;
    
    /** 对象构造 */
    public AddBabyRecordActivity$GridAdapter(AddBabyRecordActivity babyRecordActivity, Context context) {
    	activity = babyRecordActivity;
    	
        inflater = LayoutInflater.from(context);
    }

    /**
     *	刷新数据源
     */
    public void refresh() {
        this.loadImages();
    }

    /**
     *  异步加载图片
     */
    public void loadImages() {
        // Each call starts a new thread, so loading does not block the UI thread.
        new Thread(new BitmapLoadRunnable(this)).start();
    }

    public int getCount() {
        // One extra cell for the add button, e.g. three photos give four cells.
        return (Bimp.bmp.size() + 1);
    }

    /**
     * Positions index Bimp.bmp directly, so no item or id is exposed.
     */
    public Object getItem(int arg0) {
        return null;
    }

    public long getItemId(int arg0) {
        return 0;
    }

    /**
     * GridView Item设置
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        AddBabyRecordActivity$GridAdapter$ViewHolder holder = null;

        System.out.println("测试下表="+position);
        
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_published_grida,
                    parent, false);
            holder = new AddBabyRecordActivity$GridAdapter$ViewHolder(this);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.item_grida_image);
            convertView.setTag(holder);
        } else {
            holder = (AddBabyRecordActivity$GridAdapter$ViewHolder) convertView.getTag();
        }
        holder.image.setVisibility(View.VISIBLE);
        // The cell just past the last photo is the add button.
        if (position == Bimp.bmp.size()) {
            holder.image.setImageBitmap(BitmapFactory.decodeResource(
                    activity.getResources(), R.drawable.add_pic));
        } else {
            holder.image.setImageBitmap(Bimp.bmp.get(position));
        }  
        // Index 9 exists only when nine photos are held; that add cell is hidden so no more than
        // nine can be added.
        if(position == 9){
        	holder.image.setVisibility(View.GONE);
        }
        return convertView;
    }

}
