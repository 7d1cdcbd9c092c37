#!/usr/bin/env python3
"""Stand-in for the TMDB v3 catalogue API used by the app (com.zedorbit), for local runs and tests.

Serves, under the prefix /3, only the endpoints the app calls, all computed from catalogue.json
(next to this file, or the file named by $CATALOGUE_FILE): filtered, sorted and paged like TMDB.
Point the app at http://127.0.0.1:PORT/3 in place of https://api.themoviedb.org/3.

Usage: python3 stubs/catalogue_server.py [PORT]   (default 8765; 0 picks a free port)
Prints one line "listening on http://127.0.0.1:<port>/3" once ready. Standard library only.
"""
import json
import os
import re
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

DATA_FILE = os.environ.get("CATALOGUE_FILE") or os.path.join(os.path.dirname(os.path.abspath(__file__)), "catalogue.json")
with open(DATA_FILE, encoding="utf-8") as f:
    DATA = json.load(f)
TITLES = {"movie": {m["id"]: m for m in DATA["movies"]}, "tv": {t["id"]: t for t in DATA["tv"]}}
PEOPLE = {p["id"]: p for p in DATA["people"]}
GENRES = {kind: {g["id"]: g["name"] for g in gs} for kind, gs in DATA["genres"].items()}
PRIVATE = ("providers", "videos", "seasons", "credits")  # catalogue-only keys, never sent as-is
PAGE_SIZE = 20

NOT_FOUND = (404, {"status_code": 34, "status_message": "The resource you requested could not be found.", "success": False})
NO_KEY = (401, {"status_code": 7, "status_message": "Invalid API key: You must be granted a valid key.", "success": False})
BAD_PAGE = (400, {"status_code": 22, "status_message": "Invalid page: Pages start at 1 and max at 500. They are expected to be an integer.", "success": False})


def public(rec, media_type=None):
    """A catalogue record as a TMDB list item; media_type only where TMDB sends it."""
    out = {k: v for k, v in rec.items() if k not in PRIVATE}
    if media_type:
        out["media_type"] = media_type
    return out


def ordered(recs, key="popularity", descending=True):
    """Sorted by key, ties kept in id order."""
    blank = "" if key in ("release_date", "first_air_date", "title", "name") else 0
    return sorted(sorted(recs, key=lambda r: r["id"]), key=lambda r: r.get(key) or blank, reverse=descending)


