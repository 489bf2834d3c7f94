// Stands in for the app's back end (not available): content, recommendation and outfit endpoints, and the
// web pages (/s/<page>, /returns/start, custom pages) as a plain page titled by the page's name.
// Nothing is canned: marketing pages are computed from the catalogue (category tree, best-rated
// products of a category as heroes and spots, the promotions as schedules and pinned tiles),
// recommendations are same-category best-rated products, outfits combine products of different
// categories.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;

final class ContentHandler {
    private final Db db;

    ContentHandler(Db db) { this.db = db; }

    void register(Router r) {
        r.add("GET", "api/v1/content/pinned/{}", this::pinned);
        r.add("GET", "api/v1/content/{}/{}/schedule", this::schedule);
        r.add("GET", "api/v1/content/{}/{}", this::page);
        // the web pages: /s/<page>, and the site's home page at /
        Router.Handler web = c -> Reply.raw(200, webPage(c.params.length == 0 ? "home" : c.param(0)).getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
        r.add("GET", "s/{}", web);
        r.add("GET", "", web);
        // the site's page where a return starts (the order details' Start return)
        r.add("GET", "returns/start", c -> Reply.raw(200, webPage("start-return").getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8"));
        r.add("GET", "api/v1/aem/home", this::aem);
        r.add("GET", "api/v1/recommendations", this::recommendations);
        r.add("GET", "api/v1/recommendations/events", c -> { db.events.add(Json.tree(c.query).getAsJsonObject()); return Reply.ok(); });
        r.add("POST", "api/v1/recommendations/data-science", this::dataScience);
        // outfits (melrifen APIService)
        r.add("GET", "api/outfits", this::outfits);
        r.add("GET", "api/outfit-landing-page/{}", this::landingPage);
        r.add("GET", "api/dynamic-galleries", c -> { JsonArray b = new JsonArray(); for (JsonObject o : outfitList(c, c.qInt("limit", 4))) b.add(bundle(o)); return Reply.json(Json.obj("bundles", b)); });
        r.add("GET", "api/shop-the-set", this::shopTheSet);
        r.add("GET", "api/styled-for-you", this::styledForYou);
        r.add("GET", "api/items/replacements", this::replacements);
        r.add("GET", "api/experiences/{}", this::experience);
        r.add("POST", "api/engagements", c -> { for (JsonElement e : com.google.gson.JsonParser.parseString(c.body).getAsJsonArray()) db.events.add(e.getAsJsonObject()); return Reply.ok(); });
        r.add("POST", "api/crashes", c -> { db.logs.add(c.json()); return Reply.ok(); });
        r.add("POST", "mobile-sdk-metrics", c -> { db.logs.add(c.json()); return Reply.ok(); });
    }

    private List<JsonObject> bestRated(java.util.function.Predicate<JsonObject> keep, int max) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : db.products) if (keep.test(p)) out.add(p);
        out.sort(Comparator.comparingDouble((JsonObject p) -> -Json.num(p, "rating", 0)).thenComparingDouble(p -> -Json.num(p, "reviewCount", 0)));
        return out.subList(0, Math.min(max, out.size()));
    }

    private JsonObject tile(Call c, JsonObject p, String headline) {
        String link = CatalogueHandler.seoUrl(p);
        return Json.obj("link", link, "image", CatalogueHandler.image(c, p, null), "mobileImg", CatalogueHandler.image(c, p, null),
                "headline", headline, "subCopy", Json.str(p, "name"), "altText", Json.str(p, "name"), "description", Json.str(p, "description"),
                "subhead", Json.str(p, "brand"), "visualAssets", List.of(Json.obj("type", "mobileImageUpload", "value", CatalogueHandler.image(c, p, null)), Json.obj("type", "imageUpload", "value", CatalogueHandler.image(c, p, null))),
                "cta", List.of(Json.obj("link", link, "linkTitle", "Shop Now")));
    }

    /** A page of a content type: "home" pages cover the whole catalogue, other page names a category. */
    private Reply page(Call c) {
        // A custom page (legal, help) is one HTML asset, which the app's web view shows.
        if (c.param(0).equals("customPages"))
            return Reply.json(Json.obj("content", Json.obj("extendedRcmds", List.of(Json.obj("visualAssets", List.of(Json.obj("type", "html", "value", webPage(c.param(1)))))))));
        JsonObject cat = db.category(c.param(1));
        if (cat == null && !c.param(0).equals("home") && !c.param(1).equals("home") && !c.param(0).equals("header") && !c.param(0).equals("app-discover"))
            return Reply.error(404, "page_not_found", "No " + c.param(0) + " page " + c.param(1));
        java.util.function.Predicate<JsonObject> in = cat == null ? p -> true : p -> db.inCategory(p, cat);
        JsonArray taxonomy = new JsonArray();
        for (JsonObject top : db.categories) {
            if (Json.str(top, "parentId") != null) continue;
            JsonArray level1 = new JsonArray();
            // A category with none below it is a product list page: its link is the app's product-list path (/f/).
            for (JsonObject child : db.childCategories(Json.str(top, "categoryId"))) level1.add(Json.obj("name", Json.str(child, "name"),
                    "link", (db.childCategories(Json.str(child, "categoryId")).isEmpty() ? "/f/" : "/c/") + Json.str(child, "seoUrl"), "cats", List.of()));
            List<JsonObject> best = bestRated(p -> db.inCategory(p, top), 1);
            taxonomy.add(Json.obj("title", Json.str(top, "name"), "link", "/c/" + Json.str(top, "seoUrl"),
                    "csvData", List.of(Json.obj("cats", List.of(Json.obj("cats", level1)))),
                    "mobileAppImage", best.isEmpty() ? List.of() : List.of(Json.obj("imageUpload", CatalogueHandler.image(c, best.get(0), null)))));
        }
        List<JsonObject> ranked = bestRated(in, 12);
        JsonArray hero = new JsonArray(), spot1 = new JsonArray(), spot2 = new JsonArray(), spot3 = new JsonArray(), rcmds = new JsonArray();
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject p = ranked.get(i);
            JsonArray target = i < 1 ? hero : i < 3 ? spot1 : i < 5 ? spot2 : i < 7 ? spot3 : rcmds;
            target.add(tile(c, p, i == 0 ? "Top rated " + (cat == null ? "gear" : Json.str(cat, "name")) : Json.str(p, "brand")));
        }
        // A category page's header (its first spot1 entry) announces the earliest date the fastest ship mode delivers by.
        if (cat != null && spot1.size() > 0) spot1.get(0).getAsJsonObject().addProperty("eddDate", CartHandler.businessDays(java.time.LocalDate.now(),
                java.util.stream.StreamSupport.stream(Json.array(db.data, "shipModes").spliterator(), false).mapToInt(e -> (int) Json.num(e.getAsJsonObject(), "days", 7)).min().orElse(7)).toString());
        JsonArray informational = new JsonArray();
        for (JsonElement e : Json.array(db.data, "promotions")) {
            JsonObject promo = e.getAsJsonObject();
            informational.add(Json.obj("headline", Json.str(promo, "description"), "description", Json.str(promo, "longMessage"), "link", "/promo/" + Json.str(promo, "code")));
        }
        List<JsonObject> sale = bestRated(p -> in.test(p) && CatalogueHandler.offerPrice(p) < CatalogueHandler.listPrice(p), 3);
        JsonArray discover = new JsonArray(), story = new JsonArray();
        for (JsonObject p : sale) discover.add(tile(c, p, "On sale"));
        if (!ranked.isEmpty()) story.add(tile(c, ranked.get(ranked.size() - 1), "Featured"));
        return Reply.json(Json.obj("content", Json.obj("taxonomy2", taxonomy, "heroV2", hero, "spot1", spot1, "spot2", spot2, "spot3", spot3,
                "appDiscover", discover, "informationalsContent", informational, "extendedRcmds", rcmds, "fullStoryAlt2", story)));
    }

