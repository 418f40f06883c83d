package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.request.ThemeApi;
import com.google.gson.JsonObject;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ThemeServerTest {
    private static ThemeServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ThemeServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void pagesListsAndAnswers404ForUnknownKeys() throws Exception {
        RequestManager.setBaseUrl(RuntimeEnvironment.getApplication(), "http://localhost:" + server.port() + "/");
        ThemeApi api = RequestManager.getInstance().getThemeApi();
        ThemeList whole = api.fetchThemes("daily").execute().body().data;
        assertEquals(10, whole.themeList.size());
        assertFalse(whole.hasMore);
        ThemeList first = api.fetchThemes("daily", 0, 8).execute().body().data;
        ThemeList last = api.fetchThemes("daily", 1, 8).execute().body().data;
        assertEquals(8, first.themeList.size());
        assertTrue(first.hasMore);
        assertEquals(2, last.themeList.size());
        assertFalse(last.hasMore);
        assertEquals(whole.themeList.get(8).key, last.themeList.get(0).key);
        JsonObject walls = api.fetchWallpapers(0, 20).execute().body().data;
        assertTrue(walls.getAsJsonArray("list").size() > 8);

        Response<ResultData<ThemeList>> unknownList = api.fetchThemes("weekly").execute();
        assertEquals(404, unknownList.code());
        assertEquals(404, api.fetchTheme("no_such_theme").execute().code());
    }
}