def paged(items, q):
    try:
        page = int(q.get("page") or 1)
    except ValueError:
        return BAD_PAGE
    if not 1 <= page <= 500:
        return BAD_PAGE
    total = len(items)
    return 200, {"page": page, "results": items[(page - 1) * PAGE_SIZE:page * PAGE_SIZE],
                 "total_pages": max(1, -(-total // PAGE_SIZE)), "total_results": total}


def matches(ids, spec):
    """TMDB filter syntax: "a,b" = all of them, "a|b" = any of them; empty = no filter."""
    if not spec:
        return True
    have = {str(i) for i in ids}
    return any(all(x.strip() in have for x in group.split(",")) for group in spec.split("|"))


def trending(m, q):
    kind = m[1]
    return paged([public(r, kind) for r in ordered(TITLES[kind].values())], q)


LISTS = {"movie/popular": "popularity", "movie/now_playing": "release_date",
         "tv/popular": "popularity", "tv/top_rated": "vote_average"}


def named_list(m, q):
    kind = m[1].split("/")[0]
    return paged([public(r) for r in ordered(TITLES[kind].values(), LISTS[m[1]])], q)


def discover(m, q):
    kind = m[1]
    field, _, direction = (q.get("sort_by") or "popularity.desc").partition(".")
    field = {"primary_release_date": "release_date", "original_title": "title", "original_name": "name"}.get(field, field)
    recs = [r for r in TITLES[kind].values()
            if matches(r["genre_ids"], q.get("with_genres")) and matches(r["providers"], q.get("with_watch_providers"))
            and not (kind == "tv" and q.get("include_null_first_air_dates") == "false" and not r.get("first_air_date"))]
    if field not in ("popularity", "vote_average", "vote_count", "release_date", "first_air_date", "title", "name"):
        field = "popularity"
    return paged([public(r) for r in ordered(recs, field, direction != "asc")], q)


def search_multi(m, q):
    word = (q.get("query") or "").strip().lower()
    hits = []
    if word:
        hits += [(r, kind) for kind, recs in TITLES.items() for r in recs.values()
                 if word in (r.get("title") or r.get("name") or "").lower()]
        hits += [(p, "person") for p in PEOPLE.values() if word in p["name"].lower()]
    items = []
    for r, kind in sorted(hits, key=lambda h: (-h[0]["popularity"], h[1], h[0]["id"])):
        if kind == "person":
            items.append(dict(person_item(r), media_type="person",
                              known_for=[public(TITLES[c["media_type"]][c["id"]], c["media_type"]) for c in r["credits"][:3]]))
        else:
            items.append(public(r, kind))
    return paged(items, q)


def person_item(p):
    return {"adult": False, "gender": p["gender"], "id": p["id"], "known_for_department": p["known_for_department"],
            "name": p["name"], "original_name": p["name"], "popularity": p["popularity"], "profile_path": p["profile_path"]}


def credits(m, q):
    kind, tid = m[1], int(m[2])
    if tid not in TITLES[kind]:
        return NOT_FOUND
    cast = []
    for p in PEOPLE.values():
        for c in p["credits"]:
            if c["media_type"] == kind and c["id"] == tid:
                entry = dict(person_item(p), character=c["character"], credit_id=f"{kind}{tid}-{p['id']}", order=c["order"])
                if kind == "movie":
                    entry["cast_id"] = p["id"]
                cast.append(entry)
    return 200, {"id": tid, "cast": sorted(cast, key=lambda e: (e["order"], e["id"])), "crew": []}


def videos(m, q):
    kind, tid = m[1], int(m[2])
    if tid not in TITLES[kind]:
        return NOT_FOUND
    return 200, {"id": tid, "results": TITLES[kind][tid].get("videos", [])}


def season_summary(s):
    out = {k: v for k, v in s.items() if k != "episodes"}
    out["episode_count"] = len(s["episodes"])
    return out


def tv_details(m, q):
    show = TITLES["tv"].get(int(m[1]))
    if not show:
        return NOT_FOUND
    out = public(show)
    del out["genre_ids"]
    seasons = show.get("seasons", [])
    out.update(genres=[{"id": g, "name": GENRES["tv"].get(g, "")} for g in show["genre_ids"]],
               number_of_seasons=sum(1 for s in seasons if s["season_number"] > 0),
               number_of_episodes=sum(len(s["episodes"]) for s in seasons if s["season_number"] > 0),
               seasons=[season_summary(s) for s in seasons])
    return 200, out


def tv_season(m, q):
    show = TITLES["tv"].get(int(m[1]))
    season = next((s for s in (show or {}).get("seasons", []) if s["season_number"] == int(m[2])), None)
    if not season:
        return NOT_FOUND
    out = {k: v for k, v in season.items() if k != "episodes"}
    out["_id"] = f"season{season['id']}"
    out["episodes"] = [dict(e, show_id=show["id"], season_number=season["season_number"], crew=[], guest_stars=[])
                       for e in season["episodes"]]
    return 200, out


def combined_credits(m, q):
    p = PEOPLE.get(int(m[1]))
    if not p:
        return NOT_FOUND
    cast = []
    for c in p["credits"]:
        item = public(TITLES[c["media_type"]][c["id"]], c["media_type"])
        item.update(character=c["character"], credit_id=f"{c['media_type']}{c['id']}-{p['id']}", order=c["order"])
        cast.append(item)
    return 200, {"id": p["id"], "cast": cast, "crew": []}


def watch_providers(m, q):
    offered = {pid for r in TITLES[m[1]].values() for pid in r["providers"]}
    results = [dict(p, display_priorities={"US": p["display_priority"]}) for p in DATA["providers"] if p["provider_id"] in offered]
    return 200, {"results": sorted(results, key=lambda p: (p["display_priority"], p["provider_id"]))}


ROUTES = [
    (r"/trending/(movie|tv)/(?:day|week)", trending),
    (r"/(movie/popular|movie/now_playing|tv/popular|tv/top_rated)", named_list),
    (r"/discover/(movie|tv)", discover),
    (r"/search/multi", search_multi),
    (r"/(movie|tv)/(\d+)/credits", credits),
    (r"/(movie|tv)/(\d+)/videos", videos),
    (r"/tv/(\d+)", tv_details),
    (r"/tv/(\d+)/season/(\d+)", tv_season),
    (r"/person/(\d+)/combined_credits", combined_credits),
    (r"/watch/providers/(movie|tv)", watch_providers),
]


def route(path, q):
    if not path.startswith("/3/"):
        return NOT_FOUND
    for pattern, handler in ROUTES:
        m = re.fullmatch(pattern, path[2:])
        if m:
            return handler(m, q) if q.get("api_key") else NO_KEY
    return NOT_FOUND


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        status, body = route(url.path, q)
        data = json.dumps(body).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json;charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, *args):
        pass


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print(f"listening on http://127.0.0.1:{server.server_address[1]}/3", flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
