package app.ui;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ResultsLoader extends coroutine.SuspendLambdaBase implements functions.ContentSlot {
    public final String path;

    /**
     * path is appended straight after "/3", so it must start with "/". It may already carry a
     * query string.
     */
    public ResultsLoader(String path, continuation.ContinuationCallback continuationCallback) {
        super(2, continuationCallback);
        this.path = path;
    }

    @Override
    public final continuation.ContinuationCallback create(Object value, continuation.ContinuationCallback continuationCallback) {
        return new ResultsLoader(path, continuationCallback);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((ResultsLoader) create((scope.AppRepository) receiver, (continuation.ContinuationCallback) completion)).invokeSuspend(base.UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            util.CoroutineUtils.throwOnFailure(result);
            StringBuilder sb = new StringBuilder();
            sb.append("https://api.themoviedb.org/3");
            sb.append(this.path);
            // Uses "&" if path already has a query. For example, "/search/movie?query=x" ends up
            // as "...?query=x&api_key=...".
            sb.append(text.StringUtils.contains(this.path, "?", false) ? "&" : "?");
            sb.append("api_key=");
            sb.append(AppComposables.xorCharsToString());
            JSONObject json = new JSONObject(AppComposables.httpGet(sb.toString()));
            // A response with no "results" array throws instead of producing an empty list.
            JSONArray jSONArray = json.getJSONArray("results");
            util.Checks.requireNonNullValue(jSONArray, "getJSONArray(...)");
            return AppComposables.parseMediaItems(jSONArray);
        } catch (Throwable error) {
            // Any failure here reaches the caller unchanged.
            throw rethrow(error);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
