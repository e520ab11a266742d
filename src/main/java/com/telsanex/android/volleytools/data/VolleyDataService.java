/*
 * Keeps one shared Volley request queue and an image loader backed by a bitmap cache, all built in
 * the constructor. init creates the shared instance only on its first call, so later calls keep
 * the first context, and get returns null until init has run. Other classes queue their requests
 * through addRequest or getVolleyRequestQueue, and onLowMemory empties the image cache.
 */
package com.telsanex.android.volleytools.data;

import android.content.Context;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Service handling remote calls & image loading.
 *
 */
@SuppressWarnings("javadoc")
public class VolleyDataService {
	protected static VolleyDataService instance;

	private Context context;

	public static class Callback<T> {
		public void onSuccess(T data) {}

		public void onError() {}
	}

	public VolleyDataService(Context context) {
		this.context = context;
		//init volley
		volleyRequestQueue = Volley.newRequestQueue(this.context);
		imageCache = new VolleyBitmapLruCache();
		volleyImageLoader = new ImageLoader(volleyRequestQueue, imageCache);
		volleyRequestQueue.start();
	}

	public static void init(Context context) {
		if (instance == null) {
			instance = new VolleyDataService(context);
		}
	}

	public static VolleyDataService get() {
		return instance;
	}

	/**
	 * A null request is ignored. A null tag leaves the request's existing tag unchanged, so the
	 * queue can still cancel it by that tag.
	 */
	public void addRequest(Request<?> request, Object tag) {
		if (request != null) {
			if (tag != null) {
				request.setTag(tag);
			}
			getVolleyRequestQueue().add(request);
		}
	}

	// Volley stuff
	private RequestQueue volleyRequestQueue;
	public ImageLoader.ImageCache imageCache;
	private ImageLoader volleyImageLoader;

	public RequestQueue getVolleyRequestQueue() {
		return volleyRequestQueue;
	}

	public ImageLoader getVolleyImageLoader() {
		return volleyImageLoader;
	}
	
	public void onLowMemory() {
		((LruCache) imageCache).evictAll();
	}
}
