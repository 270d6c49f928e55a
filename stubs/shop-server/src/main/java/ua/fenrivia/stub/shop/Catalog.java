// A stand-in for the shop's server, written from the app's own calls (ZolotoApi, ZolotoRemoteStore and the
// data classes under ua.fenrivia.data.pojo): the goods, categories, filters, home page, shops and delivery
// places of shop-data.json, and every answer built from them.
package ua.fenrivia.stub.shop;

import static ua.fenrivia.stub.shop.Json.arr;
import static ua.fenrivia.stub.shop.Json.integer;
import static ua.fenrivia.stub.shop.Json.obj;
import static ua.fenrivia.stub.shop.Json.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Catalog {
    final JsonObject data;
    final JsonObject rules;
    final int allGoodsId;
    private final String root;
    final Map<Integer, JsonObject> goods = new LinkedHashMap<>();
    final Map<Integer, JsonObject> variants = new HashMap<>();
    private final Map<Integer, JsonObject> variantOwner = new HashMap<>();
    private final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    private final Map<Integer, Integer> parentOf = new HashMap<>();

    Catalog(JsonObject data, String root) {
        this.data = data;
        this.root = root;
        this.rules = data.getAsJsonObject("bonusRules");
        this.allGoodsId = integer(data, "allGoodsCategoryId");
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            categories.put(integer(c, "id"), c);
            for (JsonElement ch : c.getAsJsonArray("children")) {
                categories.put(integer(ch.getAsJsonObject(), "id"), ch.getAsJsonObject());
                parentOf.put(integer(ch.getAsJsonObject(), "id"), integer(c, "id"));
            }
        }
        for (JsonElement e : data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            goods.put(integer(g, "id"), g);
            for (JsonElement v : g.getAsJsonArray("variants")) {
                variants.put(integer(v.getAsJsonObject(), "id"), v.getAsJsonObject());
                variantOwner.put(integer(v.getAsJsonObject(), "id"), g);
            }
        }
    }

    /** "/img/x.png" in the data file is served by this server: the app gets it as an absolute URL. */
    String url(String path) {
        return path == null ? null : root + path.substring(1);
    }

    JsonObject product(int variantId) {
        return variantOwner.get(variantId);
    }

    // ---- prices (kopecks in goods and carts, as the app divides them by 100) ----

    /** The variant a list shows: the cheapest one. */
    JsonObject mainVariant(JsonObject g) {
        JsonObject best = null;
        for (JsonElement e : g.getAsJsonArray("variants")) {
            JsonObject v = e.getAsJsonObject();
            if (best == null || integer(v, "price") < integer(best, "price")) best = v;
        }
        return best;
    }

    static int current(JsonObject v) {
        return integer(v, "price");
    }

    static int old(JsonObject v) {
        return v.has("oldPrice") ? integer(v, "oldPrice") : 0;
    }

    static int discountPercent(JsonObject v) {
        return old(v) > 0 ? Math.round((old(v) - current(v)) * 100f / old(v)) : 0;
    }

    static JsonObject price(JsonObject v) {
        return obj("current", current(v), "old", old(v), "discountPercent", old(v) > 0 ? discountPercent(v) : null);
    }

    int listPrice(JsonObject g) {
        return current(mainVariant(g));
    }

    JsonArray labels(JsonObject g) {
        JsonArray out = new JsonArray();
        JsonObject v = mainVariant(g);
        if (old(v) > 0) {
            String percent = String.format(Locale.ROOT, "%.2f", (old(v) - current(v)) * 100.0 / old(v));
            out.add(obj("type", "sale", "title", "Знижка", "color", "#F26B6B", "sku", obj("discount_percentage", percent)));
        }
        if (g.has("labels")) for (JsonElement l : g.getAsJsonArray("labels")) out.add(l.deepCopy());
        return out;
    }

    static boolean hasLabel(JsonObject g, String type) {
        if (!g.has("labels")) return false;
        for (JsonElement l : g.getAsJsonArray("labels")) if (type.equals(str(l.getAsJsonObject(), "type"))) return true;
        return false;
    }

    /** Credit offers whose price range holds the given price (kopecks). */
    List<JsonObject> creditOffers(int price) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("credits")) {
            JsonObject c = e.getAsJsonObject();
            if (price >= integer(c, "minPrice") && price <= integer(c, "maxPrice")) out.add(c);
        }
        return out;
    }

    JsonObject credits(int price) {
        JsonObject out = new JsonObject();
        for (JsonObject c : creditOffers(price)) {
            JsonArray months = c.getAsJsonArray("months");
            out.add(str(c, "productKey"), obj("title", str(c, "title"), "months", months.get(months.size() - 1).getAsInt()));
        }
        return out.size() == 0 ? null : out;
    }

    JsonObject creditList(int variantId) {
        JsonObject v = variants.get(variantId);
        if (v == null) throw new ApiError(404, "Товар не знайдено", "Немає варіанта товару " + variantId);
        JsonArray list = new JsonArray();
        for (JsonObject c : creditOffers(current(v))) {
            list.add(obj("code", str(c, "code"), "title", str(c, "title"), "commission", c.get("commission"), "months", c.get("months")));
        }
        return obj("creditList", list);
    }

    // ---- insurances (hryvnias, as the cart and checkout show them) ----

    Integer insuranceLoss(int priceKop) {
        int uah = priceKop / 100;
        if (uah < integer(rules, "insuranceLossFromPrice")) return null;
        return Math.max(integer(rules, "insuranceLossMin"), Math.round(uah * integer(rules, "insuranceLossPercent") / 100f));
    }

    int insuranceReturnShipping() {
        return integer(rules, "insuranceReturnShipping");
    }

    JsonObject insurances(int priceKop) {
        Integer loss = insuranceLoss(priceKop);
        return obj("insuranceLoss", loss == null ? null : obj("price", loss, "priceFormat", loss + " ₴"),
                "insuranceReturnShipping", obj("price", insuranceReturnShipping(), "priceFormat", insuranceReturnShipping() + " ₴"));
    }

    // ---- goods as the app reads them ----

    JsonObject listItem(JsonObject g, Set<Integer> favourites) {
        JsonObject v = mainVariant(g);
        JsonArray labels = labels(g);
        return obj("id", integer(g, "id"), "sku", str(g, "sku"), "name", str(g, "name"),
                "mainImage", url(g.getAsJsonArray("images").get(0).getAsString()),
                "isFavorite", favourites.contains(integer(g, "id")), "price", price(v),
                "labels", labels.size() == 0 ? null : labels, "credits", credits(current(v)));
    }

    JsonArray listItems(Collection<JsonObject> list, Set<Integer> favourites) {
        JsonArray out = new JsonArray();
        for (JsonObject g : list) out.add(listItem(g, favourites));
        return out;
    }

    JsonObject favouriteItem(JsonObject g) {
        JsonObject item = listItem(g, Set.of(integer(g, "id")));
        item.addProperty("availability", g.get("available").getAsBoolean());
        return item;
    }

    JsonObject find(String idOrSku) {
        if (idOrSku.matches("\\d+")) {
            int id = Integer.parseInt(idOrSku);
            if (goods.containsKey(id)) return goods.get(id);
            if (variantOwner.containsKey(id)) return variantOwner.get(id);
        }
        for (JsonObject g : goods.values()) {
            if (str(g, "sku").equalsIgnoreCase(idOrSku)) return g;
            for (JsonElement v : g.getAsJsonArray("variants")) {
                if (str(v.getAsJsonObject(), "sku").equalsIgnoreCase(idOrSku)) return g;
            }
        }
        throw new ApiError(404, "Товар не знайдено", "Товару " + idOrSku + " немає в каталозі");
    }

    private String attrTitle(String attribute, String slug) {
        for (JsonElement e : data.getAsJsonArray("filters")) {
            JsonObject f = e.getAsJsonObject();
            if (!attribute.equals(str(f, "attribute"))) continue;
            for (JsonElement v : f.getAsJsonArray("variants")) {
                if (slug.equals(str(v.getAsJsonObject(), "slug"))) return str(v.getAsJsonObject(), "value");
            }
        }
        return slug;
    }

    JsonObject details(JsonObject g, Set<Integer> favourites) {
        JsonObject main = mainVariant(g);
        String metal = str(g, "metal");
        boolean silver = metal.equals("silver");
        String metalTitle = attrTitle("metal", metal);
        String colour = silver ? "Білий" : metalTitle.split(" ")[0];
        String insert = str(g, "insert");
        String weight = String.format(Locale.ROOT, "%.2f г", integerOrDouble(main, "weight"));

        JsonArray images = new JsonArray();
        for (JsonElement i : g.getAsJsonArray("images")) images.add(url(i.getAsString()));
        JsonArray variants = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("variants")) {
            JsonObject v = e.getAsJsonObject();
            variants.add(obj("id", integer(v, "id"), "sku", str(v, "sku"),
                    "size", v.has("size") ? obj("title", str(v, "size")) : null,
                    "weight", String.format(Locale.ROOT, "%.2f", integerOrDouble(v, "weight")), "price", price(v)));
        }
        JsonArray shortSpecs = arr(
                obj("code", "vid_metala_proba", "title", (silver ? "Срібло " : "Золото ") + str(g, "probe")),
                obj("code", "color_metal", "title", colour));
        if (!insert.equals("none")) shortSpecs.add(obj("code", "vstavka", "title", attrTitle("insert", insert)));
        if (g.has("carat")) shortSpecs.add(obj("code", "haracteristica_bril",
                "title", String.format(Locale.ROOT, "%.2f кт", g.get("carat").getAsDouble())));
        shortSpecs.add(obj("code", "weight_product", "title", weight));

        JsonObject leaf = categories.get(integer(g, "categoryId"));
        JsonObject top = categories.get(parentOf.get(integer(g, "categoryId")));
        JsonArray properties = arr(
                obj("name", "Артикул", "title", str(g, "sku")),
                obj("name", "Категорія", "title", str(leaf, "name")),
                obj("name", "Метал", "title", silver ? "Срібло" : "Золото"),
                obj("name", "Проба", "title", str(g, "probe")),
                obj("name", "Колір металу", "title", colour),
                obj("name", "Вставка", "title", attrTitle("insert", insert)),
                obj("name", "Вага", "title", weight));
        if (g.has("carat")) properties.add(obj("name", "Вага діамантів",
                "title", String.format(Locale.ROOT, "%.2f кт", g.get("carat").getAsDouble())));
        JsonArray labels = labels(g);
        return obj("id", integer(g, "id"), "sku", str(g, "sku"), "name", str(g, "name"), "description", str(g, "description"),
                "url", root + "product/" + str(g, "sku"), "images", images,
                "isFavorite", favourites.contains(integer(g, "id")), "availability", g.get("available").getAsBoolean(),
                "labels", labels.size() == 0 ? null : labels, "variants", variants,
                "specificationsShort", shortSpecs, "properties", properties, "insurances", insurances(current(main)),
                "freeDelivery", obj("courierKiev", integer(rules, "freeDeliveryCourierKiev"),
                        "novaPoshta", integer(rules, "freeDeliveryNovaPoshta")),
                "credits", credits(current(main)),
                "categories", arr(category(top, false), category(leaf, false)));
    }

    private static double integerOrDouble(JsonObject o, String key) {
        return o.get(key).getAsDouble();
    }

    /** "Also buying": goods of the same metal from the other kinds of jewellery first, then by sales. */
    JsonObject associated(int productId, Set<Integer> favourites) {
        JsonObject g = find(String.valueOf(productId));
        int top = parentOf.get(integer(g, "categoryId"));
        List<JsonObject> list = goods.values().stream()
                .filter(o -> o != g && str(o, "metal").equals(str(g, "metal")) && o.get("available").getAsBoolean())
                .sorted(Comparator.<JsonObject>comparingInt(o -> parentOf.get(integer(o, "categoryId")) == top ? 1 : 0)
                        .thenComparing(Comparator.comparingInt((JsonObject o) -> integer(o, "sold")).reversed()))
                .limit(8).collect(Collectors.toList());
        return obj("goods", listItems(list, favourites));
    }

    // ---- categories and home page ----

    JsonObject category(JsonObject c, boolean withChildren) {
        JsonArray children = new JsonArray();
        if (withChildren && c.has("children")) {
            for (JsonElement ch : c.getAsJsonArray("children")) children.add(category(ch.getAsJsonObject(), false));
        }
        return obj("id", integer(c, "id"), "categoryId", integer(c, "id"), "categoryExternalId", c.get("externalId"),
                "slug", str(c, "slug"), "name", str(c, "name"), "image", url(str(c, "image")), "children", children);
    }

    JsonArray categoryTree() {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("categories")) out.add(category(e.getAsJsonObject(), true));
        return out;
    }

    private JsonObject allGoodsCategory() {
        return obj("id", allGoodsId, "name", "Усі прикраси", "slug", "all", "children", data.getAsJsonArray("categories"));
    }

    boolean inCategory(JsonObject g, int categoryId) {
        int leaf = integer(g, "categoryId");
        return categoryId == allGoodsId || leaf == categoryId || parentOf.get(leaf) == categoryId;
    }

    JsonObject subCategories(int id, Set<Integer> favourites) {
        JsonObject c = id == allGoodsId ? allGoodsCategory() : categories.get(id);
        if (c == null) throw new ApiError(404, "Категорію не знайдено", "Немає категорії " + id);
        List<JsonObject> in = goods.values().stream().filter(g -> inCategory(g, id)).collect(Collectors.toList());
        return obj("category", category(c, true),
                "bestsellers", listItems(sorted(in, "popular").stream().limit(8).collect(Collectors.toList()), favourites),
                "banners", banners(id),
                "novelties", listItems(sorted(filter(in, g -> hasLabel(g, "new")), "new_high"), favourites));
    }

    private JsonObject banner(JsonObject b) {
        return obj("id", integer(b, "id"), "title", str(b, "title"), "image", url(str(b, "image")),
                "categoryId", str(b, "categoryId"), "categoryExternalId", b.get("categoryExternalId"));
    }

    private JsonArray banners(String block) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonObject("home").getAsJsonArray(block)) out.add(banner(e.getAsJsonObject()));
        return out;
    }

    /** The home page's banners that lead into this category, one of its subcategories or its parent. */
    JsonArray banners(int categoryId) {
        JsonArray out = new JsonArray();
        for (String block : List.of("banners", "superprice", "compilation")) {
            for (JsonElement e : data.getAsJsonObject("home").getAsJsonArray(block)) {
                int target = Integer.parseInt(str(e.getAsJsonObject(), "categoryId"));
                if (categoryId == allGoodsId || target == categoryId || parentOf.getOrDefault(target, -1) == categoryId
                        || parentOf.getOrDefault(categoryId, -1) == target) {
                    out.add(banner(e.getAsJsonObject()));
                }
            }
        }
        return out;
    }

    List<JsonObject> homeList(String type) {
        List<JsonObject> all = filter(goods.values(), g -> g.get("available").getAsBoolean());
        switch (type) {
            case "novelties": return sorted(filter(all, g -> hasLabel(g, "new")), "new_high");
            case "discounts": return sorted(filter(all, g -> old(mainVariant(g)) > 0), "sale_high");
            case "sales_hits": return sorted(all, "popular");
            default: return null;
        }
    }

    JsonObject home(Set<Integer> favourites) {
        JsonObject home = data.getAsJsonObject("home");
        int limit = integer(home, "limit");
        JsonArray certificates = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("certificates")) {
            JsonObject c = e.getAsJsonObject();
            JsonArray cats = new JsonArray();
            for (JsonElement id : c.getAsJsonArray("categories")) cats.add(category(categories.get(id.getAsInt()), true));
            certificates.add(obj("id", integer(c, "id"), "mainImage", url(str(c, "mainImage")), "categories", cats));
        }
        return obj("banners", banners("banners"),
                "novelties", listItems(homeList("novelties").stream().limit(limit).collect(Collectors.toList()), favourites),
                "salesHits", listItems(homeList("sales_hits").stream().limit(limit).collect(Collectors.toList()), favourites),
                "discounts", listItems(homeList("discounts").stream().limit(limit).collect(Collectors.toList()), favourites),
                "superprice", banners("superprice"), "compilation", banners("compilation"),
                "certificates", certificates, "categories", categoryTree());
    }

    /** GET home/{type}: the whole list of one block under its own key; an unknown type gives an empty page. */
    JsonObject lookAll(String type, Set<Integer> favourites) {
        List<JsonObject> list = homeList(type);
        if (list == null) return new JsonObject();
        return obj(type.equals("sales_hits") ? "salesHits" : type, listItems(list, favourites));
    }

    // ---- goods lists: category, search text, filters, sort and pages ----

    private static <T> List<T> filter(Collection<T> in, Predicate<T> p) {
        return in.stream().filter(p).collect(Collectors.toList());
    }

    List<JsonObject> sorted(List<JsonObject> in, String sort) {
        Comparator<JsonObject> byPopularity = Comparator.comparingInt((JsonObject g) -> integer(g, "sold")).reversed();
        Comparator<JsonObject> c;
        switch (sort == null ? "" : sort) {
            case "2": case "price_low": c = Comparator.comparingInt(this::listPrice); break;
            case "3": case "price_high": c = Comparator.comparingInt(this::listPrice).reversed(); break;
            case "4": case "new_high": c = Comparator.comparing((JsonObject g) -> str(g, "added")).reversed(); break;
            case "5": case "sale_high": c = Comparator.comparingInt((JsonObject g) -> discountPercent(mainVariant(g))).reversed(); break;
            default: c = byPopularity;
        }
        return in.stream().sorted(c.thenComparing(byPopularity)).collect(Collectors.toList());
    }

    private String searchText(JsonObject g) {
        int leaf = integer(g, "categoryId");
        return String.join(" ", str(g, "name"), str(g, "sku"), str(categories.get(leaf), "name"),
                str(categories.get(parentOf.get(leaf)), "name"), attrTitle("metal", str(g, "metal")),
                attrTitle("insert", str(g, "insert"))).toLowerCase(Locale.ROOT);
    }

    boolean matchesText(JsonObject g, String text) {
        String haystack = searchText(g);
        for (String word : text.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!haystack.contains(word)) return false;
        }
        return true;
    }

    private static Set<String> values(JsonObject g, String attribute) {
        Set<String> out = new HashSet<>();
        if (g.has(attribute)) out.add(str(g, attribute));
        for (JsonElement v : g.getAsJsonArray("variants")) {
            if (v.getAsJsonObject().has(attribute)) out.add(str(v.getAsJsonObject(), attribute));
        }
        return out;
    }

    /**
     * GET goods / search. Query keys (lists also as key[]=a&key[]=b or a comma list): categoryId, searchText,
     * page (from 1), perPage, sort (popular|price_low|price_high|new_high|sale_high or 1..5), one key per select
     * filter id (metal, insert, probe, size) holding variant ids or slugs, and the price range in kopecks as
     * price[]=min&price[]=max or minPrice/maxPrice.
     */
    JsonObject goodsList(Map<String, List<String>> q, boolean search, Set<Integer> favourites) {
        String text = Query.first(q, "searchText", "q");
        int categoryId = Query.integer(q, allGoodsId, "categoryId", "category_id", "category", "id");
        int page = Math.max(1, Query.integer(q, 1, "page"));
        int perPage = Math.max(1, Query.integer(q, integer(data, "pageSize"), "perPage", "per_page", "limit"));
        if (categoryId <= 0) categoryId = allGoodsId;
        int cat = categoryId;
        List<JsonObject> base = filter(goods.values(), g -> inCategory(g, cat)
                && (text == null ? !search : !text.isBlank() && matchesText(g, text)));

        List<JsonObject> selects = new ArrayList<>();
        Map<String, Set<String>> chosen = new HashMap<>();
        for (JsonElement e : data.getAsJsonArray("filters")) {
            JsonObject f = e.getAsJsonObject();
            if (!"select".equals(str(f, "type"))) continue;
            selects.add(f);
            Set<String> slugs = new HashSet<>();
            for (String asked : String.join(",", Query.all(q, str(f, "id"))).split(",")) {
                for (JsonElement v : f.getAsJsonArray("variants")) {
                    JsonObject fv = v.getAsJsonObject();
                    if (asked.equals(str(fv, "id")) || asked.equalsIgnoreCase(str(fv, "slug")) || asked.equalsIgnoreCase(str(fv, "value"))) {
                        slugs.add(str(fv, "slug"));
                    }
                }
            }
            if (!slugs.isEmpty()) chosen.put(str(f, "id"), slugs);
        }
        int min = base.stream().mapToInt(this::listPrice).min().orElse(0);
        int max = base.stream().mapToInt(this::listPrice).max().orElse(0);
        List<String> range = Query.all(q, "price");
        int from = range.size() == 2 ? Integer.parseInt(range.get(0)) : Query.integer(q, min, "minPrice", "priceMin", "price_min", "price_from");
        int to = range.size() == 2 ? Integer.parseInt(range.get(1)) : Query.integer(q, max, "maxPrice", "priceMax", "price_max", "price_to");

        JsonArray filters = new JsonArray();
        filters.add(obj("id", "price", "type", "range", "title", title("price"), "min", min, "max", max,
                "minPrice", Math.max(from, min), "maxPrice", Math.min(to, max)));
        for (JsonObject f : selects) {
            String id = str(f, "id");
            // a variant of the category is listed; it stays active while some good fits it with the other chosen filters
            List<JsonObject> others = filter(base, g -> fits(g, chosen, id, from, to));
            JsonArray vs = new JsonArray();
            for (JsonElement v : f.getAsJsonArray("variants")) {
                JsonObject fv = v.getAsJsonObject();
                String slug = str(fv, "slug");
                boolean active = others.stream().anyMatch(g -> values(g, str(f, "attribute")).contains(slug));
                boolean status = chosen.getOrDefault(id, Set.of()).contains(slug);
                if (status || base.stream().anyMatch(g -> values(g, str(f, "attribute")).contains(slug))) {
                    vs.add(obj("id", str(fv, "id"), "slug", slug, "value", str(fv, "value"), "active", active,
                            "status", status, "selectType", "checkbox"));
                }
            }
            if (vs.size() > 0) filters.add(obj("id", id, "type", "select", "title", str(f, "title"), "variants", vs));
        }

        List<JsonObject> found = sorted(filter(base, g -> fits(g, chosen, null, from, to)),
                Query.first(q, "sort", "sortType", "sort_type", "order"));
        List<JsonObject> pageItems = found.stream().skip((long) (page - 1) * perPage).limit(perPage).collect(Collectors.toList());
        return obj("filter", filters, "goods", listItems(pageItems, favourites),
                "pagination", obj("currentPage", page, "total", found.size()), "banners", banners(categoryId));
    }

    private String title(String filterId) {
        for (JsonElement e : data.getAsJsonArray("filters")) {
            if (filterId.equals(str(e.getAsJsonObject(), "id"))) return str(e.getAsJsonObject(), "title");
        }
        return filterId;
    }

    private boolean fits(JsonObject g, Map<String, Set<String>> chosen, String skip, int from, int to) {
        int price = listPrice(g);
        if (price < from || price > to) return false;
        for (JsonElement e : data.getAsJsonArray("filters")) {
            JsonObject f = e.getAsJsonObject();
            Set<String> want = chosen.get(str(f, "id"));
            if (want == null || str(f, "id").equals(skip)) continue;
            Set<String> have = values(g, str(f, "attribute"));
            if (want.stream().noneMatch(have::contains)) return false;
        }
        return true;
    }

    // ---- shops, cities and delivery places ----

    JsonObject shop(JsonObject s) {
        JsonObject city = city(integer(s, "cityId"));
        return obj("id", integer(s, "id"), "address", str(s, "address"), "status", str(s, "status"),
                "latitude", s.get("latitude"), "longitude", s.get("longitude"), "isAvailable", s.get("isAvailable"),
                "schedule", s.get("schedule"), "city", obj("id", integer(city, "id"), "title", str(city, "title")));
    }

    private JsonObject city(int id) {
        for (JsonElement e : data.getAsJsonArray("cities")) if (integer(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        throw new IllegalStateException("no city " + id);
    }

    private List<JsonObject> shopsOf(int cityId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("shops")) {
            if (integer(e.getAsJsonObject(), "cityId") == cityId) out.add(e.getAsJsonObject());
        }
        return out;
    }

    JsonObject shops() {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("shops")) out.add(shop(e.getAsJsonObject()));
        return obj("shops", out);
    }

    JsonObject citiesWithShops() {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            JsonArray shops = new JsonArray();
            for (JsonObject s : shopsOf(integer(c, "id"))) shops.add(shop(s));
            if (shops.size() > 0) out.add(obj("id", integer(c, "id"), "title", str(c, "title"), "shops", shops));
        }
        return obj("cities", out);
    }

    JsonArray deliveryList() {
        return data.getAsJsonArray("delivery").deepCopy();
    }

    boolean knownDelivery(String code) {
        for (JsonElement e : data.getAsJsonArray("delivery")) if (code.equals(str(e.getAsJsonObject(), "code"))) return true;
        return false;
    }

    /**
     * Self pickup: cities with an open shop, then that city's shops. Courier: Kyiv, then its streets. Nova
     * Poshta: its cities, then branches, lockers or streets.
     */
    JsonObject locations(String type, Integer locationId) {
        if (!knownDelivery(type)) throw new ApiError(404, "Невідомий спосіб доставки", type);
        JsonArray places = new JsonArray();
        if (type.equals("self")) {
            for (JsonElement e : data.getAsJsonArray("cities")) {
                JsonObject c = e.getAsJsonObject();
                List<JsonObject> open = filter(shopsOf(integer(c, "id")), s -> !"closed".equals(str(s, "status")));
                if (locationId == null && !open.isEmpty()) places.add(obj("id", integer(c, "id"), "title", str(c, "title")));
                if (locationId != null && locationId == integer(c, "id")) {
                    for (JsonObject s : open) places.add(obj("id", integer(s, "id"), "title", str(s, "address")));
                }
            }
        } else {
            String kind = type.equals("address") || type.equals("nova_poshta_address") ? "streets"
                    : type.equals("nova_poshta_lockers") ? "lockers" : "branches";
            for (JsonElement e : data.getAsJsonArray("novaPoshtaCities")) {
                JsonObject c = e.getAsJsonObject();
                if (type.equals("address") && !str(c, "title").equals("Київ")) continue;
                if (c.getAsJsonArray(kind).size() == 0) continue;
                if (locationId == null) places.add(obj("id", integer(c, "id"), "title", str(c, "title")));
                else if (locationId == integer(c, "id")) places.addAll(c.getAsJsonArray(kind).deepCopy());
            }
        }
        return locationId == null ? obj("locations", places) : obj("subLocations", places);
    }

    /** Payments for a delivery type; credit ones only when the cart's total (kopecks) is in the lender's range. */
    JsonObject payments(String deliveryType, int cartTotal) {
        if (!knownDelivery(deliveryType)) throw new ApiError(404, "Невідомий спосіб доставки", deliveryType);
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("payments")) {
            JsonObject p = e.getAsJsonObject();
            if (!Json.contains(p.getAsJsonArray("deliveries"), deliveryType)) continue;
            out.add(obj("code", str(p, "code"), "title", str(p, "title"), "description", str(p, "description")));
        }
        for (JsonObject c : creditOffers(cartTotal)) {
            JsonArray months = c.getAsJsonArray("months");
            out.add(obj("code", str(c, "code"), "title", str(c, "title"),
                    "description", "До " + months.get(months.size() - 1).getAsInt() + " платежів",
                    "credit", obj("commission", c.get("commission"), "months", months)));
        }
        return obj("payments", out);
    }

    JsonObject payment(String code) {
        for (JsonElement e : data.getAsJsonArray("payments")) if (code.equals(str(e.getAsJsonObject(), "code"))) return e.getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("credits")) if (code.equals(str(e.getAsJsonObject(), "code"))) return e.getAsJsonObject();
        return null;
    }

    JsonElement categoryExternalId(JsonObject g) {
        return categories.get(integer(g, "categoryId")).get("externalId");
    }
}
