/*
 * Coroutine body that builds a list of streaming providers. It fetches the US watch-provider list
 * over HTTP, keeps entries whose name is on an eight-name allow list and shortens several names.
 * It then merges the result onto a built-in list of the same eight providers. The output always
 * follows the built-in list's order and length and takes a fetched entry wherever one matches by
 * id or name, so all eight appear even when the fetch yields none. Network and JSON errors are
 * rethrown unchanged to the awaiting coroutine.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import org.json.JSONArray;
import org.json.JSONObject;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class ProviderListLoader extends SuspendLambda implements SuspendLoader<List<WatchProvider>> {
    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The argument is ignored: the loader carries no state of its own, so a fresh instance of
        // arity 2 is bound to the given completion.
        return new ProviderListLoader(2, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation completion) {
        return ((ProviderListLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // Rethrows if the coroutine was resumed with a failure, before any work starts.
            ResultKt.throwOnFailure(result);
            Set targetWhitelistedProviders = SetsKt.setOf(new String[]{"Netflix", "Amazon Prime Video", "Disney Plus", "Max", "Apple TV Plus", "Hulu", "Crunchyroll", "Shudder"});
            String httpGet = AppComposables.httpGet("https://api.themoviedb.org/3/watch/providers/movie?api_key=" + AppComposables.xorCharsToString() + "&watch_region=US");
            // A body that is not JSON, or that lacks a results array, throws here and reaches the
            // catch below.
            JSONArray jsonArray = new JSONObject(httpGet).getJSONArray("results");
            List loadedProviders = new ArrayList();
            int length = jsonArray.length();
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                JSONObject providerJson = jsonArray.getJSONObject(i);
                // A missing name becomes empty, which is not on the allow list, so such entries
                // are skipped.
                String providerName = providerJson.optString("provider_name", "");
                if (targetWhitelistedProviders.contains(providerName)) {
                    // A missing id reads as 0, which matches no built-in id, so such an entry can
                    // only be merged by name.
                    int providerId = providerJson.optInt("provider_id");
                    Intrinsics.checkNotNull(providerName);
                    // Long names are mapped to the short labels the built-in list uses so that the
                    // merge's name comparison can match; names that are already short stay as they
                    // are.
                    if (Intrinsics.areEqual(providerName, "Netflix")) {
                        providerName = "Netflix";
                    } else if (Intrinsics.areEqual(providerName, "Amazon Prime Video")) {
                        providerName = "Prime";
                    } else if (Intrinsics.areEqual(providerName, "Disney Plus")) {
                        providerName = "Disney+";
                    } else if (Intrinsics.areEqual(providerName, "Max")) {
                        providerName = "Max";
                    } else if (Intrinsics.areEqual(providerName, "Apple TV Plus")) {
                        providerName = "Apple TV";
                    } else if (Intrinsics.areEqual(providerName, "Hulu")) {
                        providerName = "Hulu";
                    } else if (!Intrinsics.areEqual(providerName, "Crunchyroll")) {
                        if (Intrinsics.areEqual(providerName, "Shudder")) {
                            providerName = "Shudder";
                        }
                    }
                    // An absent logo becomes an empty path rather than null.
                    String logoPath = providerJson.optString("logo_path", "");
                    Intrinsics.checkNotNullExpressionValue(logoPath, "optString(...)");
                    loadedProviders.add(new WatchProvider(providerName, logoPath, providerId));
                }
                i++;
            }
            List fallbackProviders = CollectionsKt.listOf(new WatchProvider[]{new WatchProvider("Netflix", "/pbpMk2JmcoNnQwx5JGpXngfoWtp.jpg", 8), new WatchProvider("Prime", "/emthp39XA2YScoYL1p0sdbAH2WA.jpg", 9), new WatchProvider("Disney+", "/7rwgEs15tFwyR9NPQ5vpzxTj19Q.jpg", 337), new WatchProvider("Max", "/jbe4gVSfRlbPTdESXhEKpornsfu.jpg", 1899), new WatchProvider("Apple TV", "/2E03IAZsX4ZaUqM7tXlctEPMGWS.jpg", 350), new WatchProvider("Hulu", "/zxrVdFjIjLqkfnwyghnfywTn3Lh.jpg", 15), new WatchProvider("Crunchyroll", "/mXeC4TrcgdU6ltE9bCBCEORwSQR.jpg", 283), new WatchProvider("Shudder", "", 99)});
            // With nothing fetched, the merge below maps each built-in entry onto itself, and the
            // result equals the built-in list.
            if (loadedProviders.isEmpty()) {
                loadedProviders = fallbackProviders;
            }
            ArrayList mergedProviders = new ArrayList(CollectionsKt.collectionSizeOrDefault(fallbackProviders, 10));
            // For each built-in entry, the first fetched entry with the same id or the same name
            // replaces it. For example, a fetched entry with id 337 and a newer logo path replaces
            // the built-in entry with id 337. Fetched entries that match nothing are dropped.
            for (WatchProvider watchProvider : (List<WatchProvider>) fallbackProviders) {
                // Prefer a loaded provider matching by id or by name
                Iterator iterator = loadedProviders.iterator();
                Object next;
                WatchProvider candidate;
                do {
                    if (!iterator.hasNext()) {
                        next = null;
                        break;
                    }
                    next = iterator.next();
                    candidate = (WatchProvider) next;
                } while (candidate.providerId != watchProvider.providerId && !Intrinsics.areEqual(candidate.providerName, watchProvider.providerName));
                WatchProvider match = (WatchProvider) next;
                mergedProviders.add(match != null ? match : watchProvider);
            }
            return mergedProviders;
        } catch (Throwable thrown) {
            // Checked exceptions, such as those from the HTTP call, pass through without being
            // wrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The first argument is the lambda arity; invoke takes two parameters, scope and completion.
     */
    public ProviderListLoader(int i, Continuation continuationCallback) {
        super(i, continuationCallback);
    }

    /** Without a completion, for Kotlin callers that hand it to withContext or async. */
    public ProviderListLoader() {
        this(2, null);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
