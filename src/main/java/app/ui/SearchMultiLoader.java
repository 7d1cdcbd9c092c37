/*
 * Coroutine body that fetches one page of a multi-search request for a text query and turns its
 * results array into HeroItems through AppComposables.parseMediaItems. query and page are fixed at
 * construction and copied into each instance that create makes.
 */
package app.ui;

import java.net.URLEncoder;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.collections.CollectionsKt;
import org.json.JSONArray;
import org.json.JSONObject;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

public final class SearchMultiLoader extends SuspendLambda implements SuspendLoader<List<HeroItem>> {
    public final String query;
    public final int page;

    public SearchMultiLoader(int page, String query, Continuation completion) {
        super(2, completion);
        this.query = query;
        this.page = page;
    }

    /** Without a completion, for Kotlin callers that hand it to withContext or async. */
    public SearchMultiLoader(int page, String query) {
        this(page, query, null);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        String query = this.query;
        // Copies query and page into the new instance so a restarted coroutine sends the same
        // request.
        return new SearchMultiLoader(page, query, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation completion) {
        return ((SearchMultiLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            String query = this.query;
            // A blank query, such as "   ", returns an empty list without any request.
            if (StringsKt.isBlank(query)) {
                return CollectionsKt.emptyList();
            }
            // Encoded as form data, so "star wars" is sent as star+wars and reserved characters
            // are escaped.
            String encoded = URLEncoder.encode(query, "UTF-8");
            // page is written as a plain decimal, for example page=2; no range check is made here.
            JSONArray results = new JSONObject(AppComposables.httpGet("https://api.themoviedb.org/3/search/multi?api_key=" + AppComposables.xorCharsToString() + "&query=" + encoded + "&page=" + page)).getJSONArray("results");
            Intrinsics.checkNotNullExpressionValue(results, "getJSONArray(...)");
            return AppComposables.parseMediaItems(results);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
