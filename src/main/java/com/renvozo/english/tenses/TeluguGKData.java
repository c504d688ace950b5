/*
 * Holds an immutable pair of title and description. writeToParcel flattens the pair into two
 * strings, and CREATOR reads them back in the same order to rebuild it.
 */
package com.renvozo.english.tenses;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of a list: a title and its description. Parcelable so that a list of rows can be passed
 * in an intent.
 */
public class TeluguGKData implements Parcelable {

	private final String title;
	private final String desc;

	public TeluguGKData(String title, String desc) {
		this.title = title;
		this.desc = desc;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(desc);
	}

	public static final Creator<TeluguGKData> CREATOR = new Creator<TeluguGKData>() {
		@Override
		public TeluguGKData createFromParcel(Parcel in) {
			// Java evaluates arguments left to right, so the first string read becomes the title,
			// matching the write order. Swapping the two writes would swap title and description.
			return new TeluguGKData(in.readString(), in.readString());
		}

		@Override
		public TeluguGKData[] newArray(int size) {
			return new TeluguGKData[size];
		}
	};
}
