/*
 * Loads articles and paged article lists as JSON through the shared Volley queue, parses them on
 * the AsyncTask thread pool, and keeps the results in two concurrent maps: paging state per list
 * URL and articles per id. VolleyDataService.init must run before any load or start/stop call,
 * because all of them use its queue. Parsed results reach callbacks from onPostExecute after
 * background parsing, while Volley errors go straight to onError. onLowMemory drops both maps.
 */
package com.telsanex.data;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telsanex.android.volleytools.data.VolleyDataService;
import com.telsanex.data.model.Article;
import com.telsanex.data.model.Flux;
import com.telsanex.data.model.Slideshow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP client instance for requests.
 */
@SuppressWarnings("javadoc")
public class DataService {

	private static DataService instance;

	/**
	 * Only the first call builds the instance, and the constructor ignores the context.
	 */
	public static void init(Context context) {
		if (DataService.instance == null) {
			DataService.instance = new DataService(context);
		}
	}

	public static DataService get() {
		return DataService.instance;
	}

	/**
	 * Keyed by the URL given to LoadArticles. Each entry holds the items loaded so far, the next
	 * page URL and whether more pages are expected.
	 */
	private Map<String, Flux> cacheFlux = new ConcurrentHashMap<String, Flux>();
	/**
	 * Keyed by article id. Articles with an empty id are never stored.
	 */
	private Map<String, Article> cacheArticles = new ConcurrentHashMap<String, Article>();

	/**
	 * Instantiates the data service.
	 */
	private DataService(final Context context) {

	}

	/**
	 * Null or empty input returns null before the lookup, because ConcurrentHashMap throws on a
	 * null key.
	 */
	public Flux getFlux(final String url) {
		return TextUtils.isEmpty(url) ? null : cacheFlux.get(url);
	}

	/**
	 * The next LoadArticles call for this URL starts again from the first page.
	 */
	public void clearFlux(final String url) {
		cacheFlux.remove(url);
	}

	public Article getArticle(final String id) {
		return TextUtils.isEmpty(id) ? null : cacheArticles.get(id);
	}

