/*
 * Coroutine body that fetches cast credits for one title from the TMDB credits endpoint and
 * returns up to 20 CastMember entries in response order. create copies mediaId and mediaType into
 * a new instance bound to the given completion. invoke runs that fresh copy's invokeSuspend with
 * Unit, so each call starts from clean state. invokeSuspend has no suspension point: it calls
 * AppComposables.httpGet and returns the list directly, so the request runs on whatever thread the
 * caller uses.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/* Loads cast credits for a movie or TV show from TMDB */
public final class CastLoader extends SuspendLambda implements SuspendLoader<List<CastMember>> {
    /**
     * This is the path segment placed before the id; for example, "movie" with mediaId 550 gives
     * 3/movie/550/credits.
     */
    public final String mediaType;
    public final int mediaId;

    public CastLoader(int mediaId, String mediaType, Continuation continuationCallback) {
        super(2, continuationCallback);
        this.mediaType = mediaType;
        this.mediaId = mediaId;
    }

    /** Without a completion, for Kotlin callers that hand it to withContext or async. */
    public CastLoader(int mediaId, String mediaType) {
        this(mediaId, mediaType, null);
    }

    @Override
    public final Continuation create(Object value, Continuation continuationCallback) {
        String mediaType = this.mediaType;
        return new CastLoader(mediaId, mediaType, continuationCallback);
    }

    @Override
    public final Object invoke(CoroutineScope receiver, Continuation completion) {
        return ((CastLoader) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // A failed resumption value is thrown before any request is made.
            ResultKt.throwOnFailure(result);
            String mediaType = this.mediaType;
            String apiKey = AppComposables.xorCharsToString();
            StringBuilder sb = new StringBuilder();
            sb.append("https://api.themoviedb.org/3/");
            sb.append(mediaType);
            sb.append("/");
            sb.append(this.mediaId);
            sb.append("/credits");
            sb.append("?api_key=");
            sb.append(apiKey);

            String json = AppComposables.httpGet(sb.toString());
            JSONObject parent = new JSONObject(json);
            JSONArray castArray = parent.getJSONArray("cast");
            List<CastMember> list = new ArrayList<>();
            // Caps the list at 20: an array of 57 cast entries yields 20, 8 entries yield 8, and
            // an empty array yields an empty list.
            int count = Math.min(castArray.length(), 20);
            for (int i = 0; i < count; i++) {
                JSONObject castObj = castArray.getJSONObject(i);
                // Absent keys fall back to defaults: id 0, name "Unknown", and an empty character
                // and profile path.
                int id = castObj.optInt("id");
                String name = castObj.optString("name", "Unknown");
                Intrinsics.checkNotNullExpressionValue(name, "optString(...)");
                String character = castObj.optString("character", "");
                Intrinsics.checkNotNullExpressionValue(character, "optString(...)");
                String profilePath = castObj.optString("profile_path", "");
                Intrinsics.checkNotNullExpressionValue(profilePath, "optString(...)");
                list.add(new CastMember(name, character, profilePath, id));
            }
            return list;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
