// Stands in for the app's back end (not available): store endpoints. Stores of catalogue.json are
// found by position (lat/lng) or by an address query (a zip of the zip table, a city, or a state),
// sorted by haversine distance, limited by radius and max, with per-SKU stock when skus are asked.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class StoreHandler {
    private final Db db;

    StoreHandler(Db db) { this.db = db; }

    void register(Router r) {
        r.add("GET", "api/v3/stores/search", c -> Reply.json(Json.obj("results", search(c, false))));
        r.add("GET", "api/v3/stores/{}", this::byId);
        r.add("GET", "ws/v4/omni/stores", c -> Reply.json(Json.obj("data", Json.obj("results", search(c, true)))));
        r.add("GET", "is/content/dksfed/MobileApp/Maps/{}", this::mapPdf);
    }

    static JsonObject storeJson(JsonObject s, Double miles) {
        return Json.obj("location", Json.str(s, "storeNumber"), "chain", Json.str(s, "chain"), "name", Json.str(s, "name"),
                "street1", Json.str(s, "street1"), "street2", Json.str(s, "street2"), "phone", Json.str(s, "phone"), "city", Json.str(s, "city"),
                "state", Json.str(s, "state"), "zip", Json.str(s, "zip"), "country", Json.str(s, "country"), "lat", Json.str(s, "lat"),
                "lng", Json.str(s, "lng"), "storeHours", s.get("hours"), "curbsideHours", s.get("curbsideHours"), "status", Json.str(s, "status"),
                "distance", miles == null ? null : Json.money(miles));
    }

    private Reply byId(Call c) {
        JsonObject s = db.store(c.param(0));
        if (s == null) return Reply.json(404, Json.obj("error", "Store " + c.param(0) + " not found"));
        return Reply.json(storeJson(s, null));
    }

    /** Origin of a search: lat/lng query, or addr resolved by the zip table; null when addr names a city or state instead. */
    double[] origin(String lat, String lng, String addr) {
        if (lat != null && lng != null) {
            try { return new double[] {Double.parseDouble(lat), Double.parseDouble(lng)}; } catch (NumberFormatException e) { throw Reply.fail(400, "invalid_position", "lat/lng are not numbers"); }
        }
        if (addr == null) throw Reply.fail(400, "missing_location", "lat and lng, or addr, are required");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\b(\\d{5})\\b").matcher(addr);
        if (m.find()) {
            double[] ll = db.zip(m.group(1));
            if (ll == null) throw Reply.fail(404, "unknown_zip", "Zip " + m.group(1) + " is not in the zip table");
            return ll;
        }
        return null;
    }

    private JsonArray search(Call c, boolean withSkus) {
        String addr = c.q("addr");
        double[] from = origin(c.q("lat"), c.q("lng"), addr);
        double radius = Double.parseDouble(c.q("radius", "100"));
        int max = c.qInt("max", 20);
        List<Object[]> found = new ArrayList<>();
        if (from == null) {
            // no zip: stores of the named city, else of the named state (two-letter code)
            String a = addr.toLowerCase(Locale.US).trim();
            for (JsonObject s : db.stores) if (a.contains(Json.str(s, "city").toLowerCase(Locale.US))) found.add(new Object[] {s, null});
            if (found.isEmpty()) {
                for (JsonObject s : db.stores) {
                    String state = Json.str(s, "state").toLowerCase(Locale.US);
                    if (a.equals(state) || a.endsWith(", " + state) || a.endsWith(" " + state)) found.add(new Object[] {s, null});
                }
            }
        }
        for (JsonObject s : from == null ? List.<JsonObject>of() : db.stores) {
            {
                double d = Db.miles(from[0], from[1], Json.num(s, "lat", 0), Json.num(s, "lng", 0));
                if (d <= radius) found.add(new Object[] {s, d});
            }
        }
        found.sort(Comparator.comparingDouble(o -> o[1] == null ? 0 : (Double) o[1]));
        JsonArray out = new JsonArray();
        String skus = c.q("skus");
        for (Object[] o : found.subList(0, Math.min(max, found.size()))) {
            JsonObject s = (JsonObject) o[0];
            JsonArray inv = null;
            if (withSkus && skus != null) {
                inv = new JsonArray();
                for (String sku : skus.split(",")) {
                    if (sku.isBlank()) continue;
                    JsonObject[] ps = db.sku(sku.trim());
                    int qty = ps == null ? 0 : db.storeStock(s, Json.str(ps[1], "skuId"));
                    int online = ps == null ? 0 : (int) Json.num(ps[1], "onlineStock", 0);
                    inv.add(Json.obj("sku", sku.trim(), "quantity", Json.obj("inStore", String.valueOf(qty), "availableToShip", String.valueOf(online),
                            "bopl", String.valueOf(qty))));
                }
            }
            out.add(Json.obj("store", storeJson(s, (Double) o[1]), "distance", o[1] == null ? null : Json.money((Double) o[1]), "units", "miles", "skus", inv));
        }
        return out;
    }

    /** A one-page PDF naming the store and its address (the store map stands in as text). */
    private Reply mapPdf(Call c) {
        String id = c.param(0).replaceAll("\\.pdf$", "");
        JsonObject s = db.store(id);
        if (s == null) return Reply.error(404, "not_found", "No map for store " + id);
        String text = (Json.str(s, "name") + " - " + Json.str(s, "street1") + ", " + Json.str(s, "city") + ", " + Json.str(s, "state")).replaceAll("[()\\\\]", "");
        String stream = "BT /F1 14 Tf 40 750 Td (" + text + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) pdf.append(String.format("%010d 00000 n \n", off));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return Reply.raw(200, pdf.toString().getBytes(StandardCharsets.ISO_8859_1), "application/pdf");
    }
}