    /** A plain web page named by its page name: "terms-of-use" is titled "Terms of use". */
    static String webPage(String name) {
        String words = name.replace('-', ' ').replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        String title = Character.toUpperCase(words.charAt(0)) + words.substring(1);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>This is the " + words + " page.</p></body></html>";
    }

    private Reply schedule(Call c) {
        JsonArray promos = Json.array(db.data, "promotions");
        JsonObject meta = new JsonObject();
        for (int i = 0; i < Math.min(4, promos.size()); i++) {
            JsonObject p = promos.get(i).getAsJsonObject();
            meta.add(i == 0 ? "promoSchedule" : "promoSchedule" + (i + 1), Json.obj("promoId", Json.str(p, "discountId"), "audience", Json.str(p, "audience"),
                    "promoLoggedIn", "loggedIn".equals(Json.str(p, "audience")) ? 1 : 0));
        }
        return Reply.json(Json.obj("contentScheduleMeta", meta));
    }

    private Reply pinned(Call c) {
        JsonArray out = new JsonArray();
        int pos = 0;
        for (JsonElement e : Json.array(db.data, "promotions")) {
            JsonObject p = e.getAsJsonObject();
            if (!"all".equals(Json.str(p, "audience"))) continue;
            List<JsonObject> best = bestRated(x -> CatalogueHandler.offerPrice(x) >= Json.num(p, "minSubtotal", 0), 1);
            String img = best.isEmpty() ? null : CatalogueHandler.image(c, best.get(0), null);
            out.add(Json.obj("pinnedPosition", pos++, "headline", Json.str(p, "description"), "subhead", "Use code " + Json.str(p, "code"), "image", img,
                    "cta", List.of(Json.obj("link", "/promo/" + Json.str(p, "code"), "linkTitle", "Details")),
                    "visualAssets", List.of(Json.obj("type", "image", "value", img))));
        }
        return Reply.json(Json.obj("content", Json.obj("pinnedContent", out)));
    }

