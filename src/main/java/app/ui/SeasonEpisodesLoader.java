/*
 * Coroutine body that fetches one season of a TV show from TMDB and returns every entry of its
 * "episodes" array as an EpisodeItem, in response order. create copies showId and seasonNumber
 * into a new instance bound to the given completion, and invoke runs that copy's invokeSuspend
 * with Unit. There is no suspension point, so the request and the parsing run on whatever
 * dispatcher the caller uses, and the list is returned directly.
 */
package app.ui;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/* Loads episodes for a specific TV show season from TMDB */
public final class SeasonEpisodesLoader extends SuspendLambda implements SuspendLoader<List<EpisodeItem>> {
    public final int showId;
    /**
     * Season number used as is in the request path; season 0 is sent unchanged.
     */
    public final int seasonNumber;

    public SeasonEpisodesLoader(int showId, int seasonNumber, Continuation continuationCallback) {
        super(2, continuationCallback);
        this.showId = showId;
        this.seasonNumber = seasonNumber;
    }

    /** Without a completion, for Kotlin callers that hand it to withContext or async. */
    public SeasonEpisodesLoader(int showId, int seasonNumber) {
        this(showId, seasonNumber, null);
    }

    @Override
    public final Continuation create(Object value, Continuation continuationCallback) {
        return new SeasonEpisodesLoader(showId, seasonNumber, continuationCallback);
    }

    @Override
    public final Object invoke(CoroutineScope receiver, Continuation completion) {
        return ((SeasonEpisodesLoader) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // A failed resumption value is thrown before any request is made.
            ResultKt.throwOnFailure(result);
            String apiKey = AppComposables.xorCharsToString();
            StringBuilder sb = new StringBuilder();
            sb.append("https://api.themoviedb.org/3/tv/");
            sb.append(this.showId);
            sb.append("/season/");
            // For example, showId 1399 and seasonNumber 2 give the path tv/1399/season/2.
            sb.append(this.seasonNumber);
            sb.append("?api_key=");
            sb.append(apiKey);

            String json = AppComposables.httpGet(sb.toString());
            JSONObject parent = new JSONObject(json);
            JSONArray episodesArray = parent.getJSONArray("episodes");
            int size = episodesArray.length();
            // Presized to the array length because every episode is kept, unlike the 20-entry cap
            // in CastLoader.
            ArrayList<EpisodeItem> list = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                JSONObject epObj = episodesArray.getJSONObject(i);
                // Absent keys fall back to defaults: number 0, name "Episode", and an empty
                // overview and still.
                int number = epObj.optInt("episode_number");
                String name = epObj.optString("name", "Episode");
                Intrinsics.checkNotNullExpressionValue(name, "optString(...)");
                String overview = epObj.optString("overview", "");
                Intrinsics.checkNotNullExpressionValue(overview, "optString(...)");
                String still = epObj.optString("still_path", "");
                Intrinsics.checkNotNullExpressionValue(still, "optString(...)");
                list.add(new EpisodeItem(name, overview, still, number));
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
