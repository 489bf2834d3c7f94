// Stands in for the app's back end (not available): an HTTP reply of the stand-in server
// (status, JSON or raw body, extra headers).
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class Reply {
    final int status;
    final byte[] body;
    final String contentType;
    final List<String[]> headers = new ArrayList<>();

    Reply(int status, byte[] body, String contentType) {
        this.status = status;
        this.body = body;
        this.contentType = contentType;
    }

    static Reply json(Object value) { return json(200, value); }

    static Reply json(int status, Object value) {
        return new Reply(status, Json.GSON.toJson(Json.tree(value)).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /** A success with no payload (Retrofit's Unit / ignored bodies). */
    static Reply ok() { return json(200, Json.obj()); }

    static Reply error(int status, String error, String message) {
        return json(status, Json.obj("error", error, "message", message, "apiStatus", status));
    }

    static Reply raw(int status, byte[] body, String contentType) { return new Reply(status, body, contentType); }

    Reply header(String name, String value) {
        headers.add(new String[] {name, value});
        return this;
    }

    /** Thrown by handlers to stop with a given reply (validation errors, missing sign-in). */
    static final class Failure extends RuntimeException {
        final Reply reply;

        Failure(Reply reply) {
            super(null, null, false, false);
            this.reply = reply;
        }
    }

    static Failure fail(int status, String error, String message) {
        return new Failure(error(status, error, message));
    }
}