    private Reply aem(Call c) {
        List<JsonObject> ranked = bestRated(p -> true, 4);
        JsonArray items = new JsonArray();
        for (JsonObject p : ranked) items.add(aemItem(c, p));
        return Reply.json(Json.obj("teaser", ranked.isEmpty() ? null : aemItem(c, ranked.get(0)), "carousel", Json.obj("items", items)));
    }

    private JsonObject aemItem(Call c, JsonObject p) {
        String link = CatalogueHandler.seoUrl(p);
        return Json.obj("linkUrl", link, "headline", Json.str(p, "name"), "altText", Json.str(p, "name"), "description", Json.str(p, "description"),
                "mobileImage", CatalogueHandler.image(c, p, null), "subCopy", "$" + Json.money(CatalogueHandler.offerPrice(p)),
                "cta", List.of(Json.obj("link", link, "linkTitle", "Shop Now")), "descriptionLinkURL", link, "descriptionLinkText", Json.str(p, "brand"));
    }

    // ---- recommendations ----

    /** The product a recommendation call is about: "itemid"/"productId" query, or an eCode in "url". */
    private JsonObject anchor(Call c) {
        for (String k : new String[] {"itemid", "itemId", "productId", "ecode"}) if (db.product(c.q(k)) != null) return db.product(c.q(k));
        String url = c.q("url", "");
        for (JsonObject p : db.products) if (url.toLowerCase().contains(Json.str(p, "eCode").toLowerCase())) return p;
        return null;
    }

