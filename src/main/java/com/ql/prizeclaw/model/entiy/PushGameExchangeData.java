/*
 * Holds the result fields of one exchange: a pay id, two gold amounts and an exchange type string,
 * stored and returned unchanged.
 */
package com.ql.prizeclaw.model.entiy;

public class PushGameExchangeData {
    private String pay_id;
    /**
     * game_gold and gold are separate int counts, and the class enforces no relation between them.
     */
    private int game_gold;
    private int gold;
    private String exchange_type;

    public String getPay_id() {
        return pay_id;
    }

    public void setPay_id(String pay_id) {
        this.pay_id = pay_id;
    }

    public int getGame_gold() {
        return game_gold;
    }

    public void setGame_gold(int game_gold) {
        this.game_gold = game_gold;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public String getExchange_type() {
        return exchange_type;
    }

    public void setExchange_type(String exchange_type) {
        this.exchange_type = exchange_type;
    }

}
