package com.ql.prizeclaw.model.bean;

/**
 * One claw room of the old line as rooms/info answers it: the room (streams of the two cameras,
 * im group), the doll in it, the player holding the machine (null when free) and the room's
 * number.
 */
public class RoomInfoBean {

    private RoomBean room;
    private DollInfo doll_info;
    private UserInfoBean player;
    private long room_number;

    public RoomBean getRoom() {
        return room;
    }

    public DollInfo getDoll_info() {
        return doll_info;
    }

    public UserInfoBean getPlayer() {
        return player;
    }

    public long getRoom_number() {
        return room_number;
    }

    /**
     * The doll of a room: its group (dgid), picture, detail picture, the points a lost game gives
     * and the price of a game.
     */
    public static class DollInfo {
        private int dgid;
        private int did;
        private String name;
        private String cover;
        private String detail;
        private int award_point;
        private int cost_gold;

        public int getDgid() {
            return dgid;
        }

        public int getDid() {
            return did;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getDetail() {
            return detail;
        }

        public int getAward_point() {
            return award_point;
        }

        public int getCost_gold() {
            return cost_gold;
        }
    }
}
