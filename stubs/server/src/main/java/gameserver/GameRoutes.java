package gameserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * the parts every game room shares: machine issues, record appeals, player info.
 * machine/issues?classify lists the faults a player can report for that game type (miid, content);
 * machine/issues/commit (busid, miid) stores the report in the user's data under "machine.reports". config/get_appeals_settings
 * lists the reasons of an appeal (apid, content); catcher/records/appeal (reason, crid) and
 * pusher/records/appeal (reason, prid) mark the user's record appealed (1) with the reason, once.
 * The player info of each game type is answered by its own routes.
 */
class GameRoutes {

    static void register(GameServer server) {
        server.on("machine/issues", call -> {
            call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            String[] faults = {"画面卡顿/黑屏", "操作没有反应", "机器故障不动", "其他问题"};
            for (int i = 0; i < faults.length; i++) {
                Map<String, Object> fault = new LinkedHashMap<>();
                fault.put("miid", String.valueOf(i + 1));
                fault.put("content", faults[i]);
                list.add(fault);
            }
            return GameServer.olist(list);
        });
        server.on("machine/issues/commit", call -> {
            GameServer.User user = call.user();
            int miid = call.intParam("miid", 0);
            if (miid < 1 || miid > 4) {
                throw new GameServer.Failure(-1, "请选择问题");
            }
            Map<String, Object> report = new LinkedHashMap<>();
            report.put("uid", user.uid);
            report.put("busid", call.intParam("busid", 0));
            report.put("miid", miid);
            reports(user).add(report);
            return new LinkedHashMap<>();
        });
        server.on("config/get_appeals_settings", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            String[] reasons = {"抓到了但判定失败", "游戏中机器故障", "扣币异常", "其他"};
            for (int i = 0; i < reasons.length; i++) {
                Map<String, Object> reason = new LinkedHashMap<>();
                reason.put("apid", i + 1);
                reason.put("content", reasons[i]);
                list.add(reason);
            }
            return GameServer.olist(list);
        });
        server.on("catcher/records/appeal", call -> appeal(call, CatcherRoutes.records(call.user()), "crid"));
        server.on("pusher/records/appeal", call -> appeal(call, PusherRoutes.records(call.user()), "prid"));
    }

    /** The user's fault reports, in order: {uid, busid, miid}. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> reports(GameServer.User user) {
        return (List<Map<String, Object>>) user.data.computeIfAbsent("machine.reports", k -> new CopyOnWriteArrayList<>());
    }

    private static Object appeal(GameServer.Call call, List<Map<String, Object>> records, String idName) throws GameServer.Failure {
        String reason = call.required("reason", "请选择申诉原因");
        int id = call.intParam(idName, 0);
        for (Map<String, Object> record : records) {
            if (record.get(idName).equals(id)) {
                if (record.get("appealed").equals(1)) {
                    throw new GameServer.Failure(-1, "该记录已申诉");
                }
                record.put("appealed", 1);
                record.put("feedback", reason);
                return new LinkedHashMap<>();
            }
        }
        throw new GameServer.Failure(-1, "游戏记录不存在");
    }
}
