/*
 * Holds one pending hit: params whose URL is built later, or a ready URL, e.g. a split piece or a
 * row read back from storage. type is defaultType for new hits, while ATTag reads other values as
 * the stored row id. For such stored rows init appends an olt parameter with the original
 * timestamp, and toContentValues maps the URL and timestamp to storage columns.
 */
package com.at;

import android.content.ContentValues;
import android.text.TextUtils;

public class ATTagOperation {

	private String url;
	private ATParams params;
	private long timestamp;
	private boolean persistent;
	private int type = ATTagOperation.defaultType; 
	/**
	 * -1 marks an operation with no storage id.
	 */
	public static int defaultType = -1; // tip generic de operatii
	
	// constructori
	public ATTagOperation(ATParams params, boolean persistent, int type) {
		
		init(null, params, persistent, type, 0);
	}
	
	public ATTagOperation(String url) {

		init(url, null, true, defaultType, 0);
	}

	public ATTagOperation(String url, int type, long timestamp) {

		init(url, null, true, type, timestamp);
	}

	// setters
	public void setUrl(String value) {

		this.url = value;
	}
	
	//getters
	public String getUrl() {

		return this.url;
	}
	
	public ATParams getParams() {

		return this.params;
	}
	
	public boolean isEmpty() {

		// Empty only with neither a non-empty URL nor params.
		return TextUtils.isEmpty(this.url) && this.params == null;
	}

	public int getType() {

		return this.type;
	}
	
	/**
	 * A zero timestamp becomes the current time on first read and is kept, so later reads agree;
	 * the constructors without a timestamp start at 0.
	 */
	public long getTimestamp() {
		
		if (this.timestamp == 0) {
			
			this.timestamp = System.currentTimeMillis();
		}
		
		return this.timestamp;
	}

	// metode
	public ContentValues toContentValues(int tip) {

		ContentValues values = new ContentValues();

		// Case 0 fills the url and time_stamps columns; case 1 and any other value give an empty
		// set.
		switch (tip) {

			case 0:

				values.put("url", this.url);
				values.put("time_stamps", this.getTimestamp());

				break;

			case 1:

				break;
		}

		return values;
	}

	private void init(String url, ATParams params, boolean persistent, int type, long timestamp) {

		this.params = params;
		this.type = type;
		this.timestamp = timestamp;
		this.persistent = persistent;

		// Stored operations get "&olt=" with their original timestamp appended, so a resent hit
		// carries when it was first recorded. One built from params has no URL yet.
		if (this.type != defaultType && url != null) {
			
			StringBuilder b = new StringBuilder(url);
			b.append("&").append("olt").append('=');
			ATTag.appendTimestamp(b, this.getTimestamp());
			this.url = b.toString();
		} else {

			this.url = url;
		}
	}
}
