package app.ui;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/* Loads episodes for a specific TV show season from TMDB */
public final class SeasonEpisodesLoader extends coroutine.SuspendLambdaBase implements functions.ContentSlot {
    public final int showId;
    public final int seasonNumber;

    /**
     * For example, showId 1399 and season 2 request 3/tv/1399/season/2.
     */
    public SeasonEpisodesLoader(int showId, int seasonNumber, continuation.ContinuationCallback continuationCallback) {
        super(2, continuationCallback);
        this.showId = showId;
        this.seasonNumber = seasonNumber;
    }

    @Override
    public final continuation.ContinuationCallback create(Object value, continuation.ContinuationCallback continuationCallback) {
        return new SeasonEpisodesLoader(showId, seasonNumber, continuationCallback);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((SeasonEpisodesLoader) create((scope.AppRepository) receiver, (continuation.ContinuationCallback) completion)).invokeSuspend(base.UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            util.CoroutineUtils.throwOnFailure(result);
            String apiKey = AppComposables.xorCharsToString();
            StringBuilder sb = new StringBuilder();
            sb.append("https://api.themoviedb.org/3/tv/");
            sb.append(this.showId);
            sb.append("/season/");
            sb.append(this.seasonNumber);
            sb.append("?api_key=");
            sb.append(apiKey);

            String json = AppComposables.httpGet(sb.toString());
            JSONObject parent = new JSONObject(json);
            // A response with no "episodes" array throws, so the load fails rather than showing an
            // empty season.
            JSONArray episodesArray = parent.getJSONArray("episodes");
            int size = episodesArray.length();
            // Sized to the response. Unlike the cast loader, every episode is kept with no cap.
            ArrayList<EpisodeItem> list = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                JSONObject epObj = episodesArray.getJSONObject(i);
                // A missing episode_number becomes 0. A missing name becomes "Episode", and a
                // missing overview or still_path becomes "".
                int number = epObj.optInt("episode_number");
                String name = epObj.optString("name", "Episode");
                util.Checks.requireNonNullValue(name, "optString(...)");
                String overview = epObj.optString("overview", "");
                util.Checks.requireNonNullValue(overview, "optString(...)");
                String still = epObj.optString("still_path", "");
                util.Checks.requireNonNullValue(still, "optString(...)");
                list.add(new EpisodeItem(name, overview, still, number));
            }
            return list;
        } catch (Throwable error) {
            // Network and parse failures reach the caller unchanged.
            throw rethrow(error);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