	/**
	 * byID picks the identifier path instead of the plain id path. On success the callback gets
	 * the parsed Article, which is never null, even when its fields came out empty.
	 */
	public void LoadArticle(final String id, boolean byID, final VolleyDataService.Callback callback) {
		String url = !byID ? "http://www.magazine.example/api/content/v1/articles/" + id
				: "http://www.magazine.example/api/content/v1/articles/identifier/" + id;
		JsonObjectRequest request = new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(final JSONObject json) {
						new AsyncTask<Void, Void, Void>() {
							Article article;

							@Override
							protected Void doInBackground(Void... params) {
								if (json != null) {
									article = parseArticle(json);
									if (article != null) {
										if (!TextUtils.isEmpty(article.id)) {
											cacheArticles.put(article.id, article);
										}
									}
								}
								return null;
							}

							/*
							 * (non-Javadoc)
							 * 
							 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
							 */
							@Override
							protected void onPostExecute(Void result) {
								super.onPostExecute(result);
								callback.onSuccess(article);
							}

						}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(final VolleyError error) {
						callback.onError();
					}
				});
		VolleyDataService.get().getVolleyRequestQueue().add(request);
	}

	/**
	 * The first call for a URL creates a paging entry whose next page is the URL itself. Each
	 * later call fetches the stored next page. Once hasMore is false, onError runs without any
	 * request.
	 */
	public void LoadArticles(final String url, final VolleyDataService.Callback callback) {
		Flux flux = getFlux(url);
		if (flux == null) {
			flux = new Flux();
			flux.hasMore = true;
			flux.items = new ArrayList<Article>();
			flux.nextUrl = url;
			cacheFlux.put(url, flux);
		}
		if (!flux.hasMore) {
			callback.onError();
		} else {
			final Flux workerFlux = flux;
			// The handler compares against the page it actually asked for, not whatever nextUrl
			// holds when the answer arrives.
			final String pageUrl = flux.nextUrl;
			JsonObjectRequest request = new JsonObjectRequest(pageUrl, null,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(final JSONObject json) {
							new AsyncTask<Void, Void, Void>() {
								List<Article> reqItems;

								@Override
								protected Void doInBackground(Void... params) {
									// A page is added once: a second fetch of it, started before
									// the first answered, finds nextUrl moved on.
									synchronized (workerFlux) {
										if (json != null && pageUrl.equals(workerFlux.nextUrl)) {
											reqItems = parseDatas(json);
											// The offset counts the items loaded so far plus this
											// page. For example, 20 items plus a page of 10 gives
											// href + "/offset/30". A missing href yields just
											// "/offset/30".
											workerFlux.nextUrl = json.optString("href") + "/offset/" + (workerFlux.items.size() + reqItems.size());
											workerFlux.items.addAll(reqItems);
										}
									}
									return null;
								}

								/*
								 * (non-Javadoc)
								 * 
								 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
								 */
								@Override
								protected void onPostExecute(Void result) {
									super.onPostExecute(result);
									// The callback gets the whole list built up so far, not only
									// the new page. This also happens when the page was skipped.
									callback.onSuccess(workerFlux.items);
								}

							}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(final VolleyError error) {
							// more items are expected unless the server answered with a non-200 status
							workerFlux.hasMore = error == null || error.networkResponse == null || error.networkResponse.statusCode == 200;
							callback.onError();
						}
					});
			VolleyDataService.get().getVolleyRequestQueue().add(request);
		}
	}

	/**
	 * Every parsed item is added to the list, and it is cached only when it has an id. A
	 * JSONException, such as a missing "items" array, stops the loop and returns the items parsed
	 * so far.
	 */
	protected List<Article> parseDatas(final JSONObject obj) {
		List<Article> articles = new ArrayList<Article>();
		try {
			JSONArray items = obj.getJSONArray("items");
			for (int i = 0; i < items.length(); i++) {
				Article v = parseArticle(items.getJSONObject(i));
				articles.add(v);
				if (v != null && !TextUtils.isEmpty(v.id)) {
					cacheArticles.put(v.id, v);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return articles;
	}

	/**
	 * Copies the first media's "article_iphone" and "full_screen" source URLs into obj as "thumb"
	 * and "image", then reads fields with optString, which gives "" when a field is absent. If
	 * "medias" or its sources are missing, the exception skips all field reads, and the Article
	 * comes back with its defaults.
	 */
	protected Article parseArticle(final JSONObject obj) {
		final Article article = new Article();
		try {
			JSONArray image_sources = obj.getJSONArray("medias").getJSONObject(0).getJSONArray("sources");
			for (int j = 0; j < image_sources.length(); j++) {
				JSONObject img = image_sources.getJSONObject(j);
				if ("article_iphone".equals(img.getString("format"))) {
					obj.put("thumb", img.getString("url"));

				} else if ("full_screen".equals(img.getString("format"))) {
					obj.put("image", img.getString("url"));
				}
			}
			article.id = obj.optString("id");
			article.teaser = obj.optString("teaser");
			article.body = obj.optString("body");
			article.title = obj.optString("title");
			article.category_title = obj.optString("category_title");
			article.imgUrl = obj.optString("image");
			article.url = obj.optString("link");
			article.copyright = obj.optString("copyright");
			// When several resources share a type, the last one wins.
			JSONArray external_resources = obj.optJSONArray("external_resources");
			if (external_resources != null) {
				for (int k = 0; k < external_resources.length(); k++) {
					JSONObject external_resource = external_resources.optJSONObject(k);
					if ("video".equals(external_resource.optString("type"))) {
						article.videoId = external_resource.optString("id");
					}
					if ("diapo".equals(external_resource.optString("type"))) {
						article.diapoId = external_resource.optString("resource");
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return article;
	}

	/**
	 * Builds the gallery URL from gid and hands it to the other fetchSlideshow with the same
	 * callback.
	 */
	public void fetchSlideshow(final String gid, final VolleyDataService.Callback<Slideshow> callback) {
		final String url = "http://api.gallery.example/getSlideshow/" + gid;
		com.telsanex.tools.data.DataService.fetchSlideshow(url, callback);
	}

	/**
	 * Passes the URL of the first rendition, in array order, whose frameWidth is below 720. A
	 * missing frameWidth reads as 0 and so qualifies.
	 */
	public void resolveBrightCove(String videoID, final VolleyDataService.Callback<String> callback) {
		String fetchVideoUrl = "http://api.brightcove.com/services/library?command=find_video_by_id&video_id=" + videoID + "&video_fields=renditions&media_delivery=http&token=YOUR_BRIGHTCOVE_TOKEN";

		JsonObjectRequest brightcoveRequest = new JsonObjectRequest(fetchVideoUrl, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject jsonObject) {
						JSONArray renditions = jsonObject.optJSONArray("renditions");
						if (renditions != null) {
							for (int i = 0; i < renditions.length(); i++) {
								JSONObject rendition = renditions.optJSONObject(i);
								int width = rendition.optInt("frameWidth");
								if (width < 720) {
									callback.onSuccess(rendition.optString("url"));
									return;
								}
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						callback.onError();
					}
				});
		VolleyDataService.get().getVolleyRequestQueue().add(brightcoveRequest);
	}

	/**
	 * Clear data.
	 */
	public void onLowMemory() {
		// Clearing the paging map means the next LoadArticles call for any URL restarts at the
		// first page.
		cacheFlux.clear();
		cacheArticles.clear();
	}

	public void start() {
		VolleyDataService.get().getVolleyRequestQueue().start();
	}

	/**
	 * The queue stops dispatching until start is called again.
	 */
	public void stop() {
		VolleyDataService.get().getVolleyRequestQueue().stop();
	}

}
