/*
 * Pages the guide's views and wires the start button on any page that has one. A tap stores the
 * installed flag in the settings preferences and reads the stored access token. It then opens home
 * when SESSION is non-empty and login otherwise, and finishes the guide so back does not return to
 * it.
 */
package com.lorvaren.xuanr_preschooledu_teacher.widget;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lorvaren.xuanr_preschooledu_teacher.HomeActivity;
import com.lorvaren.xuanr_preschooledu_teacher.IntroductoryActivity;
import com.lorvaren.xuanr_preschooledu_teacher.MainActivity;
import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.usercenter.LoginActivity;

import java.util.List;

/**
 * The guide's pages. The start button on the last page marks the guide as seen, so later starts
 * skip it, and goes on to login, or home when a session is stored.
 */
public class GuidePagerAdapter extends PagerAdapter {
	private final List<View> pages;
	private final IntroductoryActivity activity;

	public GuidePagerAdapter(List<View> pages, IntroductoryActivity activity) {
		this.pages = pages;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = pages.get(position);
		container.addView(page);
		// Pages whose layout has no start button are added and returned without a listener.
		View start = page.findViewById(R.id.btn_start);
		if (start != null) {
			start.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// commit writes synchronously, so the flag is saved before the next screen
					// starts.
					activity.getSharedPreferences(MainActivity.SETTING_INFOS_SJ, 0).edit()
							.putString(MainActivity.IS_NEWINSTALL_SJ, "InStallEd").commit();
					// A null or empty SESSION value counts as logged out, and the guide goes on to
					// login.
					boolean loggedIn = !TextUtils.isEmpty((CharSequence) AccessTokenKeeper
							.readAccessToken(activity).get("SESSION"));
					activity.startActivity(new Intent(activity, loggedIn ? HomeActivity.class : LoginActivity.class));
					activity.finish();
				}
			});
		}
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
