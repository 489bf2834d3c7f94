// Stands in for the app's back end (not available): in-store service scheduler endpoints. Stores
// offer service families (fitting, lessons, repair) from catalogue.json; each store service has
// days and hourly slots, optionally with a pro; a slot is taken once an appointment books it.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class SchedulerHandler {
    private static final ZoneId ZONE = ZoneId.of("America/New_York");
    private final Db db;

    SchedulerHandler(Db db) { this.db = db; }

    void register(Router r) {
        r.add("GET", "{}/api/v2/public/stores/{}/servicefamilies", this::families);
        r.add("GET", "{}/api/v1/public/stores/{}/servicefamilies/{}/services", this::services);
        r.add("GET", "{}/api/v1/public/storeservices/{}/pros", this::pros);
        r.add("GET", "{}/api/v1/public/storeservices/{}/availabledays", this::days);
        r.add("GET", "{}/api/v1/public/storeservices/{}/availability", this::availability);
        r.add("GET", "{}/api/v1/public/stores/nearby/{}", this::nearby);
        r.add("POST", "{}/api/v2/public/appointments", this::book);
        r.add("GET", "{}/api/v1/athletes/me/recentanswers", c -> Reply.json(Json.obj("answers", c.requireUser().recentAnswers)));
    }

    private JsonObject store(String number) {
        JsonObject s = db.store(number);
        if (s == null) throw Reply.fail(404, "store_not_found", "No store " + number);
        return s;
    }

    private JsonObject family(String id) {
        for (JsonElement e : Json.array(db.data, "serviceFamilies")) if (Json.str(e.getAsJsonObject(), "familyId").equals(id)) return e.getAsJsonObject();
        throw Reply.fail(404, "service_family_not_found", "No service family " + id);
    }

    private List<String> familiesOf(String store) {
        return CatalogueHandler.strings(Json.array(Json.object(db.data, "storeServiceFamilies"), store));
    }

    /** A store service id is "<store>-<serviceId>"; returns {store, family, service}. */
    private JsonObject[] storeService(String id) {
        int dash = id.indexOf('-');
        if (dash < 0) throw Reply.fail(404, "store_service_not_found", "No store service " + id);
        JsonObject store = store(id.substring(0, dash));
        String serviceId = id.substring(dash + 1);
        for (String f : familiesOf(Json.str(store, "storeNumber"))) {
            JsonObject fam = family(f);
            for (JsonElement e : Json.array(fam, "services")) if (Json.str(e.getAsJsonObject(), "serviceId").equals(serviceId)) return new JsonObject[] {store, fam, e.getAsJsonObject()};
        }
        throw Reply.fail(404, "store_service_not_found", "No store service " + id);
    }

    private Reply families(Call c) {
        JsonObject s = store(c.param(1));
        JsonArray items = new JsonArray();
        for (String f : familiesOf(Json.str(s, "storeNumber"))) {
            JsonObject fam = family(f);
            items.add(Json.obj("id", f, "name", Json.str(fam, "name"), "title", Json.str(fam, "title"), "description", Json.str(fam, "description"),
                    "thumbnail", c.base() + Json.str(fam, "thumbnail")));
        }
        return Reply.json(Json.obj("title", "Services at " + Json.str(s, "name"), "items", items));
    }

    private Reply services(Call c) {
        JsonObject s = store(c.param(1));
        if (!familiesOf(Json.str(s, "storeNumber")).contains(c.param(2))) throw Reply.fail(404, "service_family_not_offered", c.param(2) + " is not offered at " + c.param(1));
        JsonObject fam = family(c.param(2));
        JsonArray details = new JsonArray(), items = new JsonArray();
        boolean anyPro = false;
        for (JsonElement e : Json.array(fam, "services")) {
            JsonObject sv = e.getAsJsonObject();
            String ssid = Json.str(s, "storeNumber") + "-" + Json.str(sv, "serviceId");
            boolean pro = Json.bool(sv, "requiresPro");
            anyPro |= pro;
            JsonArray questions = new JsonArray();
            for (JsonElement q : Json.array(db.data, "questions")) {
                JsonObject qo = q.getAsJsonObject();
                JsonArray optionData = new JsonArray();
                for (JsonElement o : Json.array(qo, "options")) optionData.add(Json.obj("answer", o.getAsString(), "isSelected", false));
                questions.add(Json.obj("id", Json.str(qo, "id"), "title", Json.str(qo, "title"), "type", Json.str(qo, "type"),
                        "isRequired", Json.bool(qo, "isRequired"), "options", qo.get("options"), "optionData", optionData));
            }
            details.add(Json.obj("serviceId", Json.str(sv, "serviceId"), "serviceName", Json.str(sv, "serviceName"), "storeServiceId", ssid,
                    "requiresPro", pro, "servicePrice", Json.str(sv, "price"), "whatToBring", "Your current clubs and golf shoes",
                    "cancellationPeriod", "24 hours", "questions", questions));
            items.add(Json.obj("serviceName", Json.str(sv, "serviceName"), "serviceId", Json.str(sv, "serviceId"), "storeServiceId", ssid, "isSelected", false));
        }
        String type = anyPro ? "REQUIRE_PROVIDER_SERVICE" : details.size() > 1 ? "MULTIPLE_SERVICE" : "SINGLE_SERVICE";
        return Reply.json(Json.obj("schedulingServices", details, "schedulingServiceItems", items, "serviceType", type));
    }

    private List<String> prosOf(JsonObject[] ss) {
        if (!Json.bool(ss[2], "requiresPro")) return List.of();
        return CatalogueHandler.strings(Json.array(Json.object(db.data, "pros"), Json.str(ss[0], "storeNumber")));
    }

    private static String proId(String store, int i) { return store + "-P" + (i + 1); }

    private Reply pros(Call c) {
        JsonObject[] ss = storeService(c.param(1));
        JsonArray out = new JsonArray();
        List<String> names = prosOf(ss);
        for (int i = 0; i < names.size(); i++) out.add(Json.obj("id", proId(Json.str(ss[0], "storeNumber"), i), "name", names.get(i), "isSelected", false));
        return Reply.json(Json.obj("storeServiceId", c.param(1), "servicePros", out));
    }

    private static LocalDate date(String s) {
        try { return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s); } catch (DateTimeParseException | NullPointerException e) {
            throw Reply.fail(400, "invalid_date", "Dates are yyyy-MM-dd: " + s);
        }
    }

    /** Slots of a day as ISO date-times with offset; the pros that could take each one. */
    private List<String> freeSlots(JsonObject[] ss, String storeServiceId, LocalDate day, String proFilter) {
        JsonObject sched = Json.object(db.data, "schedule");
        List<String> out = new ArrayList<>();
        LocalDate today = LocalDate.now(ZONE);
        if (day.isBefore(today) || day.isAfter(today.plusDays((long) Json.num(sched, "daysAhead", 21)))) return out;
        if (!CatalogueHandler.strings(Json.array(sched, "openDays")).contains(day.getDayOfWeek().name())) return out;
        List<String> pros = new ArrayList<>();
        List<String> names = prosOf(ss);
        for (int i = 0; i < names.size(); i++) pros.add(proId(Json.str(ss[0], "storeNumber"), i));
        if (proFilter != null) {
            if (!pros.contains(proFilter)) throw Reply.fail(404, "pro_not_found", "No pro " + proFilter + " for " + storeServiceId);
            pros = List.of(proFilter);
        }
        for (int h = (int) Json.num(sched, "firstHour", 10); h < (int) Json.num(sched, "lastHour", 17); h++) {
            OffsetDateTime slot = day.atTime(h, 0).atZone(ZONE).toOffsetDateTime();
            if (slot.isBefore(OffsetDateTime.now(ZONE))) continue;
            String key = slot.toString();
            boolean free;
            if (pros.isEmpty()) free = !db.bookedSlots.contains(storeServiceId + "|" + key + "|");
            else { free = false; for (String p : pros) if (!db.bookedSlots.contains(storeServiceId + "|" + key + "|" + p)) free = true; }
            if (free) out.add(key);
        }
        return out;
    }

    private Reply days(Call c) {
        JsonObject[] ss = storeService(c.param(1));
        LocalDate from = date(c.q("date")), to = date(c.q("endDate", c.q("date")));
        if (to.isBefore(from) || from.plusDays(62).isBefore(to)) throw Reply.fail(400, "invalid_range", "endDate must be 0 to 62 days after date");
        JsonArray out = new JsonArray();
        JsonObject sched = Json.object(db.data, "schedule");
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            boolean open = CatalogueHandler.strings(Json.array(sched, "openDays")).contains(d.getDayOfWeek().name())
                    && !d.isBefore(LocalDate.now(ZONE)) && !d.isAfter(LocalDate.now(ZONE).plusDays((long) Json.num(sched, "daysAhead", 21)));
            int free = freeSlots(ss, c.param(1), d, c.q("serviceProId")).size();
            out.add(Json.obj("date", d.toString(), "status", !open ? "CLOSED" : free == 0 ? "FULLY_BOOKED" : "AVAILABLE",
                    "fullyBooked", open && free == 0, "available", free > 0,
                    "dayOfWeek", d.getDayOfWeek().getDisplayName(java.time.format.TextStyle.SHORT, Locale.US),
                    "displayDate", d.format(DateTimeFormatter.ofPattern("MMM d", Locale.US)), "isSelected", false));
        }
        return Reply.json(Json.obj("days", out));
    }

    private Reply availability(Call c) {
        JsonObject[] ss = storeService(c.param(1));
        LocalDate from = date(c.q("date")), to = date(c.q("endDate", c.q("date")));
        JsonArray out = new JsonArray();
        for (LocalDate d = from; !d.isAfter(to) && !d.isAfter(from.plusDays(31)); d = d.plusDays(1)) {
            List<String> slots = new ArrayList<>();
            // each slot as the store's local time of day ("10:00:00"), beside its date
            for (String s : freeSlots(ss, c.param(1), d, c.q("serviceProId"))) slots.add(OffsetDateTime.parse(s).toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm:ss")));
            if (!slots.isEmpty()) out.add(Json.obj("date", d.toString(), "timesOffset", slots));
        }
        return Reply.json(Json.obj("availableDateAndTime", out));
    }

    private Reply nearby(Call c) {
        double[] ll = db.zip(c.param(1));
        if (ll == null) throw Reply.fail(400, "unknown_zip", "Zip " + c.param(1) + " is not in the zip table");
        List<String> chains = new ArrayList<>();
        for (String ch : c.q("chains", "").split(",")) if (!ch.isBlank()) chains.add(ch.trim().toUpperCase(Locale.US));
        List<Object[]> found = new ArrayList<>();
        for (JsonObject s : db.stores) {
            if (!chains.isEmpty() && !chains.contains(Json.str(s, "chain").toUpperCase(Locale.US))) continue;
            if (familiesOf(Json.str(s, "storeNumber")).isEmpty()) continue;
            found.add(new Object[] {s, Db.miles(ll[0], ll[1], Json.num(s, "lat", 0), Json.num(s, "lng", 0))});
        }
        found.sort((a, b) -> Double.compare((Double) a[1], (Double) b[1]));
        JsonArray out = new JsonArray();
        for (Object[] o : found.subList(0, Math.min(c.qInt("max", 3), found.size()))) {
            JsonObject s = (JsonObject) o[0];
            out.add(Json.obj("storeNumber", Json.str(s, "storeNumber"), "name", Json.str(s, "name"), "addressLineOne", Json.str(s, "street1"),
                    "addressLineTwo", Json.str(s, "street2"), "phone", Json.str(s, "phone"), "city", Json.str(s, "city"), "state", Json.str(s, "state"),
                    "zipCode", Json.str(s, "zip"), "latitude", Json.str(s, "lat"), "longitude", Json.str(s, "lng"),
                    "distance", Json.money((Double) o[1]), "status", Json.str(s, "status"), "chain", Json.str(s, "chain")));
        }
        return Reply.json(Json.obj("stores", out));
    }

    private Reply book(Call c) {
        JsonObject b = c.json();
        String ssid = Json.str(b, "storeServiceId");
        JsonObject[] ss = storeService(ssid == null ? "" : ssid);
        for (String f : new String[] {"email", "firstName", "lastName", "phoneNumber", "requestDateTime"})
            if (Json.blank(Json.str(b, f))) throw Reply.fail(400, "missing_field", f + " is required");
        if (!CartHandler.EMAIL.matcher(Json.str(b, "email")).matches()) throw Reply.fail(400, "invalid_email", "email is not valid");
        if (Json.str(b, "phoneNumber").replaceAll("\\D", "").length() != 10) throw Reply.fail(400, "invalid_phone", "phoneNumber must have 10 digits");
        OffsetDateTime when;
        try {
            when = OffsetDateTime.parse(Json.str(b, "requestDateTime"));
        } catch (DateTimeParseException e) {
            try { when = LocalDateTime.parse(Json.str(b, "requestDateTime")).atZone(ZONE).toOffsetDateTime(); } catch (DateTimeParseException e2) {
                throw Reply.fail(400, "invalid_date", "requestDateTime is not an ISO date-time");
            }
        }
        String key = when.atZoneSameInstant(ZONE).toOffsetDateTime().toString();
        JsonObject required = new JsonObject();
        for (JsonElement q : Json.array(db.data, "questions")) if (Json.bool(q.getAsJsonObject(), "isRequired")) required.addProperty(Json.str(q.getAsJsonObject(), "id"), true);
        for (JsonElement a : Json.array(b, "questions")) if (!Json.blank(Json.str(a.getAsJsonObject(), "answer"))) required.remove(Json.str(a.getAsJsonObject(), "questionId"));
        if (required.size() > 0) throw Reply.fail(400, "missing_answers", "Required questions unanswered: " + required.keySet());
        String pro = Json.str(b, "proProviderId");
        List<String> free = freeSlots(ss, ssid, when.atZoneSameInstant(ZONE).toLocalDate(), Json.blank(pro) ? null : pro);
        if (!free.contains(key)) throw Reply.fail(409, "slot_taken", "The slot " + key + " is not available");
        synchronized (db.bookedSlots) {
            String chosenPro = "";
            if (!prosOf(ss).isEmpty()) {
                if (!Json.blank(pro)) chosenPro = pro;
                else for (int i = 0; i < prosOf(ss).size(); i++) {
                    String p = proId(Json.str(ss[0], "storeNumber"), i);
                    if (!db.bookedSlots.contains(ssid + "|" + key + "|" + p)) { chosenPro = p; break; }
                }
            }
            if (!db.bookedSlots.add(ssid + "|" + key + "|" + chosenPro)) throw Reply.fail(409, "slot_taken", "The slot " + key + " is not available");
        }
        String id = db.nextId("APT");
        JsonObject appt = Json.obj("id", id, "requestDateTime", key, "storeServiceId", ssid, "status", "CONFIRMED");
        db.appointments.put(id, appt);
        Db.User u = c.user();
        if (u != null) {
            u.recentAnswers.clear();
            for (JsonElement a : Json.array(b, "questions")) u.recentAnswers.add(a.getAsJsonObject());
        }
        return Reply.json(appt);
    }
}
