package com.ql.prizeclaw.commen.event;

/**
 *<pre>
 *    desc   : 游戏记录通知（申诉）
 *</pre>
 * "game_record_complain_status_change" carries the complaint mode in status (1 on, 0 off);
 * "game_record_complain_success" carries the game type of the record appealed.
 */
public class GameRecordEvent extends BaseEvent {

    private int status;

    private int game_type;

    public GameRecordEvent() {
    }

    public GameRecordEvent(String code) {
        super(code);
    }

    public GameRecordEvent(String code, int status) {
        super(code);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getGame_type() {
        return game_type;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }
}
