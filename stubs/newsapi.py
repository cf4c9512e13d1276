#!/usr/bin/env python3
"""Stand-in for the news API (https://newsapi.org/v1/), which can't be reached here.

Serves, from a JSON data file, the two calls the app makes:
  GET /v1/sources?language=xx  -> the sources in that language
  GET /v1/articles?source=ID   -> that source's articles
Usage: python3 stubs/newsapi.py [PORT] [DATA]   (defaults: 8089, stubs/news.json)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
DATA = sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(__file__), "news.json")


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        with open(DATA, encoding="utf-8") as f:
            data = json.load(f)
        url = urlparse(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        if url.path == "/v1/sources":
            body = {"status": "ok", "sources": [s for s in data["sources"]
                                                if s.get("language") == query.get("language")]}
        elif url.path == "/v1/articles":
            source = query.get("source")
            if source in data["articles"]:
                body = {"status": "ok", "source": source, "articles": data["articles"][source]}
            else:
                body = {"status": "error", "message": "The news source you've entered is unknown: %s" % source}
        else:
            self.send_error(404)
            return
        payload = json.dumps(body).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)


if __name__ == "__main__":
    print("news API stub on http://127.0.0.1:%d/v1/ serving %s" % (PORT, DATA), flush=True)
    ThreadingHTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
