/*
 * Calls each ApiClient endpoint against the test server that TestApp provides and checks the
 * decoded bodies. answer turns Retrofit's callback style into a returned value by waiting until
 * one of the two callbacks has stored the Response or the Throwable. body builds on answer. The
 * first test reads the websites, article lists, search results and one article. It then inserts an
 * article, reads it back and sends a push for it. The second test covers an unknown article and a
 * server that is down.
 */
package com.zennelix.vietnambao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.ApiClient;
import unnamed.ArticleInfo;
import unnamed.ArticlesResponse;
import unnamed.FcmResponse;
import unnamed.GetOneArticleResponse;
import unnamed.InsertArticleResponse;
import unnamed.WebsiteCallback;
import unnamed.WebsiteResponse;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    // Makes one call and returns its answer: the Response, or the failure's Throwable.
    private static <T> Object answer(Consumer<Callback<T>> call) throws Exception {
        // A one-element array, because the anonymous callback cannot assign a local variable.
        final Object[] out = new Object[1];
        call.accept(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                out[0] = response;
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                out[0] = t;
            }
        });
        // Blocks until either callback has stored its result.
        TestApp.waitFor(() -> out[0] != null);
        return out[0];
    }

    @SuppressWarnings("unchecked")
    private static <T> T body(Consumer<Callback<T>> call) throws Exception {
        // The cast fails with ClassCastException when the call failed, because the stored value is
        // then the Throwable rather than a Response.
        return ((Response<T>) answer(call)).body();
    }

    /**
     * Joins the lids in answer order into a list string such as "[10048, 10039, 10036]".
     */
    private static String lids(ArticlesResponse r) {
        List<String> lids = new ArrayList<>();
        for (ArticleInfo a : r.data.linfos) {
            lids.add(a.getLid());
        }
        return lids.toString();
    }

    @Test
    public void sevenCallsAgainstTheNewsApi() throws Exception {
        final ApiClient api = ApiClient.instance();
        final List<String> sites = new ArrayList<>();
        // The listener only collects names; its fail callback adds nothing, so a failed call
        // leaves sites empty and the wait below never succeeds.
        api.getWebsite(new WebsiteCallback(null, new WebsiteCallback.WebsiteListener() {
            @Override
            public void onGetWebsiteSuccess(ArrayList<WebsiteResponse.WebsiteData.WebsiteInfo> data) {
                for (WebsiteResponse.WebsiteData.WebsiteInfo site : data) {
                    sites.add(site.getName());
                }
            }

            @Override
            public void onGetWebsiteFail() {
            }
        }));
        TestApp.waitFor(() -> !sites.isEmpty());
        assertEquals("Tin Nhanh Thủ Đô", sites.get(1));

        assertEquals("[10048, 10039, 10036]", lids(body((Callback<ArticlesResponse> cb) -> api.getArticles("11", "1", "0", 3, cb))));
        // Asked relative to 10039, the answer omits 10039 itself but keeps its neighbours 10048
        // and 10036 from the list above.
        assertEquals("[10048, 10036, 10027, 10018, 10015, 10009, 10006]",
                lids(body((Callback<ArticlesResponse> cb) -> api.getArticlesRelative("11", "1", "10039", cb))));
        assertEquals("[10046]", lids(body((Callback<ArticlesResponse> cb) -> api.getArticlesSearch("Đà Nẵng", "0", "10", cb))));
        assertEquals("Hà Nội mở thêm ba tuyến xe buýt điện nối các khu đô thị mới",
                body((Callback<GetOneArticleResponse> cb) -> api.getOneArticle("10048", cb)).data.getTitle());

        // A new article with lid 20001. It is inserted, read back by that lid, and used for the
        // push below.
        final ArticleInfo article = new ArticleInfo(5, 1, "", "20001", "", "Bài chèn thử ZX14", "", "<p>Nội dung</p>", 7, 14, "Tóm tắt", 0);
        assertTrue(body((Callback<InsertArticleResponse> cb) -> api.insertArticle(article, cb)).data);
        // The content read back through getOneArticle must equal what was inserted.
        assertEquals("<p>Nội dung</p>", body((Callback<GetOneArticleResponse> cb) -> api.getOneArticle("20001", cb)).data.getContent());

        String push = body((Callback<FcmResponse> cb) -> api.fcm(article, "/topics/news", cb)).data;
        assertEquals("Đã gửi bài 20001 \"Bài chèn thử ZX14\" tới /topics/news", push);
        // The server records each push it sends, so the text the client got back must be among
        // them.
        assertTrue(TestApp.server().getPushes().contains(push));
    }

    @Test
    public void unknownArticleAndUnreachableServer() throws Exception {
        // An unknown lid still comes back through onResponse with a body, since the cast in body
        // succeeds; that body carries error code 404 and no data.
        GetOneArticleResponse none = body((Callback<GetOneArticleResponse> cb) -> ApiClient.instance().getOneArticle("1", cb));
        assertEquals(404, none.getError().getCode());
        assertNull(none.data);
        TestApp.withServerDown(() -> {
            // With the server down, the call ends in onFailure, so answer returns the Throwable.
            assertTrue(answer((Callback<ArticlesResponse> cb) -> ApiClient.instance().getArticles("999", "999", "0", 10, cb)) instanceof Throwable);
            return null;
        });
    }
}
