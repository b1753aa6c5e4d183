package gameserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The old line's endpoints (ui.* screens, api.ApiService): machines and rooms, captures,
 * delivery and reports, and (below) the areas of the other old-line screens.
 */
class OldLineRoutes {

    static void register(GameServer server) {
        registerMachines(server);
        registerCapturesG13d(server);
        // g13b: the other old-line areas, registered below this line
        registerRedPackets(server);
        registerClockAndVideos(server); // g20a
        registerUserRecords(server);
        playerRoutes(server); // g13c
    }

    static void registerMachines(GameServer server) {
        // a problem report on one capture: kept in the user's list of appeals
        server.on("captures/appeal", call -> {
            GameServer.User user = call.user();
            int crid = call.intParam("crid", 0);
            String reason = call.required("reason", "申诉原因不能为空");
            Map<String, Object> appeal = new LinkedHashMap<>();
            appeal.put("crid", crid);
            appeal.put("reason", reason);
            appeals(user).add(appeal);
            return null;
        });
        // the game requests of the player service (rooms/leave, rooms/exit_game, rooms/operate): g13c's playerRoutes
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> appeals(GameServer.User user) {
        return (List<Map<String, Object>>) user.data.computeIfAbsent("old_appeals", k -> new ArrayList<Map<String, Object>>());
    }

    // g13b: its route methods below this line

    static final int OLD_PAGE = 20;
    /** Opening a card kind with none left. */
    static final int NO_PACKET = -3001;
    /** Cash per opened red packet card and of the first debris pool, in yuan. */
    static final double CARD_CASH = 0.5;
    static final double FIRST_POOL_CASH = 1.0;

    /**
     * Red packets (old line): every user starts with two card kinds; opening a card adds its cash to
     * the cash balance (WithdrawRoutes) and a cash order (classify 1 red packet, 2 clock-in,
     * 3 withdraw, 4 award; type 1 income, 0 payment). The first debris pool opens once. A withdrawal
     * of a typed amount takes it from the balance (-2101 above it). A clock-in pool is the fees of
     * a day's clock-ins (today's: yesterday's; tomorrow's: today's) and their payers; the clock records
     * are the user's clock-ins, not yet settled (none awarded here).
     */
    static void registerRedPackets(GameServer server) {
        server.on("redpacket/list", call -> GameServer.olist(packets(call.user())));
        server.on("redpacket/cash", call -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("now_cash", WithdrawRoutes.cash(call.user()));
            return d;
        });
        server.on("redpacket/first", call -> {
            GameServer.User user = call.user();
            if (user.data.containsKey("old.first_opened")) {
                return null;
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("rpoid", 1);
            d.put("cash", FIRST_POOL_CASH);
            return d;
        });
        server.on("redpacket/open", call -> {
            GameServer.User user = call.user();
            int rpid = call.intParam("rpid", 0);
            for (Map<String, Object> packet : packets(user)) {
                int quantity = (Integer) packet.get("quantity");
                if ((Integer) packet.get("rpid") == rpid && quantity > 0) {
                    int opened = "all".equals(call.param("mode")) ? quantity : 1;
                    packet.put("quantity", quantity - opened);
                    return addPacketCash(user, CARD_CASH * opened, 1, "打开" + packet.get("name"));
                }
            }
            throw new GameServer.Failure(NO_PACKET, "暂无红包");
        });
        server.on("redpacket/open_first", call -> {
            GameServer.User user = call.user();
            if (user.data.putIfAbsent("old.first_opened", true) != null) {
                throw new GameServer.Failure(NO_PACKET, "暂无红包");
            }
            return addPacketCash(user, FIRST_POOL_CASH, 4, "碎片奖池红包");
        });
        server.on("redpacket/records", call -> typedPage(call, cashOrders(call.user())));
        server.on("redpacket/withdraw", call -> {
            GameServer.User user = call.user();
            double cash;
            try {
                cash = Double.parseDouble(call.required("cash", "请输入提现金额"));
            } catch (NumberFormatException e) {
                throw new GameServer.Failure(-1, "请输入提现金额");
            }
            if (cash <= 0) {
                throw new GameServer.Failure(-1, "请输入提现金额");
            }
            if (cash > WithdrawRoutes.cash(user)) {
                throw new GameServer.Failure(-2101, "余额不足");
            }
            addPacketCash(user, -cash, 3, "提现");
            user.data.put("old.has_drawout", 1);
            return new LinkedHashMap<String, Object>();
        });
        server.on("clock/award_pool", call -> {
            call.user();
            java.time.LocalDate today = java.time.LocalDate.now();
            Map<String, Object> todays = pool(call.server, today.minusDays(1));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("timestamp", System.currentTimeMillis() / 1000);
            d.put("last_bonus", todays.get("bonus"));
            d.put("today", todays);
            d.put("tomorrow", pool(call.server, today));
            return d;
        });
        // the user's clock-ins as ClockRecord rows (status 0: not yet settled), with the days
        // clocked in and the fees paid
        server.on("clock/records", call -> {
            GameServer.User user = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            double paid = 0;
            for (Map<String, Object> clockIn : clockIns(user)) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("uid", user.uid);
                r.put("cirid", clockIn.get("cirid"));
                r.put("lucky_day", clockIn.get("sign_time"));
                r.put("is_signed", 1);
                r.put("pay_cash", clockIn.get("cash"));
                r.put("award_cash", 0.0);
                r.put("status", 0);
                list.add(r);
                paid += (Double) clockIn.get("cash");
            }
            Map<String, Object> d = oldPage(call, list);
            d.put("sign_days", list.size());
            d.put("pay_cash_sum", paid);
            d.put("award_cash_sum", 0.0);
            return d;
        });
        server.on("config/activity", call -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("first_drawout_limit", new int[]{1, 20});
            d.put("normal_drawout_limit", new int[]{10, 200});
            d.put("has_drawout", call.user().data.getOrDefault("old.has_drawout", 0));
            d.put("invite_award", UserRoutes.BIND_AWARD_GOLD);
            return d;
        });
    }

    // g20a: the clock-in of the clock card (ClockCardActivity) and the capture videos of a room's
    // doll (VideoDialog).
    static void registerClockAndVideos(GameServer server) {
        // every user's won games of the old rooms of the doll did whose recording was uploaded
        // (upload/video), as CaptureInfoBean
        server.on("captures/videos", call -> {
            call.user();
            int did = call.intParam("did", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (GameServer.User u : call.server.users) {
                for (Map<String, Object> game : CatcherRoutes.records(u)) {
                    if (game.get("coid") != null && Integer.valueOf(did).equals(game.get("did"))) {
                        Map<String, Object> doll = findCapture(u, (Integer) game.get("coid"));
                        if (doll.containsKey("video_url")) {
                            list.add(capture(u, doll));
                        }
                    }
                }
            }
            return GameServer.olist(list);
        });
        // clocks in once a day, paying CLOCK_FEE from the cash balance (a cash order of classify 2)
        server.on("clock/apply", call -> {
            GameServer.User user = call.user();
            String today = java.time.LocalDate.now().toString();
            List<Map<String, Object>> clockIns = clockIns(user);
            Map<String, Object> last = clockIns.isEmpty() ? null : clockIns.get(0);
            if (last != null && today.equals(last.get("day"))) {
                throw new GameServer.Failure(CLOCKED, "今日已打卡");
            }
            if (WithdrawRoutes.cash(user) < CLOCK_FEE) {
                throw new GameServer.Failure(-2101, "余额不足");
            }
            addPacketCash(user, -CLOCK_FEE, 2, "打卡");
            Map<String, Object> clockIn = CatcherRoutes.player(user);
            clockIn.put("cirid", call.server.nextId());
            clockIn.put("day", today);
            clockIn.put("sign_time", System.currentTimeMillis() / 1000);
            clockIn.put("cash", CLOCK_FEE);
            boolean inARow = last != null && java.time.LocalDate.now().minusDays(1).toString().equals(last.get("day"));
            clockIn.put("sign_days", inARow ? (Integer) last.get("sign_days") + 1 : 1);
            clockIns.add(0, clockIn);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("now_cash", String.valueOf(WithdrawRoutes.cash(user)));
            d.put("pay_cash", CLOCK_FEE);
            return d;
        });
        // today's stars among every user's clock-ins of today: the earliest, the best (the largest
        // stake) and the hardest (the most days in a row), each a ClockStarBean of its type
        server.on("clock/award_info", call -> {
            call.user();
            String today = java.time.LocalDate.now().toString();
            List<Map<String, Object>> todays = new ArrayList<>();
            for (GameServer.User u : call.server.users) {
                for (Map<String, Object> clockIn : clockIns(u)) {
                    if (today.equals(clockIn.get("day"))) {
                        todays.add(clockIn);
                    }
                }
            }
            Map<String, Object> info = new LinkedHashMap<>();
            if (!todays.isEmpty()) {
                info.put("earliest", star(java.util.Collections.min(todays, java.util.Comparator.comparing(c -> (Long) c.get("sign_time"))), "earliest"));
                info.put("best", star(java.util.Collections.max(todays, java.util.Comparator.comparing(c -> (Double) c.get("cash"))), "best"));
                info.put("hardest", star(java.util.Collections.max(todays, java.util.Comparator.comparing(c -> (Integer) c.get("sign_days"))), "hardest"));
            }
            info.put("signed_people", todays.size());
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("award_info", info);
            return d;
        });
    }

    /** The clock-in fee in yuan, and the refusal of a second clock-in on one day. */
    static final double CLOCK_FEE = 1.0;
    static final int CLOCKED = -3002;

    /** The user's clock-ins, newest first (uid, nickname, avatar, cirid, day, sign_time, cash, sign_days). */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> clockIns(GameServer.User user) {
        return (List<Map<String, Object>>) user.data.computeIfAbsent("old.clock_ins", k -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    private static Map<String, Object> star(Map<String, Object> clockIn, String type) {
        Map<String, Object> star = new LinkedHashMap<>(clockIn);
        star.put("type", type);
        return star;
    }

    /**
     * The user's records (old line): coins from the balance records, debris (debris records:
     * classify 2 a doll exchanged, 4 a store exchange; type 1 gained, 0 spent), the claw games as
     * captures (asked by status -1 all, 1 caught, 0 failed, 2 appealed; each with the status that
     * CaptureRecordAdapter labels: 2 caught, 1 failed, 3 appealed), a user's prizes (source 1 the
     * dolls caught, status 1 while in the bag, 2 once shipped or exchanged; 2 store exchanges,
     * status 2, their delivery asked; 3 activity: none), another user's record, and the welfare
     * code (the codes of activity/cd_key, each once per user).
     */
    static void registerUserRecords(GameServer server) {
        server.on("users/other_info", call -> {
            call.user();
            for (GameServer.User u : call.server.users) {
                if (u.uid == call.intParam("uid", -1)) {
                    return UserRoutes.info(u);
                }
            }
            throw new GameServer.Failure(-1, "用户不存在");
        });
        server.on("users/coin_records", call -> {
            int status = call.intParam("status", 3);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> flow : WithdrawRoutes.records(call.user(), "money.flow")) {
                if ((Integer) flow.get("currency_type") != 1) {
                    continue;
                }
                int type = (Integer) flow.get("gold_type") == 2 ? 1 : 0;
                if (status == 3 || status == type) {
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("create_time", flow.get("create_time"));
                    r.put("content", flow.get("content"));
                    r.put("classify", type == 1 ? 3 : 4);
                    r.put("type", type);
                    r.put("gold", flow.get("gold"));
                    list.add(r);
                }
            }
            return oldPage(call, list);
        });
        server.on("users/debris_records", call -> typedPage(call, debrisRecords(call.user())));
        server.on("users/debris", call -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("point", debris(call.user()));
            return d;
        });
        server.on("users/capture_records", call -> {
            GameServer.User user = call.user();
            int status = call.intParam("status", -1);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> game : CatcherRoutes.records(user)) {
                boolean appealed = appealed(user, game.get("coid"));
                if (status == -1 || (status == 2 ? appealed : status == (Integer) game.get("result"))) {
                    list.add(doll(game, appealed ? 3 : game.get("result").equals(1) ? 2 : 1));
                }
            }
            return oldPage(call, list);
        });
        server.on("users/parcels", call -> {
            GameServer.User user = call.user();
            int uid = call.intParam("uid", 0);
            for (GameServer.User u : call.server.users) {
                if (u.uid == uid) {
                    user = u;
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            if (call.intParam("source", 1) == 1) {
                for (Map<String, Object> game : CatcherRoutes.dolls(user)) {
                    list.add(doll(game, recordStatus(findCapture(user, (Integer) game.get("coid"))) == 1 ? 1 : 2));
                }
            } else if (call.intParam("source", 1) == 2) {
                list.addAll(storeRecords(user));
            }
            return oldPage(call, list);
        });
        server.on("activity/gift_code", call -> MessageRoutes.redeem(call.user(), call.required("code", "请输入兑换码").trim()));
        server.on("store/list", call -> {
            call.user();
            int dtid = call.intParam("dtid", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : StoreRoutes.PRODUCTS) {
                if (dtid == 0 || dtid == (Integer) p.get("classify")) {
                    list.add(storeItem(p));
                }
            }
            return oldPage(call, list);
        });
        server.on("store/records", call -> oldPage(call, storeRecords(call.user())));
        registerDebrisStore(server);
    }

    /**
     * The debris store (ui.store.home, ui.store.detail): the products of StoreRoutes priced in debris
     * (a tenth of their coins), in its groups; an exchange takes the price from the user's debris
     * (-1 碎片不足 above it) and keeps the product as the user's store parcel, a store record
     * (DollInfoBean) that it answers and users/parcels lists under source 2; its delivery is asked at
     * the exchange, to the user's name and phone, so its capture page shows the order waiting, with
     * no exchange back.
     */
    static void registerDebrisStore(GameServer server) {
        server.on("store/index", call -> {
            GameServer.User user = call.user();
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map<String, Object> g : StoreRoutes.GROUPS) {
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("dtid", g.get("classify"));
                group.put("name", g.get("name"));
                group.put("cover", "");
                groups.add(group);
            }
            List<Map<String, Object>> stores = new ArrayList<>();
            for (Map<String, Object> p : StoreRoutes.PRODUCTS) {
                stores.add(storeItem(p));
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("groupList", groups);
            d.put("storeList", stores);
            d.put("bannerList", java.util.Collections.singletonList(HomeRoutes.banner(21, 0, "wawaji://invite")));
            d.put("now_point", debris(user));
            return d;
        });
        server.on("store/details", call -> {
            GameServer.User user = call.user();
            Map<String, Object> p = StoreRoutes.find(call.intParam("did", 0));
            Map<String, Object> info = storeItem(p);
            info.put("images", p.get("detail"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("now_point", debris(user));
            d.put("detailsInfo", info);
            return d;
        });
        server.on("store/exchange", call -> {
            GameServer.User user = call.user();
            Map<String, Object> p = StoreRoutes.find(call.intParam("did", 0));
            int cost = (Integer) storeItem(p).get("cost_point");
            synchronized (user) {
                if (debris(user) < cost) {
                    throw new GameServer.Failure(-1, "碎片不足");
                }
                addDebris(user, -cost, 4, "兑换" + p.get("name"));
            }
            Map<String, Object> record = new LinkedHashMap<>();
            int coid = call.server.nextId();
            record.put("coid", coid);
            record.put("cover", p.get("cover"));
            record.put("name", p.get("name"));
            record.put("create_time", System.currentTimeMillis() / 1000);
            // its delivery asked: the parcels' status of a doll shipped (2)
            record.put("status", 2);
            record.put("catch_order_status", 2);
            record.put("order_no", "SP" + coid);
            record.put("user_name", user.nickname);
            record.put("phone", user.phone);
            record.put("address", "");
            storeRecords(user).add(0, record);
            return record;
        });
    }

    /** A StoreRoutes product as the debris store's StoreInfoBean (did, name, cost_point, cover). */
    private static Map<String, Object> storeItem(Map<String, Object> p) {
        Map<String, Object> store = new LinkedHashMap<>();
        store.put("did", p.get("pid"));
        store.put("name", p.get("name"));
        store.put("cost_point", (Integer) p.get("cost_gold") / 10);
        store.put("cover", p.get("cover"));
        return store;
    }

    /** The user's debris store exchanges, its store parcels, newest first. */
    static List<Map<String, Object>> storeRecords(GameServer.User user) {
        return BagRoutes.list(user, "old.store_records");
    }

    static int debris(GameServer.User user) {
        return (Integer) user.data.getOrDefault("old_debris", 0);
    }

    static List<Map<String, Object>> debrisRecords(GameServer.User user) {
        return BagRoutes.list(user, "old.debris_records");
    }

    /** Changes the user's debris by point and keeps its debris record. */
    private static void addDebris(GameServer.User user, int point, int classify, String content) {
        user.data.put("old_debris", debris(user) + point);
        addRecord(debrisRecords(user), content, classify, point >= 0, "point", Math.abs(point));
    }

    /** Keeps a gain (type 1) or a spending (type 0) of the amount, under key, as the newest record. */
    private static void addRecord(List<Map<String, Object>> records, String content, int classify, boolean gained,
                                  String key, Object amount) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("create_time", System.currentTimeMillis() / 1000);
        record.put("content", content);
        record.put("classify", classify);
        record.put("type", gained ? 1 : 0);
        record.put(key, amount);
        records.add(0, record);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> packets(GameServer.User user) {
        return (List<Map<String, Object>>) user.data.computeIfAbsent("old.packets", k -> {
            List<Map<String, Object>> list = new java.util.concurrent.CopyOnWriteArrayList<>();
            list.add(packet(1, 1001, "新手红包", 2));
            list.add(packet(2, 1002, "打卡红包", 1));
            return list;
        });
    }

    private static Map<String, Object> packet(int rpid, int code, String name, int quantity) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("rpid", rpid);
        p.put("code", code);
        p.put("name", name);
        p.put("image_url", "https://static.example/redpacket/" + rpid + ".png");
        p.put("quantity", quantity);
        return p;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> cashOrders(GameServer.User user) {
        return (List<Map<String, Object>>) user.data.computeIfAbsent("old.cash_orders", k -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    /** Changes the cash balance and keeps a cash order; answers the amount (RedPacket.cash). */
    private static Map<String, Object> addPacketCash(GameServer.User user, double cash, int classify, String content) {
        WithdrawRoutes.addCash(user, cash, content);
        addRecord(cashOrders(user), content, classify, cash >= 0, "cash", Math.abs(cash));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("cash", Math.abs(cash));
        return d;
    }

    /** The pool of a day's clock-ins of every user: their fees (whole yuan) and their payers. */
    private static Map<String, Object> pool(GameServer server, java.time.LocalDate day) {
        double bonus = 0;
        int people = 0;
        for (GameServer.User u : server.users) {
            for (Map<String, Object> clockIn : clockIns(u)) {
                if (day.toString().equals(clockIn.get("day"))) {
                    bonus += (Double) clockIn.get("cash");
                    people++;
                }
            }
        }
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("bonus", (int) bonus);
        p.put("pay_people", people);
        return p;
    }

    /** A claw game as a DollInfoBean (coid, cover, name, create_time) with the given status. */
    private static Map<String, Object> doll(Map<String, Object> game, int status) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("coid", game.get("crid"));
        d.put("cover", "");
        d.put("name", game.get("name"));
        d.put("create_time", game.get("create_time"));
        d.put("status", status);
        return d;
    }

    /** A page of the records of the asked type (status: 1 income, 0 payment, 3 all). */
    static Map<String, Object> typedPage(GameServer.Call call, List<Map<String, Object>> records) {
        int status = call.intParam("status", 3);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> record : records) {
            if (status == 3 || (Integer) record.get("type") == status) {
                list.add(record);
            }
        }
        return oldPage(call, list);
    }

    /** A page (page from 1) of OLD_PAGE items as {"olist":[...]}. */
    static Map<String, Object> oldPage(GameServer.Call call, List<Map<String, Object>> all) {
        int from = Math.max(0, call.intParam("page", 1) - 1) * OLD_PAGE;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("olist", new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + OLD_PAGE, all.size()))));
        return d;
    }

    // g13d: captures, delivery and the recording upload of the old line (CaptureActivity,
    // DeliveryActivity, UploadRecordService). A capture is a won doll of the bag (BagRoutes
    // "pack.dolls", found by its coid, or by the crid of the claw game that won it) or a store
    // parcel of the debris store (storeRecords, its delivery asked at the exchange); its record
    // number (crid) is its coid. Old-line keys kept on the doll: "old_record_status" (1 waiting,
    // 2 delivery asked, 3 exchanged), "video_url". Debris won by exchanges: user.data "old_debris".
    static void registerCapturesG13d(GameServer server) {
        server.on("captures/order_info", call -> capture(call.user(), findCapture(call.user(), call.intParam("coid", 0))));
        server.on("captures/record_info", call -> capture(call.user(), findCapture(call.user(), call.intParam("crid", 0))));
        server.on("captures/exchange_money", call -> {
            GameServer.User user = call.user();
            Map<String, Object> doll = waitingCapture(user, call.intParam("coid", 0));
            doll.put("old_record_status", 3);
            doll.put("catch_order_status", BagRoutes.EXCHANGED);
            user.gold += EXCHANGE_GOLD;
            return null;
        });
        server.on("captures/exchange_debris", call -> {
            GameServer.User user = call.user();
            Map<String, Object> doll = waitingCapture(user, call.intParam("coid", 0));
            doll.put("old_record_status", 3);
            doll.put("catch_order_status", BagRoutes.EXCHANGED);
            addDebris(user, EXCHANGE_POINT, 2, "分解" + doll.get("name"));
            return null;
        });
        server.on("captures/share", call -> {
            call.user();
            String recordNo = call.required("record_no", "记录不存在");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("url", call.server.baseUrl() + "share/" + recordNo);
            d.put("title", "我抓到了一个娃娃");
            d.put("desc", "快来一起抓娃娃吧");
            d.put("icon", "");
            d.put("record_no", recordNo);
            d.put("type", 4);
            return d;
        });
        server.on("users/coin_info", call -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("now_gold", call.user().gold);
            return d;
        });
        server.on("delivery/freight_info", call -> {
            call.user();
            return "2";
        });
        server.on("delivery/dolls", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> doll : BagRoutes.list(call.user(), BagRoutes.DOLLS)) {
                if (recordStatus(doll) == 1) {
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("coid", doll.get("coid"));
                    d.put("cover", doll.get("cover"));
                    d.put("name", doll.get("name"));
                    d.put("create_time", doll.get("record_create_time"));
                    d.put("status", 1);
                    d.put("type", 1);
                    list.add(d);
                }
            }
            return GameServer.olist(list);
        });
        // type-1 dolls ship free from two; fewer pay the market price in coins
        server.on("delivery/apply", call -> {
            GameServer.User user = call.user();
            Map<String, Object> address = null;
            for (Map<String, Object> a : AddressRoutes.addresses(user)) {
                if ((Integer) a.get("daid") == call.intParam("daid", 0)) {
                    address = a;
                }
            }
            if (address == null) {
                throw new GameServer.Failure(-1, "请先设置收货地址");
            }
            List<Map<String, Object>> dolls = new ArrayList<>();
            for (String coid : call.required("coids", "请选择要发货的娃娃").split(",")) {
                dolls.add(waitingCapture(user, Integer.parseInt(coid.trim())));
            }
            int freight = dolls.size() >= 2 ? 0 : MARKET_PRICE;
            if (user.gold < freight) {
                throw new GameServer.Failure(-1, "钢镚不足，无法支付运费");
            }
            user.gold -= freight;
            for (Map<String, Object> doll : dolls) {
                doll.put("old_record_status", 2);
                doll.put("user_name", address.get("name"));
                doll.put("nickname", address.get("name"));
                doll.put("phone", address.get("phone"));
                doll.put("address", "" + address.get("province") + address.get("city") + address.get("district") + address.get("address"));
                doll.put("detail_address", doll.get("address"));
                doll.put("order_no", "WW" + doll.get("coid"));
                doll.put("delivery_type", "1");
                doll.put("create_time", System.currentTimeMillis() / 1000);
                doll.put("catch_order_status", 2);
            }
            return null;
        });
        // the OSS grant: the stand-in itself plays the OSS (path-style bucket/object on its own
        // address); the object's PUT is answered as the server's upload callback would be
        server.on("upload/video", call -> {
            GameServer.User user = call.user();
            int crid = call.intParam("crid", 0);
            String filename = call.required("filename", "文件名不能为空");
            recorded(user, crid);
            String object = "video/" + filename;
            String videoUrl = call.server.baseUrl() + "records/" + object;
            call.server.on("records/" + object, put -> {
                recorded(user, crid).put("video_url", videoUrl);
                return null;
            });
            Map<String, Object> sts = new LinkedHashMap<>();
            sts.put("access_key_id", "STS.stand-in");
            sts.put("access_key_secret", "stand-in-secret");
            sts.put("token", "stand-in-token");
            Map<String, Object> oss = new LinkedHashMap<>();
            oss.put("endpoint", call.server.baseUrl().replaceAll("/$", ""));
            oss.put("bucket", "records");
            oss.put("object", object);
            oss.put("video_url", videoUrl);
            oss.put("callback_url", "/callback/video");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("sts", sts);
            d.put("oss", oss);
            return d;
        });
    }

    static final int MARKET_PRICE = 30;
    static final int EXCHANGE_GOLD = 20;
    static final int EXCHANGE_POINT = 10;

    /** The bag doll or store parcel of coid, or the bag doll of the claw game crid that won it. */
    static Map<String, Object> findCapture(GameServer.User user, int id) throws GameServer.Failure {
        List<Map<String, Object>> dolls = new ArrayList<>(BagRoutes.list(user, BagRoutes.DOLLS));
        dolls.addAll(storeRecords(user));
        for (Map<String, Object> game : CatcherRoutes.records(user)) {
            if (game.get("coid") != null && (Integer) game.get("crid") == id) {
                id = (Integer) game.get("coid");
            }
        }
        for (Map<String, Object> doll : dolls) {
            if ((Integer) doll.get("coid") == id) {
                return doll;
            }
        }
        throw new GameServer.Failure(-1, "记录不存在");
    }

    /**
     * Where the recording of the user's old-line game crid is kept: the doll it won (findCapture, as
     * the won catch's screens read it), else the game itself, lost or still running.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> recorded(GameServer.User user, int crid) throws GameServer.Failure {
        List<Map<String, Object>> games = new ArrayList<>(CatcherRoutes.records(user));
        if (user.data.get("old.game") != null) {
            games.add((Map<String, Object>) user.data.get("old.game"));
        }
        for (Map<String, Object> game : games) {
            if (game.containsKey("mid") && game.get("coid") == null && (Integer) game.get("crid") == crid) {
                return game;
            }
        }
        return findCapture(user, crid);
    }

    private static Map<String, Object> waitingCapture(GameServer.User user, int coid) throws GameServer.Failure {
        Map<String, Object> doll = findCapture(user, coid);
        if (recordStatus(doll) != 1) {
            throw new GameServer.Failure(-1, "该娃娃已发货或已兑换");
        }
        return doll;
    }

    private static int recordStatus(Map<String, Object> doll) {
        Object s = doll.get("old_record_status");
        return s != null ? (Integer) s : (Integer) doll.get("catch_order_status") == 1 ? 1 : 2;
    }

    /** A bag doll as the old CaptureInfoBean. */
    private static Map<String, Object> capture(GameServer.User user, Map<String, Object> doll) {
        Map<String, Object> d = new LinkedHashMap<>();
        Object coid = doll.get("coid");
        int bagStatus = (Integer) doll.get("catch_order_status");
        d.put("coid", coid);
        d.put("crid", coid);
        d.put("name", doll.get("name"));
        d.put("cover", doll.get("cover"));
        d.put("record_status", recordStatus(doll));
        // the delivery order: none (0) before it is asked, 1 asked (waiting to ship), 2 shipped
        d.put("catch_order_status", recordStatus(doll) != 2 ? 0 : bagStatus <= 2 ? 1 : 2);
        d.put("market_price", MARKET_PRICE);
        d.put("exchange_gold", EXCHANGE_GOLD);
        d.put("exchange_point", EXCHANGE_POINT);
        d.put("record_no", "R" + coid);
        d.put("record_create_time", doll.get("record_create_time"));
        d.put("catch_order_no", doll.get("order_no"));
        d.put("catch_order_create_time", doll.get("create_time"));
        d.put("video_url", doll.getOrDefault("video_url", ""));
        d.put("video_status", doll.containsKey("video_url") ? 1 : 0);
        d.put("user_name", doll.get("user_name"));
        d.put("phone", doll.get("phone"));
        d.put("address", doll.get("address"));
        d.put("delivery_type", doll.get("delivery_type"));
        d.put("delivery_order_no", doll.get("delivery_order_no"));
        d.put("appealed", appealed(user, coid) ? 1 : 0);
        return d;
    }

    /** Whether the user appealed the capture coid (a capture's crid is its coid). */
    private static boolean appealed(GameServer.User user, Object coid) {
        for (Map<String, Object> appeal : appeals(user)) {
            if (appeal.get("crid").equals(coid)) {
                return true;
            }
        }
        return false;
    }

    // g13c: the old line's machines and game room (MachinesActivity, PlayerActivity, PlayerGameService).
    // Machines (mid 1..4, group dgid 1 or 2) are listed per group (machines/list, dgid <= 0: all); a
    // room's info has the room (RoomBean: two camera streams, im group), the doll (dgid, detail,
    // award_point, cost_gold) and the player holding it (null when free). rooms/start_game takes the
    // price from the coins (too few: -2003; held by another: -2004; maintenance: -2006) and answers the
    // device (DeviceInfoBean: devid, crid, record_no, rpoid 0). rooms/operate keeps the moves of the
    // running game; "catch" decides the result (oldCatchWins, CatcherRoutes.result), keeps the game as a claw record
    // (CatcherRoutes.records, a won doll put in the bag and among the won dolls, CatcherRoutes.dolls)
    // and answers {"result": 1 won / 0 lost}. The
    // machine stays held for a next game until rooms/exit_game or rooms/leave frees it; a leave
    // mid-game waits for the catch that the app sends with it, which ends the game first.

    /** Whether an old-line catch wins; tests set it. */
    public static volatile boolean oldCatchWins = true;

    static class OldRoom {
        int mid;
        int dgid;
        String name;
        int cost;
        int status = 1;
        GameServer.User player;
        Map<String, Object> game;
        /** The player left mid-game: the catch sent with the leave ends the game, then frees the room. */
        boolean leaving;
    }

    static void playerRoutes(GameServer server) {
        Map<Integer, OldRoom> rooms = new java.util.concurrent.ConcurrentHashMap<>();
        oldRoom(rooms, 1, 1, "粉红小猪", 20);
        oldRoom(rooms, 2, 1, "小蓝象", 30);
        oldRoom(rooms, 3, 2, "皮卡丘", 40);
        oldRoom(rooms, 4, 2, "幸运大礼包", 50).status = 2;

        server.on("machines/list", call -> {
            call.user();
            int dgid = call.intParam("dgid", -1);
            List<Map<String, Object>> all = new ArrayList<>();
            for (OldRoom room : rooms.values()) {
                if (dgid <= 0 || room.dgid == dgid) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("mid", room.mid);
                    m.put("name", room.name);
                    m.put("cover", "");
                    m.put("cost_gold", room.cost);
                    m.put("room_status", room.status);
                    m.put("group_name", room.dgid == 1 ? "热门娃娃" : "精品娃娃");
                    all.add(m);
                }
            }
            int size = Math.max(1, call.intParam("pagesize", 10));
            int from = Math.min(all.size(), Math.max(0, call.intParam("page", 1) - 1) * size);
            return GameServer.olist(all.subList(from, Math.min(all.size(), from + size)));
        });
        server.on("rooms/info", call -> {
            call.user();
            OldRoom room = oldRoom(rooms, call);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("did", room.mid);
            r.put("mid", room.mid);
            r.put("devid", "old-claw-" + room.mid);
            r.put("front_camera_id", 1);
            r.put("side_camera_id", 2);
            r.put("front_camera_stream", "rtmp://live.example/room/" + room.mid + "/front");
            r.put("side_camera_stream", "rtmp://live.example/room/" + room.mid + "/side");
            r.put("machine_status", room.status);
            r.put("room_status", room.status);
            r.put("crawled_time", 30);
            r.put("im", "room_" + room.mid);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("room", r);
            d.put("doll_info", oldDoll(room));
            d.put("player", oldPlayer(room.player));
            d.put("room_number", 10000 + room.mid);
            return d;
        });
        server.on("rooms/player", call -> {
            call.user();
            return oldPlayer(oldRoom(rooms, call).player);
        });
        server.on("rooms/doll_info", call -> {
            call.user();
            return oldDoll(oldRoom(rooms, call));
        });
        server.on("users/my_info", call -> {
            GameServer.User user = call.user();
            Map<String, Object> info = oldPlayer(user);
            info.put("now_gold", user.gold);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("user_info", info);
            d.put("ssid", user.ssid);
            d.put("im_sign", "sig" + user.uid);
            return d;
        });
        server.on("rooms/start_game", call -> {
            GameServer.User user = call.user();
            OldRoom room = oldRoom(rooms, call);
            synchronized (room) {
                if (room.status == 2) {
                    throw new GameServer.Failure(-2006, "机器维护中");
                }
                if (room.player != null && room.player != user) {
                    throw new GameServer.Failure(-2004, "机器正在使用中，请稍后再试");
                }
                if (room.game != null && !room.game.containsKey("result")) {
                    throw new GameServer.Failure(-2004, "游戏进行中");
                }
                if (user.gold < room.cost) {
                    throw new GameServer.Failure(-2003, "金币不足，请先充值");
                }
                user.gold -= room.cost;
                room.player = user;
                room.status = 3;
                room.game = new LinkedHashMap<>();
                room.game.put("crid", server.nextId());
                room.game.put("mid", room.mid);
                room.game.put("name", room.name);
                room.game.put("did", room.mid);
                room.game.put("cost_gold", room.cost);
                room.game.put("create_time", (int) (System.currentTimeMillis() / 1000));
                room.game.put("appealed", 0);
                room.game.put("moves", new ArrayList<String>());
                user.data.put("old.game", room.game);
                oldRoomEvent(server, room, user, 600018);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("devid", "old-claw-" + room.mid);
            d.put("crid", room.game.get("crid"));
            d.put("record_no", "R" + room.game.get("crid"));
            d.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            d.put("rpoid", 0);
            return d;
        });
        server.on("rooms/operate", call -> {
            GameServer.User user = call.user();
            OldRoom room = oldRoom(rooms, call);
            String action = call.required("action", "action missing");
            Map<String, Object> d = new LinkedHashMap<>();
            synchronized (room) {
                Map<String, Object> game = room.game;
                if (room.player != user || game == null || game.containsKey("result")) {
                    throw new GameServer.Failure(-1, "游戏未开始");
                }
                @SuppressWarnings("unchecked")
                List<String> moves = (List<String>) game.get("moves");
                moves.add(action);
                if ("catch".equals(action)) {
                    int result = CatcherRoutes.result(oldCatchWins);
                    game.put("result", result);
                    game.put("end_time", (int) (System.currentTimeMillis() / 1000));
                    game.put("content", CatcherRoutes.content(game));
                    CatcherRoutes.records(user).add(0, game);
                    if (result == 1) {
                        game.put("coid", BagRoutes.addDoll(server, user, room.name, "").get("coid"));
                        CatcherRoutes.dolls(user).add(0, game);
                    }
                    d.put("result", result);
                    d.put("crid", game.get("crid"));
                    oldRoomEvent(server, room, user, result == 1 ? 2 : 1);
                    oldRoomEvent(server, room, user, 600019);
                    if (room.leaving) {
                        free(server, room, user, 600021);
                    }
                }
            }
            return d;
        });
        java.util.function.IntFunction<GameServer.Route> free = code -> call -> {
            GameServer.User user = call.user();
            OldRoom room = oldRoom(rooms, call);
            synchronized (room) {
                if (room.player == user) {
                    room.leaving = code == 600021 && room.game != null && !room.game.containsKey("result");
                    if (!room.leaving) {
                        free(server, room, user, code);
                    }
                }
            }
            return null;
        };
        server.on("rooms/exit_game", free.apply(600020));
        server.on("rooms/leave", free.apply(600021));
    }

    static void free(GameServer server, OldRoom room, GameServer.User user, int code) {
        room.player = null;
        room.game = null;
        room.leaving = false;
        room.status = 1;
        oldRoomEvent(server, room, user, code);
    }

    static OldRoom oldRoom(Map<Integer, OldRoom> rooms, int mid, int dgid, String name, int cost) {
        OldRoom room = new OldRoom();
        room.mid = mid;
        room.dgid = dgid;
        room.name = name;
        room.cost = cost;
        rooms.put(mid, room);
        return room;
    }

    static OldRoom oldRoom(Map<Integer, OldRoom> rooms, GameServer.Call call) throws GameServer.Failure {
        OldRoom room = rooms.get(call.intParam("mid", 0));
        if (room == null) {
            throw new GameServer.Failure(-1, "房间不存在");
        }
        return room;
    }

    /**
     * A change of a room's game, sent to the room's IM group (im "room_MID") as the old line's
     * TIMMessageBean, with the change as userAction: 600018 a game started, 2 (won) or 1 (lost) its
     * catch's result, then 600019 its catch made,
     * 600020 the player ended the games (exit_game), 600021 the player left (leave); the machine's
     * status (1 free, 3 held) and the user whose game it is.
     */
    static void oldRoomEvent(GameServer server, OldRoom room, GameServer.User user, int code) {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("userAction", code);
        event.put("userId", user.uid);
        event.put("nickname", user.nickname);
        event.put("avatar", user.avatar);
        event.put("mid", room.mid);
        event.put("dgid", room.dgid);
        event.put("status", room.status);
        server.imGroupMessage.accept("room_" + room.mid, GameServer.GSON.toJson(event));
    }

    /** The doll of a room as RoomInfoBean.DollInfo reads it; its id (did) is the room's own, the mid. */
    static Map<String, Object> oldDoll(OldRoom room) {
        Map<String, Object> doll = new LinkedHashMap<>();
        doll.put("dgid", room.dgid);
        doll.put("did", room.mid);
        doll.put("name", room.name);
        doll.put("cover", "");
        doll.put("detail", "");
        doll.put("award_point", 1);
        doll.put("cost_gold", room.cost);
        return doll;
    }

    /** A user as model.bean.UserInfoBean reads it (with the count of the dolls won, as users/info); null for nobody. */
    static Map<String, Object> oldPlayer(GameServer.User user) {
        if (user == null) {
            return null;
        }
        Map<String, Object> p = CatcherRoutes.player(user);
        p.put("doll_number", CatcherRoutes.dolls(user).size());
        return p;
    }
}
