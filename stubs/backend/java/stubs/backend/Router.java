// Stands in for the app's back end (not available): the small router of the stand-in server.
// Routes are a verb and a path pattern ("api/v1/checkouts/{}" - each {} is one path segment,
// {*} is the rest of the path); unknown paths answer 404 with a JSON error.
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each exchange goes to the first registered route whose pattern matches the raw path (slashes
 * trimmed at both ends) and whose verb matches. Its captured segments are decoded into a Call,
 * with a literal '+' kept as '+'. A path that matches only under other verbs gets 405, and one
 * that matches nothing gets 404. A Reply.Failure supplies its own reply; Gson parse, IllegalState
 * and ClassCast exceptions give 400, and any other exception gives 500. HEAD requests and empty
 * bodies send no body.
 */
final class Router implements HttpHandler {
    interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Db db;

    Router(Db db) { this.db = db; }

    Router add(String method, String template, Handler handler) {
        StringBuilder re = new StringBuilder();
        for (String part : template.split("(?=\\{)|(?<=\\})")) {
            if (part.equals("{}")) re.append("([^/]+)");
            else if (part.equals("{*}")) re.append("(.+)");
            else re.append(Pattern.quote(part));
        }
        routes.add(new Route(method, Pattern.compile(re.toString()), handler));
        return this;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getRawPath().replaceAll("^/+", "").replaceAll("/+$", "");
            reply = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(path);
                if (!m.matches()) continue;
                pathKnown = true;
                if (!r.method.equals(exchange.getRequestMethod())) continue;
                String[] params = new String[m.groupCount()];
                for (int i = 0; i < params.length; i++) params[i] = Call.decode(m.group(i + 1).replace("+", "%2B"));
                Call call = new Call(exchange, path, params, db);
                reply = r.handler.handle(call);
                break;
            }
            if (reply == null) {
                reply = pathKnown
                        ? Reply.error(405, "method_not_allowed", exchange.getRequestMethod() + " is not served on /" + path)
                        : Reply.error(404, "not_found", "No endpoint /" + path);
            }
        } catch (Reply.Failure f) {
            reply = f.reply;
        } catch (com.google.gson.JsonParseException | IllegalStateException | ClassCastException e) {
            reply = Reply.error(400, "bad_request", "Malformed request body: " + e.getMessage());
        } catch (Exception e) {
            reply = Reply.error(500, "server_error", String.valueOf(e));
        }
        for (String[] h : reply.headers) exchange.getResponseHeaders().add(h[0], h[1]);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
        if (!head && reply.body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }
}
