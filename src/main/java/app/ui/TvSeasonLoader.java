package app.ui;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import a2.b0_2;
import d2.k_2;
import j2.i_2;
import y2.e0_2;

/**
 * Season numbers for a show. The result is never empty: if "seasons" is missing, no season
 * qualifies, or anything throws, it falls back to b0_2.i0 of 1.
 */
public final class TvSeasonLoader extends i_2 implements p2.e_2 {

    public final int tvId;

    public TvSeasonLoader(int i, h2.e_2 continuation) {
        super(2, continuation);
        this.tvId = i;
    }

    @Override
    public final h2.e_2 create(Object obj, h2.e_2 continuation) {
        return new TvSeasonLoader(this.tvId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TvSeasonLoader) create((e0_2) obj, (h2.e_2) obj2)).invokeSuspend(k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a2.a.l0(result);
        try {
            StringBuilder sb = new StringBuilder("https://api.themoviedb.org/3/tv/");
            int i = this.tvId;
            sb.append(i);
            sb.append("?api_key=");
            sb.append(ComposeScreens.xorCharsToString());
            JSONArray seasons = new JSONObject(ComposeScreens.httpGet(sb.toString())).optJSONArray("seasons");
            if (seasons == null) {
                return b0_2.i0(new Integer(1));
            }
            ArrayList arrayList = new ArrayList();
            int length = seasons.length();
            for (int i2 = 0; i2 < length; i2++) {
                JSONObject season = seasons.getJSONObject(i2);
                int seasonNumber = season.optInt("season_number", 0);
                // Season 0 and seasons with no episodes are skipped. For example, numbers 0, 1, 2
                // with counts 5, 10, 0 give just [1].
                if (seasonNumber > 0 && season.optInt("episode_count", 0) > 0) {
                    arrayList.add(new Integer(seasonNumber));
                }
            }
            return arrayList.isEmpty() ? b0_2.i0(new Integer(1)) : arrayList;
        } catch (Exception unused) {
            return b0_2.i0(new Integer(1));
        }
    }
}
