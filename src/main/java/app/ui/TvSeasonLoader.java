/*
 * Fetches a TV show's details from the TMDB API as a coroutine body and reduces its "seasons"
 * array to a list of season numbers. create and invoke copy tvId into a fresh instance, and
 * invokeSuspend does the blocking request and parsing.
 */
package app.ui;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * Season numbers for a show. The result is never empty: if "seasons" is missing, no season
 * qualifies, or anything throws, it falls back to listOf(1).
 */
public final class TvSeasonLoader extends SuspendLambda implements SuspendLoader<List<Integer>> {

    public final int tvId;

    public TvSeasonLoader(int i, Continuation continuation) {
        super(2, continuation);
        this.tvId = i;
    }

    /** Without a completion, for Kotlin callers that hand it to withContext or async. */
    public TvSeasonLoader(int i) {
        this(i, null);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TvSeasonLoader(this.tvId, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation obj2) {
        return ((TvSeasonLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // This call sits outside the try, so a failed resume is thrown instead of turning into the
        // fallback.
        ResultKt.throwOnFailure(result);
        try {
            StringBuilder sb = new StringBuilder("https://api.themoviedb.org/3/tv/");
            int i = this.tvId;
            sb.append(i);
            sb.append("?api_key=");
            sb.append(ComposeScreens.xorCharsToString());
            // optJSONArray gives null instead of throwing when "seasons" is absent or is not an
            // array.
            JSONArray seasons = new JSONObject(ComposeScreens.httpGet(sb.toString())).optJSONArray("seasons");
            if (seasons == null) {
                return CollectionsKt.listOf(new Integer(1));
            }
            ArrayList arrayList = new ArrayList();
            int length = seasons.length();
            for (int i2 = 0; i2 < length; i2++) {
                JSONObject season = seasons.getJSONObject(i2);
                int seasonNumber = season.optInt("season_number", 0);
                // Season 0, seasons with no number and seasons with no episodes are skipped. For
                // example, number and count pairs (0,5), (1,10), (2,0) yield [1]. The API's order
                // and any duplicates are kept.
                if (seasonNumber > 0 && season.optInt("episode_count", 0) > 0) {
                    arrayList.add(new Integer(seasonNumber));
                }
            }
            return arrayList.isEmpty() ? CollectionsKt.listOf(new Integer(1)) : arrayList;
        } catch (Exception unused) {
            return CollectionsKt.listOf(new Integer(1));
        }
    }
}
