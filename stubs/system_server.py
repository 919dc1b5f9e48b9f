#!/usr/bin/env python3
"""Stand-in for the platform's system server, for running the company server on this machine.

It serves only the calls that the company server's Feign clients make (AdminUserApi, OAuth2TokenApi,
PermissionApi) and works out every answer from users.json beside it. Answers are CommonResult JSON
(code 0 for success), except the list of all user ids, which is a bare JSON array.
Usage: python3 stubs/system_server.py [port]   (default 48081, where application.yaml points)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "users.json"), encoding="utf-8") as f:
    USERS = json.load(f)
FIELDS = ("id", "username", "nickname", "deptId", "deptName")


def public(user):
    return {k: user[k] for k in FIELDS}


def by_id(user_id):
    return next((u for u in USERS if str(u["id"]) == user_id), None)


def success(data):
    return {"code": 0, "data": data, "msg": ""}


def answer(path, query):
    one = lambda name: query.get(name, [""])[0]
    if path == "/rpc-api/system/user/list-all-ids":
        return [u["id"] for u in USERS]
    if path == "/rpc-api/system/user/get":
        user = by_id(one("id"))
        return success(public(user) if user else None)
    if path == "/rpc-api/system/user/list":
        ids = {i for value in query.get("ids", []) for i in value.split(",")}
        return success([public(u) for u in USERS if str(u["id"]) in ids])
    if path == "/rpc-api/system/oauth2/token/check":
        user = next((u for u in USERS if u["token"] == one("accessToken")), None)
        return success(user["id"]) if user else {"code": 401, "data": None, "msg": "访问令牌不存在"}
    if path == "/rpc-api/system/permission/has-permission":
        user = by_id(one("userId"))
        return success(bool(user) and one("permission") in user["permissions"])
    return None


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        status, body = 200, answer(url.path, parse_qs(url.query))
        if body is None:
            status, body = 404, {"code": 404, "msg": "not found"}
        data = json.dumps(body).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json;charset=UTF-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 48081
    print(f"system server stand-in on 127.0.0.1:{port}", flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
