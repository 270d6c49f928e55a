// A stand-in for the shop's server, written from the app's own calls: the query string of a request, as
// ZolotoRemoteStore.getCategoryGoods writes it (key=value, key[]=item per list item, values not encoded).
package ua.fenrivia.stub.shop;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Query {
    private Query() {
    }

    /** "size[]=16&size[]=17&sort=price_low" gives {size=[16, 17], sort=[price_low]}; "null" values are left out. */
    static Map<String, List<String>> parse(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (key.endsWith("[]")) key = key.substring(0, key.length() - 2);
            List<String> values = out.computeIfAbsent(key, k -> new ArrayList<>());
            if (!value.isEmpty() && !value.equals("null")) values.add(value);
        }
        return out;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static List<String> all(Map<String, List<String>> q, String key) {
        return q.getOrDefault(key, List.of());
    }

    static String first(Map<String, List<String>> q, String... keys) {
        for (String k : keys) if (!all(q, k).isEmpty()) return all(q, k).get(0);
        return null;
    }

    static int integer(Map<String, List<String>> q, int otherwise, String... keys) {
        String v = first(q, keys);
        try {
            return v == null ? otherwise : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
