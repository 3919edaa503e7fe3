/*
 * Wraps a HashMap so it can travel in a Parcel: writeToParcel writes the map, and CREATOR reads it
 * back into a new wrapper on the receiving side.
 */
package com.lorvaren.xuanr_preschooledu_teacher.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * A map (e.g. one circle post from the server) carried in an Intent's extras.
 */
public class ParcelableMap implements Parcelable {
	private final HashMap map;

	public ParcelableMap(HashMap map) {
		this.map = map;
	}

	public Map getMap() {
		return map;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeMap(map);
	}

	public static final Parcelable.Creator<ParcelableMap> CREATOR = new Parcelable.Creator<ParcelableMap>() {
		@Override
		public ParcelableMap createFromParcel(Parcel source) {
			// This class's loader is handed to the read so that values whose classes must be
			// loaded can be rebuilt.
			return new ParcelableMap(source.readHashMap(ParcelableMap.class.getClassLoader()));
		}

		@Override
		public ParcelableMap[] newArray(int size) {
			return new ParcelableMap[size];
		}
	};
}
