/*
 * Loads one page of a person's combined credits from the TMDB API as a coroutine body. create
 * copies personId and page into a fresh instance bound to a continuation, and invoke starts that
 * copy. invokeSuspend then makes the HTTP call, parses the "cast" array into HeroItem values,
 * sorts them and slices out the requested page.
 */
package app.ui;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.coroutines.Continuation;

public final class PersonCreditsLoader extends SuspendLambda implements SuspendLoader<List<HeroItem>> {

    public final int personId;

    public final int page;

    public PersonCreditsLoader(int i, int i2, Continuation continuation) {
        super(2, continuation);
        this.personId = i;
        this.page = i2;
    }

    /** Without a completion, for Kotlin callers that hand it to withContext or async. */
    public PersonCreditsLoader(int i, int i2) {
        this(i, i2, null);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PersonCreditsLoader(this.personId, this.page, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation obj2) {
        // Runs a fresh copy with Unit as the starting result, so the receiver itself is never
        // resumed.
        return ((PersonCreditsLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // A failed resume throws here, before any request is sent.
            ResultKt.throwOnFailure(result);
            String xorChars = ComposeScreens.xorCharsToString();
            int i = this.personId;
            String jsonString = ComposeScreens.httpGet("https://api.themoviedb.org/3/person/" + i + "/combined_credits?api_key=" + xorChars);
            JSONArray cast = new JSONObject(jsonString).getJSONArray("cast");
            Intrinsics.checkNotNullExpressionValue(cast, "getJSONArray(...)");
            // Newest first, by year.
            List itemsList = CollectionsKt.sortedWith(ComposeScreens.parseMediaItems(cast), (HeroItem a, HeroItem b) -> ComparisonsKt.compareValues(b.releaseYear, a.releaseYear));
            int i2 = this.page;
            int i3 = i2 - 1;
            // A page of 0 or less is clamped to the first page. Page 3 drops 60 items and returns
            // items 61 to 90, or fewer, or none, when the list runs short.
            if (i3 < 0) {
                i3 = 0;
            }
            // pages of 30 items, page numbers start at 1
            return CollectionsKt.take(CollectionsKt.drop(itemsList, i3 * 30), 30);
        } catch (Throwable thrown) {
            // Whatever httpGet or JSON parsing throws reaches the caller unwrapped, with no
            // fallback value.
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
