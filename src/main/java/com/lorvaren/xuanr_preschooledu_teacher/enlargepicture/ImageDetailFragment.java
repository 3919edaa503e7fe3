/*
 * Shows one image, loaded from a URL, on a pager page and passes taps and long presses to the host
 * activity. newInstance stores the URL under "url" and onCreate reads it back. onCreateView
 * inflates the layout and wraps the image view in a c_2 with the tap and long-click listeners, and
 * onActivityCreated starts the load with a PhotoLoadCallback. Those helpers read the
 * package-visible listener, progressBar and photoViewAttacher fields, so onAttach and onCreateView
 * must run before any of them fire.
 */
package com.lorvaren.xuanr_preschooledu_teacher.enlargepicture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.util.ImageLoader;
import com.lidroid.xutils.a_2;
import com.lidroid.xutils.bitmap.b_2;
import com.lidroid.xutils.bitmap.c;

import uk.co.senab.photoview.c_2;

public class ImageDetailFragment extends Fragment {
	private String url;
    OnItemPagerClickListener listener;
    ProgressBar progressBar;
    private ImageView imageView;
    c_2 photoViewAttacher;

    public static ImageDetailFragment newInstance(String imageUrl) {
		final ImageDetailFragment f = new ImageDetailFragment();

		final Bundle args = new Bundle();
		args.putString("url", imageUrl);
		f.setArguments(args);

		return f;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        a_2 bitmapUtils = ImageLoader.getBitmapLoader(getActivity());
        c config = new c();
        // RGB_565 keeps two bytes per pixel and has no alpha channel.
        config.a(Bitmap.Config.RGB_565);
        config.a(b_2.a(getActivity()));
        PhotoLoadCallback callback = new PhotoLoadCallback(this);
        // This runs after onCreateView, so imageView is already set. url is null when the fragment
        // was created without arguments.
        bitmapUtils.a(imageView, url, config, callback);
	}

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (OnItemPagerClickListener) activity;
        } catch (ClassCastException e) {
            // The rethrow puts the host's name in the message, so a host without the interface
            // fails at attach time rather than on the first tap.
            throw new ClassCastException(activity.toString() + "must implement OnItemPagerClickListener");
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		url = getArguments() != null ? getArguments().getString("url")
				: null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.image_detail_fragment, container,
				false);
        imageView = (ImageView) v.findViewById(R.id.image);
        photoViewAttacher = new c_2(imageView);
        photoViewAttacher.setOnPhotoTapListener(new PhotoTapListener(this));
        photoViewAttacher.setOnLongClickListener(new ImageLongClickListener(this));
        progressBar =  (ProgressBar)v.findViewById(R.id.loading);
		return v;
	}

}
