/*
 * Shows a grid of images passed in through the intent and lets the user pick and send them.
 * onCreate initialises ImageManager, wires the back and send buttons, reads the ImageItem list
 * from the EXTRA_IMAGE_LIST extra, and builds the adapter around it. The adapter also receives the
 * activity's handler and a callback, while item clicks go to a separate listener.
 */
package com.lorvaren.xuanr_preschooledu_teacher.img;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.lorvaren.xuanr_preschooledu_teacher.R;

import java.util.List;

public class ImageGridActivity extends Activity {

    /**
     * Intent key under which callers pass a Serializable list of ImageItem.
     */
    public static final String EXTRA_IMAGE_LIST = "imagelist";

    List<ImageItem> imageList;

    GridView gridView;

    ImageGridAdapter adapter;

    ImageManager bucketHelper;

    Button sendButton;
    private View backButton;
    /**
     * Created with the activity and passed into the adapter, so the adapter can post messages back
     * here.
     */
    Handler handler = new ImageGridHandler(this);

    private void initGridView() {
        gridView = (GridView) findViewById(R.id.gridView);
        // A transparent selector removes the default grid highlight on pressed cells.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // Runs after imageList has been read in onCreate; reading the extra later would hand the
        // adapter a null list.
        adapter = new ImageGridAdapter(this, imageList, handler);
        gridView.setAdapter(adapter);
        adapter.setCallback(new ImageGridCallback(this));
        gridView.setOnItemClickListener(new ImageGridItemClickListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid);

        bucketHelper = ImageManager.getInstance();
        bucketHelper.init(getApplicationContext());
        backButton = findViewById(R.id.button_back);
        backButton.setOnClickListener(new ImageGridBackListener(this));
        // Unchecked cast, so the extra must hold a List of ImageItem.
        imageList = (List<ImageItem>) getIntent().getSerializableExtra(EXTRA_IMAGE_LIST);
        initGridView();

        sendButton = (Button) findViewById(R.id.send);
        sendButton.setOnClickListener(new ImageGridSendListener(this));
    }

}
