/*
 * Checks DataService against the server that StandIns.start sets up: feed paging and its end,
 * loading articles by id or by node id, parsing one article's JSON, choosing a video URL, and
 * fetching a slideshow. Each call takes an Answer, which records every callback and whose await
 * polls through StandIns.waitFor until the first one has arrived. setUp calls StandIns.start,
 * takes the shared instance from DataService.get() and calls onLowMemory on it before each test.
 */
package com.telsanex.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.telsanex.android.volleytools.data.VolleyDataService;
import com.telsanex.data.model.Article;
import com.telsanex.data.model.Slideshow;
import com.telsanex.fac.StandIns;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataServiceTest {
    private static final String FEED = "http://www.magazine.example/api/content/v1/feeds/home";

    /** What one call answered: the data, "error", or nothing yet. */
    static class Answer<T> extends VolleyDataService.Callback<T> {
        /**
         * Keeps every outcome in arrival order. await returns only the first, so the slideshow
         * test can still look at the whole list to check that nothing came.
         */
        final List<Object> answers = new ArrayList<>();

        @Override
        public void onSuccess(T data) {
            answers.add(data);
        }

        @Override
        public void onError() {
            // The marker "error" goes into the same list as the data, so a failed call can be
            // checked with assertEquals("error", ...).
            answers.add("error");
        }

        /**
         * Polls until at least one answer is in and returns the first of them, which is a List, an
         * Article, a String or "error" depending on the call.
         */
        Object await() {
            StandIns.waitFor(() -> !answers.isEmpty());
            return answers.get(0);
        }
    }

    private DataService data;

    @Before
    public void setUp() {
        StandIns.start();
        data = DataService.get();
        data.onLowMemory();
    }

    /**
     * Starts a feed load and returns its first answer, either the whole list loaded so far or
     * "error".
     */
    private Object load(String url) {
        Answer<List<Article>> answer = new Answer<>();
        data.LoadArticles(url, answer);
        return answer.await();
    }

    @Test
    public void pagesAFeedUntilANon200AnswerAndStartsAgainAfterClearFlux() {
        Answer<List<Article>> first = new Answer<>();
        data.LoadArticles(FEED, first);
        // The first call has no answer yet. The second call is answered with the same 5 items, so
        // the page is not added twice.
        assertEquals("a second call before the answer adds the page once", 5, ((List<?>) load(FEED)).size());
        assertEquals(5, ((List<?>) first.await()).size());
        assertEquals(10, ((List<?>) load(FEED)).size());
        List<?> all = (List<?>) load(FEED);
        assertEquals(12, all.size());
        assertEquals("1012", ((Article) all.get(11)).id);
        assertEquals("error", load(FEED));
        assertFalse(data.getFlux(FEED).hasMore);
        int requests = StandIns.server().hits().size();
        assertEquals("error", load(FEED));
        // Once hasMore is false, a load answers "error" without a new request. The last request
        // asked for offset 12, the number of items already held.
        assertEquals("no request once the feed has ended", requests, StandIns.server().hits().size());
        assertTrue(StandIns.server().hits().get(requests - 1).line.endsWith("/feeds/home/offset/12"));

        // clearFlux resets the feed, so the next load asks for the first page again and returns 5
        // items.
        data.clearFlux(FEED);
        assertEquals(5, ((List<?>) load(FEED)).size());
    }

    @Test
    public void loadsAnArticleByIdAndByNodeIdAndCachesIt() {
        Answer<Article> byId = new Answer<>();
        // false loads by article id, while true loads by node id: node 5004 gives the article with
        // id "1004". Either way getArticle then returns the cached article, the same object for
        // the id load.
        data.LoadArticle("1003", false, byId);
        assertEquals("Tendances de la saison", ((Article) byId.await()).title);
        assertSame(byId.answers.get(0), data.getArticle("1003"));

        Answer<Article> byNode = new Answer<>();
        data.LoadArticle("5004", true, byNode);
        assertEquals("1004", ((Article) byNode.await()).id);
        assertEquals("Cinq minutes de sport", data.getArticle("1004").title);
    }

    @Test
    public void parseArticleTakesTheFullScreenImageAndTheLastResourceOfAType() throws Exception {
        // The image is the full_screen source, not the first one. Of two video resources the last
        // ("v2") wins, the slideshow id comes from the "resource" field, and a missing body
        // becomes "".
        Article article = data.parseArticle(new JSONObject("{\"id\": \"7\", \"title\": \"T\","
                + "\"medias\": [{\"sources\": [{\"format\": \"article_iphone\", \"url\": \"thumb.png\"}, {\"format\": \"full_screen\", \"url\": \"full.png\"}]}],"
                + "\"external_resources\": [{\"type\": \"video\", \"id\": \"v1\"}, {\"type\": \"video\", \"id\": \"v2\"}, {\"type\": \"diapo\", \"resource\": \"g1\"}]}"));
        assertEquals("full.png", article.imgUrl);
        assertEquals("v2", article.videoId);
        assertEquals("g1", article.diapoId);
        assertEquals("", article.body);

        // With no medias array, parseArticle fills in neither id nor title.
        Article noMedia = data.parseArticle(new JSONObject("{\"id\": \"8\", \"title\": \"T\"}"));
        assertNull(noMedia.id);
        assertNull(noMedia.title);
    }

    @Test
    public void resolveBrightCovePicksTheFirstRenditionUnder720Wide() {
        Answer<String> answer = new Answer<>();
        data.resolveBrightCove("v1", answer);
        assertEquals("http://www.magazine.example/videos/v1-640.mp4", answer.await());
    }

    @Test
    public void theSlideshowFetchAnswersOnlyWithItems() {
        Answer<Slideshow> gallery = new Answer<>();
        // The static fetchSlideshow takes a full URL, and its first item's highlighted_link.href
        // is checked. The instance call with "none" answers with onError.
        com.telsanex.tools.data.DataService.fetchSlideshow("http://api.slides.example/getSlideshow/g1", gallery);
        Slideshow show = (Slideshow) gallery.await();
        assertEquals(3, show.items.size());
        assertEquals("http://www.magazine.example/beaute", show.items.get(0).highlighted_link.href);

        Answer<Slideshow> missing = new Answer<>();
        data.fetchSlideshow("none", missing);
        assertEquals("error", missing.await());

        // The empty slideshow must call neither callback. A later fetch is awaited, then 500 ms
        // more pass before the check, so a late answer would have arrived by then.
        Answer<Slideshow> empty = new Answer<>();
        com.telsanex.tools.data.DataService.fetchSlideshow("http://api.slides.example/getSlideshow/empty", empty);
        Answer<Slideshow> after = new Answer<>();
        com.telsanex.tools.data.DataService.fetchSlideshow("http://api.slides.example/getSlideshow/g1", after);
        after.await();
        long settled = System.currentTimeMillis() + 500;
        StandIns.waitFor(() -> System.currentTimeMillis() > settled);
        assertTrue(empty.answers.isEmpty());
    }
}
