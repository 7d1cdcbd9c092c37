/*
 * Looks up a YouTube trailer link for one title through the TMDB videos endpoint, as a coroutine
 * body. create and invoke copy mediaType and mediaId into a fresh instance. invokeSuspend returns
 * either a full watch URL or an empty string.
 */
package app.ui;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class TrailerUrlLoader extends SuspendLambda implements SuspendLoader<String> {

    public final String mediaType;

    public final int mediaId;

    public TrailerUrlLoader(int i, String str, Continuation continuation) {
        super(2, continuation);
        this.mediaType = str;
        this.mediaId = i;
    }

    /** Without a completion, for Kotlin callers that hand it to withContext or async. */
    public TrailerUrlLoader(int i, String str) {
        this(i, str, null);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The constructor takes the id before the type, the reverse of the field order above.
        return new TrailerUrlLoader(this.mediaId, this.mediaType, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation obj2) {
        return ((TrailerUrlLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            StringBuilder sb = new StringBuilder("https://api.themoviedb.org/3/");
            // mediaType goes into the path unchanged, so "movie" and 550 give
            // .../3/movie/550/videos?api_key=...
            sb.append(this.mediaType);
            sb.append('/');
            sb.append(this.mediaId);
            sb.append("/videos?api_key=");
            sb.append(ComposeScreens.xorCharsToString());
            String jsonString = ComposeScreens.httpGet(sb.toString());
            JSONArray results = new JSONObject(jsonString).getJSONArray("results");
            int length = results.length();
            for (int i = 0; i < length; i++) {
                JSONObject video = results.getJSONObject(i);
                // The site must equal "YouTube" exactly, while the type check below ignores case.
                // The first result in API order that passes both checks wins.
                if (Intrinsics.areEqual(video.optString("site"), "YouTube")) {
                    String type = video.optString("type");
                    Intrinsics.checkNotNullExpressionValue(type, "optString(...)");
                    if (StringsKt.equals(type, "Trailer", true)) {
                        // A missing key makes optString return "", giving a URL that ends in "v=".
                        return "https://www.youtube.com/watch?v=" + video.optString("key");
                    }
                }
            }
            return "";
        } catch (Exception unused) {
            return "";
        }
    }
}
