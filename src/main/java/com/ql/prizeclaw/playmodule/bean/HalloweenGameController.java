/*
 * Holds the state of a Halloween game session: the start data, the current level, an enabled flag,
 * a round count, the current and next game, the odds choices and the selected odds index. It is a
 * plain state holder; nothing here moves the next game into the current one or checks the selected
 * index against the odds list.
 */
package com.ql.prizeclaw.playmodule.bean;

import com.ql.prizeclaw.mvp.model.entiy.GameHalloweenGameBean;
import com.ql.prizeclaw.mvp.model.entiy.GameHwOdds;
import com.ql.prizeclaw.mvp.model.entiy.GameHwStartBean;

import java.util.ArrayList;
import java.util.List;

public class HalloweenGameController {

    private GameHwStartBean startBean;

    private int currentLevel;

    /**
     * Starts enabled until a caller turns it off.
     */
    private boolean enabled = true;

    private int roundCount;

    private GameHalloweenGameBean currentGame;

    private GameHalloweenGameBean nextGame;

    /**
     * Starts as an empty list, so getOddsList never returns null unless null is passed to
     * setOddsList. setOddsList stores the caller's list without copying it.
     */
    private List<GameHwOdds> oddsList = new ArrayList<>();

    /**
     * -1 means no odds option is selected yet. Check it against the odds list size before using it
     * as an index.
     */
    private int selectedIndex = -1;

    public HalloweenGameController() {
    }


    public void setOddsList(List<GameHwOdds> oddsList) {
        this.oddsList = oddsList;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public List<GameHwOdds> getOddsList() {
        return oddsList;
    }

    public GameHwStartBean getStartBean() {
        return startBean;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getRoundCount() {
        return roundCount;
    }

    public void setCurrentGame(GameHalloweenGameBean currentGame) {
        this.currentGame = currentGame;
    }

    public GameHalloweenGameBean getCurrentGame() {
        return currentGame;
    }

    public void setRoundCount(int roundCount) {
        this.roundCount = roundCount;
    }

    public GameHalloweenGameBean getNextGame() {
        return nextGame;
    }

    public void setStartBean(GameHwStartBean startBean) {
        this.startBean = startBean;
    }

    public void setNextGame(GameHalloweenGameBean nextGame) {
        this.nextGame = nextGame;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
