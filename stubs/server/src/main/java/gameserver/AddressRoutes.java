package gameserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * address/* and config/get_region: the user's address book.
 * <p>
 * address/edit adds (no daid), edits (daid) or deletes (daid with is_delete=1). The list gives at most
 * three addresses, the default one (is_prior 1) first; the region list is a few provinces, cities and
 * districts.
 */
class AddressRoutes {

    /** The most addresses one user may keep. */
    static final int MAX_ADDRESSES = 3;

    static void register(GameServer server) {
        server.on("address/list", call -> {
            Map<String, Object> d = new LinkedHashMap<>();
            List<Map<String, Object>> sorted = new ArrayList<>(addresses(call.user()));
            sorted.sort((a, b) -> (Integer) b.get("is_prior") - (Integer) a.get("is_prior"));
            d.put("address", sorted);
            return d;
        });
        server.on("address/edit", call -> {
            List<Map<String, Object>> list = addresses(call.user());
            int daid = call.intParam("daid", 0);
            Map<String, Object> address = null;
            if (daid != 0) {
                for (Map<String, Object> a : list) {
                    if ((Integer) a.get("daid") == daid) {
                        address = a;
                    }
                }
                if (address == null) {
                    throw new GameServer.Failure(-1, "地址不存在");
                }
                if (call.intParam("is_delete", 0) == 1) {
                    list.remove(address);
                    return null;
                }
            } else if (list.size() >= MAX_ADDRESSES) {
                throw new GameServer.Failure(-1, "最多只能添加" + MAX_ADDRESSES + "个地址");
            }
            String name = call.required("name", "收货人不能为空");
            String phone = call.required("phone", "手机号不能为空");
            String province = call.required("province", "请选择所在地区");
            if (address == null) {
                address = new LinkedHashMap<>();
                address.put("daid", call.server.nextId());
                address.put("is_prior", list.isEmpty() ? 1 : 0);
                list.add(address);
            }
            address.put("name", name);
            address.put("phone", phone);
            address.put("province", province);
            address.put("city", call.params.getOrDefault("city", ""));
            address.put("district", call.params.getOrDefault("district", ""));
            address.put("address", call.params.getOrDefault("address", ""));
            if (call.intParam("is_prior", 0) == 1) {
                for (Map<String, Object> a : list) {
                    a.put("is_prior", 0);
                }
                address.put("is_prior", 1);
            }
            return null;
        });
        server.on("config/get_region", call -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("region", Arrays.asList(
                    province("广东省",
                            city("广州市", "天河区", "越秀区", "海珠区"),
                            city("深圳市", "南山区", "福田区")),
                    province("浙江省",
                            city("杭州市", "西湖区", "滨江区"),
                            city("宁波市", "鄞州区")),
                    province("北京市",
                            city("北京市", "朝阳区", "海淀区", "东城区")),
                    province("香港特别行政区",
                            city("香港岛"))));
            return d;
        });
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> addresses(GameServer.User user) {
        return (List<Map<String, Object>>) user.data.computeIfAbsent("addresses", k -> new CopyOnWriteArrayList<>());
    }

    private static Map<String, Object> province(String name, Map<?, ?>... cities) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("province_name", name);
        p.put("city", Arrays.asList(cities));
        return p;
    }

    private static Map<String, Object> city(String name, String... districts) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("city_name", name);
        List<Map<String, String>> list = new ArrayList<>();
        for (String district : districts) {
            Map<String, String> d = new LinkedHashMap<>();
            d.put("district_name", district);
            list.add(d);
        }
        c.put("district", list);
        return c;
    }
}
