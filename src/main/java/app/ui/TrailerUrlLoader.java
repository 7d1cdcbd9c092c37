package app.ui;

import org.json.JSONArray;
import org.json.JSONObject;

import a2.b0_2;
import d2.k_2;
import j2.i_2;
import x2.l_2;
import y2.e0_2;

/**
 * Looks up a trailer link for a movie or show and returns "" when there is none.
 */
public final class TrailerUrlLoader extends i_2 implements p2.e_2 {

    public final String mediaType;

    public final int mediaId;

    /**
     * The argument order (id, type) differs from the field order. create passes them in the same
     * (id, type) order.
     */
    public TrailerUrlLoader(int i, String str, h2.e_2 continuation) {
        super(2, continuation);
        this.mediaType = str;
        this.mediaId = i;
    }

    @Override
    public final h2.e_2 create(Object obj, h2.e_2 continuation) {
        return new TrailerUrlLoader(this.mediaId, this.mediaType, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TrailerUrlLoader) create((e0_2) obj, (h2.e_2) obj2)).invokeSuspend(k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a2.a.l0(result);
        try {
            StringBuilder sb = new StringBuilder("https://api.themoviedb.org/3/");
            sb.append(this.mediaType);
            sb.append('/');
            sb.append(this.mediaId);
            sb.append("/videos?api_key=");
            sb.append(ComposeScreens.xorCharsToString());
            String jsonString = ComposeScreens.httpGet(sb.toString());
            JSONArray results = new JSONObject(jsonString).getJSONArray("results");
            int length = results.length();
            // The first matching entry in API order wins. Later trailers are ignored.
            for (int i = 0; i < length; i++) {
                JSONObject video = results.getJSONObject(i);
                if (b0_2.b(video.optString("site"), "YouTube")) {
                    String type = video.optString("type");
                    b0_2.u(type, "optString(...)");
                    if (l_2.B0(type, "Trailer", true)) {
                        return "https://www.youtube.com/watch?v=" + video.optString("key");
                    }
                }
            }
            // "" means both "no trailer" and "request failed", so callers cannot tell the two
            // apart.
            return "";
        } catch (Exception unused) {
            return "";
        }
    }
}