    private Reply recommendations(Call c) {
        JsonObject anchor = anchor(c);
        int max = c.qInt("max", 8);
        JsonArray schemes = new JsonArray();
        for (String scheme : c.q("scheme", "recommended").split(";")) {
            if (scheme.isBlank()) continue;
            List<JsonObject> picks;
            String why;
            if (anchor != null && scheme.toLowerCase().contains("complement")) {
                String parent = Json.str(db.category(Json.str(anchor, "categoryId")), "parentId");
                picks = bestRated(p -> !Json.str(p, "categoryId").equals(Json.str(anchor, "categoryId")) && parent.equals(Json.str(db.category(Json.str(p, "categoryId")), "parentId")), max);
                why = "Goes with " + Json.str(anchor, "name");
            } else if (anchor != null) {
                picks = bestRated(p -> p != anchor && Json.str(p, "categoryId").equals(Json.str(anchor, "categoryId")), max);
                why = "Similar to " + Json.str(anchor, "name");
            } else {
                picks = bestRated(p -> true, max);
                why = "Top rated";
            }
            JsonArray items = new JsonArray();
            for (JsonObject p : picks) items.add(Json.obj("id", Json.str(p, "eCode"), "name", Json.str(p, "name"), "imageURL", CatalogueHandler.image(c, p, null),
                    "url", CatalogueHandler.seoUrl(p), "maxMapPrice", null, "minOfferPrice", Json.money(CatalogueHandler.offerPrice(p)),
                    "maxOfferPrice", Json.money(CatalogueHandler.offerPrice(p))));
            schemes.add(Json.obj("scheme", scheme, "explanation", why, "items", items));
        }
        return Reply.json(Json.obj("productResonance", Json.obj("productSchemes", schemes)));
    }

    /** Frequently bought together: best-rated products of the sibling categories of the cart's products. */
    private Reply dataScience(Call c) {
        JsonObject b = c.json();
        Set<String> inCart = new HashSet<>();
        Set<String> parents = new HashSet<>();
        Set<String> cats = new HashSet<>();
        for (JsonElement e : Json.array(Json.object(b, "userEvent"), "cartItemDetails")) {
            JsonObject p = db.product(Json.str(Json.object(e.getAsJsonObject(), "product"), "id"));
            if (p == null) continue;
            inCart.add(Json.str(p, "eCode"));
            cats.add(Json.str(p, "categoryId"));
            parents.add(Json.str(db.category(Json.str(p, "categoryId")), "parentId"));
        }
        int max = (int) Json.num(b, "maximumNumberOfProducts", c.qInt("maxNumberOfProductsToReturn", 6));
        List<JsonObject> picks = bestRated(p -> !inCart.contains(Json.str(p, "eCode")) && (parents.isEmpty()
                || parents.contains(Json.str(db.category(Json.str(p, "categoryId")), "parentId")) && !cats.contains(Json.str(p, "categoryId"))), max);
        JsonArray results = new JsonArray();
        for (JsonObject p : picks) {
            results.add(Json.obj("style", Json.obj("partNumber", Json.str(p, "eCode"), "name", Json.str(p, "name"), "defaultColor", CatalogueHandler.firstColor(p),
                    "pdpSeoUrl", CatalogueHandler.seoUrl(p), "akamaiRedirect", false,
                    "prices", Json.obj("minOfferPrice", Json.money(CatalogueHandler.offerPrice(p)), "maxOfferPrice", Json.money(CatalogueHandler.offerPrice(p)),
                            "maxListPrice", Json.money(CatalogueHandler.listPrice(p))),
                    "descriptiveAttributes", CatalogueHandler.attributeList("ImageURL", CatalogueHandler.image(c, p, null), "Brand", Json.str(p, "brand")))));
        }
        return Reply.json(Json.obj("results", results));
    }

    // ---- outfits ----

