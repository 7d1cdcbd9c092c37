package app.ui;

import java.net.URLEncoder;

import continuations.ContinuationCallback;
import core.UnitValue;
import functions.ContentSlot;
import lambdas.SuspendLambdaBase;
import lists.EmptyList;
import org.json.JSONArray;
import org.json.JSONObject;
import scopes.AppRepository;
import support.Checks;
import support.CoroutineUtils;
import text.StringUtils;

public final class SearchMultiLoader extends SuspendLambdaBase implements ContentSlot {
    public final String query;
    public final int page;

    public SearchMultiLoader(int page, String query, ContinuationCallback completion) {
        super(2, completion);
        this.query = query;
        this.page = page;
    }

    @Override
    public final ContinuationCallback create(Object value, ContinuationCallback completion) {
        String query = this.query;
        // Copies query and page so the new instance runs the same search.
        return new SearchMultiLoader(page, query, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SearchMultiLoader) create((AppRepository) scope, (ContinuationCallback) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineUtils.throwOnFailure(result);
            String query = this.query;
            // A blank or whitespace-only query returns an empty list without any network request.
            if (StringUtils.isBlank(query)) {
                return EmptyList.INSTANCE;
            }
            // Encoding keeps spaces, "&" and non-ASCII text from breaking the query string, e.g.
            // "a&b" becomes "a%26b".
            String encoded = URLEncoder.encode(query, "UTF-8");
            // page is sent as given, with no range check here. HTTP and JSON errors propagate to
            // the caller.
            JSONArray results = new JSONObject(AppComposables.httpGet("https://api.themoviedb.org/3/search/multi?api_key=" + AppComposables.xorCharsToString() + "&query=" + encoded + "&page=" + page)).getJSONArray("results");
            Checks.checkNotNullExpressionValue(results, "getJSONArray(...)");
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
