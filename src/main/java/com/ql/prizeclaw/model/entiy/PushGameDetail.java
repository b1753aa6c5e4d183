/*
 * Groups the details of one push game into two parts, room data and machine data, each held in a
 * static nested bean. RoomInfoBean nests RoomPlayerBean in turn, so a player name is read as
 * getRoom_info().getRoom_player().getUname(). Any link in that chain is null until it is set.
 * Because the nested classes are static, each can be created without an outer PushGameDetail
 * instance.
 */
package com.ql.prizeclaw.model.entiy;

public class PushGameDetail {

    private RoomInfoBean room_info;
    private MachineInfoBean machine_info;

    public RoomInfoBean getRoom_info() {
        return room_info;
    }

    public void setRoom_info(RoomInfoBean room_info) {
        this.room_info = room_info;
    }

    public MachineInfoBean getMachine_info() {
        return machine_info;
    }

    public void setMachine_info(MachineInfoBean machine_info) {
        this.machine_info = machine_info;
    }

    /**
     * Room state is a boolean status plus the player shown for the room; room_status is false
     * until set.
     */
    public static class RoomInfoBean {

        private RoomPlayerBean room_player;
        private boolean room_status;

        public RoomPlayerBean getRoom_player() {
            return room_player;
        }

        public void setRoom_player(RoomPlayerBean room_player) {
            this.room_player = room_player;
        }

        public boolean isRoom_status() {
            return room_status;
        }

        public void setRoom_status(boolean room_status) {
            this.room_status = room_status;
        }

        /**
         * Display data for one player is a name and a head image string, both null until set.
         */
        public static class RoomPlayerBean {

            private String uname;
            private String head_img;

            public String getUname() {
                return uname;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }
        }
    }

    /**
     * Machine data is a display name, a stream address string, a cover, a numeric id and a gold
     * cost; the two int fields are 0 until set.
     */
    public static class MachineInfoBean {

        private String name;
        private String qpull_url;
        private String cover;
        private int pmid;
        private int cost_gold;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getQpull_url() {
            return qpull_url;
        }

        public void setQpull_url(String qpull_url) {
            this.qpull_url = qpull_url;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getPmid() {
            return pmid;
        }

        public void setPmid(int pmid) {
            this.pmid = pmid;
        }

        public int getCost_gold() {
            return cost_gold;
        }

        public void setCost_gold(int cost_gold) {
            this.cost_gold = cost_gold;
        }
    }
}
