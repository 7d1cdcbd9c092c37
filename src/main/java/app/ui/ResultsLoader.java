/*
 * Coroutine body that fetches a TMDB list for a path the caller supplies and returns its "results"
 * array parsed by AppComposables.parseMediaItems. create and invoke build a fresh instance per
 * call, bound to the given completion. invokeSuspend runs straight through without suspending, so
 * any error it hits reaches the caller unchanged.
 */
package app.ui;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class ResultsLoader extends SuspendLambda implements SuspendLoader<List<HeroItem>> {
    /**
     * Appended directly after the /3 base, so it needs its own leading slash and may carry a query
     * string.
     */
    public final String path;

    public ResultsLoader(String path, Continuation continuationCallback) {
        super(2, continuationCallback);
        this.path = path;
    }

    /** Without a completion, for Kotlin callers that hand it to withContext or async. */
    public ResultsLoader(String path) {
        this(path, null);
    }

    @Override
    public final Continuation create(Object value, Continuation continuationCallback) {
        return new ResultsLoader(path, continuationCallback);
    }

    @Override
    public final Object invoke(CoroutineScope receiver, Continuation completion) {
        return ((ResultsLoader) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            StringBuilder sb = new StringBuilder();
            sb.append("https://api.themoviedb.org/3");
            sb.append(this.path);
            // Joins the key with & when the path already has a query and with ? otherwise:
            // "/discover/movie?page=2" gets "&api_key=", while "/trending/all/day" gets
            // "?api_key=".
            sb.append(StringsKt.contains(this.path, "?", false) ? "&" : "?");
            sb.append("api_key=");
            sb.append(AppComposables.xorCharsToString());
            JSONObject json = new JSONObject(AppComposables.httpGet(sb.toString()));
            JSONArray jSONArray = json.getJSONArray("results");
            // A missing "results" key throws from getJSONArray before this check is reached.
            Intrinsics.checkNotNullExpressionValue(jSONArray, "getJSONArray(...)");
            return AppComposables.parseMediaItems(jSONArray);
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