    private JsonObject outfitItem(Call c, JsonObject p) {
        JsonObject sku = Json.array(p, "skus").get(0).getAsJsonObject();
        String img = CatalogueHandler.image(c, p, null);
        return Json.obj("account_id", 1, "item_id", Integer.parseInt(Json.str(p, "catEntryId")), "name", Json.str(p, "name"), "remote_id", Json.str(p, "eCode"),
                "product_id", Json.str(p, "eCode"), "brand", Json.str(p, "brand"), "category", Json.str(p, "category"), "retailer_category", Json.str(p, "category"),
                "color", CatalogueHandler.firstColor(p), "price", CatalogueHandler.listPrice(p), "sale_price", CatalogueHandler.offerPrice(p),
                "price_localized", "$" + Json.money(CatalogueHandler.listPrice(p)), "sale_price_localized", "$" + Json.money(CatalogueHandler.offerPrice(p)),
                "image_url", img, "large_image_url", img, "small_image_url", img, "base_image_url", img, "transparent_image_url", img,
                "affiliate_link", c.base() + CatalogueHandler.seoUrl(p), "sku", Json.str(sku, "skuId"),
                "skus", CatalogueHandler.strings(skuIds(p)), "stocked", CatalogueHandler.onlineStock(p) > 0, "tags", List.of(Json.str(p, "category")), "promotions", List.of());
    }

    private static JsonArray skuIds(JsonObject p) {
        JsonArray a = new JsonArray();
        for (JsonElement s : Json.array(p, "skus")) a.add(Json.str(s.getAsJsonObject(), "skuId"));
        return a;
    }

    /** One outfit per apparel/equipment anchor: the anchor plus the best-rated product of each other apparel category. */
    private List<JsonObject> outfitList(Call c, int limit) {
        // An item number may carry the colour after the product's own number: "24NDVP029_NAVY".
        String item = c.q("item_number", c.q("remote_id"));
        return outfitList(c, limit, item == null ? null : item.split("_")[0]);
    }

    private List<JsonObject> outfitList(Call c, int limit, String only) {
        Map<String, List<JsonObject>> byCategory = new LinkedHashMap<>();
        for (JsonObject p : bestRated(p -> true, db.products.size())) byCategory.computeIfAbsent(Json.str(p, "category"), k -> new ArrayList<>()).add(p);
        String[] wear = {"golf-polos", "golf-shoes", "golf-gloves", "golf-bags"};
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> anchors = only != null && db.product(only) != null ? List.of(db.product(only)) : byCategory.getOrDefault("golf-polos", List.of());
        for (JsonObject anchor : anchors) {
            if (out.size() >= limit) break;
            List<JsonObject> items = new ArrayList<>();
            items.add(anchor);
            for (String w : wear) {
                if (w.equals(Json.str(anchor, "category"))) continue;
                List<JsonObject> cand = byCategory.getOrDefault(w, List.of());
                if (!cand.isEmpty()) items.add(cand.get(out.size() % cand.size()));
            }
            JsonArray itemJson = new JsonArray();
            for (JsonObject p : items) itemJson.add(outfitItem(c, p));
            int id = Integer.parseInt(Json.str(anchor, "catEntryId")) % 100000;
            out.add(Json.obj("id", id, "account_id", 1, "label", "Outfit with " + Json.str(anchor, "name"), "version_id", 1,
                    "image_url", CatalogueHandler.image(c, anchor, null), "thumbnail_image_url", CatalogueHandler.image(c, anchor, null),
                    "large_image_url", CatalogueHandler.image(c, anchor, null), "primary_remote_id", Json.str(anchor, "eCode"), "items", itemJson));
        }
        return out;
    }

    private Reply outfits(Call c) {
        return Reply.json(Json.obj("outfits", outfitList(c, c.qInt("limit", 10)), "account_id", 1));
    }

    private static JsonObject bundle(JsonObject outfit) {
        return Json.obj("id", outfit.get("id"), "account_id", 1, "image_url", Json.str(outfit, "image_url"), "large_image_url", Json.str(outfit, "large_image_url"),
                "cover_image_url", Json.str(outfit, "image_url"), "primary_remote_id", Json.str(outfit, "primary_remote_id"));
    }

