package app.ui;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import a2.b0_2;
import d2.k_2;
import e2.u_2;
import j2.i_2;
import y2.e0_2;

/**
 * Coroutine body that fetches a person's combined credits and returns one page of them.
 */
public final class PersonCreditsLoader extends i_2 implements p2.e_2 {

    public final int personId;

    public final int page;

    public PersonCreditsLoader(int i, int i2, h2.e_2 continuation) {
        super(2, continuation);
        this.personId = i;
        this.page = i2;
    }

    @Override
    public final h2.e_2 create(Object obj, h2.e_2 continuation) {
        return new PersonCreditsLoader(this.personId, this.page, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PersonCreditsLoader) create((e0_2) obj, (h2.e_2) obj2)).invokeSuspend(k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            a2.a.l0(result);
            String xorChars = ComposeScreens.xorCharsToString();
            int i = this.personId;
            String jsonString = ComposeScreens.httpGet("https://api.themoviedb.org/3/person/" + i + "/combined_credits?api_key=" + xorChars);
            JSONArray cast = new JSONObject(jsonString).getJSONArray("cast");
            b0_2.u(cast, "getJSONArray(...)");
            List itemsList = u_2.W1(ComposeScreens.parseMediaItems(cast), new androidx.recyclerview.widget.q_2(1));
            int i2 = this.page;
            // Page numbers below 1 are treated as page 1.
            int i3 = i2 - 1;
            if (i3 < 0) {
                i3 = 0;
            }
            // pages of 30 items, page numbers start at 1
            return u_2.X1(u_2.E1(itemsList, i3 * 30), 30);
        } catch (Throwable thrown) {
            // Network and JSON failures, including a missing "cast" array, reach the caller
            // unchanged. They do not turn into an empty result.
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
