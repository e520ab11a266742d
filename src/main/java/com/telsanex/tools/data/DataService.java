/*
 * Fetches a slideshow's JSON with a Volley request on the shared queue, maps the answer with Gson
 * into a Slideshow and passes it to the callback; request errors reach onError.
 */
package com.telsanex.tools.data;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.telsanex.android.volleytools.data.VolleyDataService;
import com.telsanex.data.model.Slideshow;

import org.json.JSONObject;

/**
 * Fetches the galleries of the slideshow screen.
 */
public class DataService {

	public static void fetchSlideshow(final String url, final VolleyDataService.Callback<Slideshow> callback) {
		final Gson gson = new Gson();
		// A null request body makes Volley send a GET.
		final JsonObjectRequest request = new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(final JSONObject json) {
						Slideshow show = gson.fromJson(json.toString(), Slideshow.class);
						// A slideshow with a null or empty items list calls neither onSuccess nor
						// onError, so the caller is told nothing.
						if (show.items != null && show.items.size() > 0) {
							callback.onSuccess(show);
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(final VolleyError error) {
						Log.w("TAG", "error while retrieving slideshow : " + error);
						callback.onError();
					}
				});

		VolleyDataService.get().getVolleyRequestQueue().add(request);
	}
}