    private Reply landingPage(Call c) {
        List<JsonObject> all = outfitList(c, 100);
        for (JsonObject o : all) {
            if (!o.get("id").getAsString().equals(c.param(0))) continue;
            JsonArray similar = new JsonArray();
            for (JsonObject other : all) if (other != o && similar.size() < 4) similar.add(bundle(other));
            return Reply.json(Json.obj("outfit", bundle(o), "items", o.get("items"), "similar_outfits", similar));
        }
        return Reply.error(404, "outfit_not_found", "No outfit " + c.param(0));
    }

    private Reply shopTheSet(Call c) {
        JsonArray sets = new JsonArray();
        for (JsonObject o : outfitList(c, c.qInt("limit", 3))) sets.add(o.get("items"));
        return Reply.json(Json.obj("account_id", 1, "item_sets", sets));
    }

    /** Replacements of an item: other products of its category, keyed by the asked remote id. */
    private Reply replacements(Call c) {
        JsonObject out = new JsonObject();
        String ids = c.q("item_ids", c.q("remote_ids", c.q("remote_id", "")));
        for (String id : ids.split(",")) {
            JsonObject p = db.product(id.trim());
            if (p == null) continue;
            JsonArray alt = new JsonArray();
            for (JsonObject q : bestRated(x -> x != p && Json.str(x, "category").equals(Json.str(p, "category")), c.qInt("limit", 5))) alt.add(outfitItem(c, q));
            out.add(id.trim(), alt);
        }
        return Reply.json(out);
    }

    /**
     * Styled for you: per context ("purchased", "browsed": comma-separated remote ids in the query of the same name),
     * the requested items with the outfits anchored on them, and as additional items the best-rated products of the
     * same categories with theirs. A context with no known id is left out.
     */
    private Reply styledForYou(Call c) {
        JsonObject out = new JsonObject();
        int limit = c.qInt("limit", 3);
        for (String context : new String[] {"purchased", "browsed"}) {
            List<JsonObject> asked = new ArrayList<>();
            for (String id : c.q(context, "").split(",")) { JsonObject p = db.product(id.trim()); if (p != null && !asked.contains(p)) asked.add(p); }
            if (asked.isEmpty()) continue;
            JsonArray requested = new JsonArray();
            for (JsonObject p : asked) requested.add(contextItem(c, p, context));
            JsonArray additional = new JsonArray();
            for (JsonObject q : bestRated(x -> !asked.contains(x) && asked.stream().anyMatch(a -> Json.str(a, "category").equals(Json.str(x, "category"))), limit))
                additional.add(contextItem(c, q, null));
            out.add(context, Json.obj("requested", requested, "additional", additional));
        }
        return Reply.json(out);
    }

    private JsonObject contextItem(Call c, JsonObject p, String context) {
        JsonArray bundles = new JsonArray();
        for (JsonObject o : outfitList(c, 2, Json.str(p, "eCode"))) {
            JsonObject b = bundle(o);
            b.add("items", o.get("items"));
            b.addProperty("primary_requested_id", Json.str(p, "eCode"));
            bundles.add(b);
        }
        return Json.obj("base_image_url", CatalogueHandler.image(c, p, null), "bundles", bundles, "name", Json.str(p, "name"),
                "price", CatalogueHandler.listPrice(p), "price_localized", "$" + Json.money(CatalogueHandler.listPrice(p)), "remote_id", Json.str(p, "eCode"),
                "sale_price", CatalogueHandler.offerPrice(p), "sale_price_localized", "$" + Json.money(CatalogueHandler.offerPrice(p)), "purchased_at", null);
    }

    private Reply experience(Call c) {
        return Reply.json(Json.obj("uuid", c.param(0), "username", c.q("username"), "outfits", outfitList(c, 3)));
    }
}
