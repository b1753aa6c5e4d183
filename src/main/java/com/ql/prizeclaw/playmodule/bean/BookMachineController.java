/*
 * Holds the mutable state of a machine booking session: the ticket list, the selected ticket and
 * current index, a countdown timer, a running flag, start and end times, and the last consume
 * result. It is plain state with no logic of its own beyond filtering available tickets, dropping
 * the head ticket and cancelling the timer. Callers read and write its fields to drive the booking
 * flow.
 */
package com.ql.prizeclaw.playmodule.bean;

import android.os.CountDownTimer;

import com.ql.prizeclaw.mvp.model.entiy.BookMachineTicket;

import java.util.ArrayList;
import java.util.List;

public class BookMachineController {

    /**
     * Stored in seconds and exposed in milliseconds by getTimeoutMillis, so 17 becomes 17000.
     */
    private static final int DEFAULT_TIMEOUT_SECONDS = 17;

    private List<BookMachineTicket> tickets = new ArrayList<>();

    private int currentIndex = 0;

    public int maxTickets = 20;

    private BookMachineTicket selectedTicket;

    private CountDownTimer countDownTimer;

    private boolean running;
    
    private long startTime;

    private long endTime;

    private BookMachineConsumeResult consumeResult;

    public BookMachineController() {
    }

    public void setConsumeResult(BookMachineConsumeResult consumeResult) {
        this.consumeResult = consumeResult;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public List<BookMachineTicket> getTickets() {
        return tickets;
    }

    public long getEndTime() {
        return endTime;
    }

    public BookMachineConsumeResult getConsumeResult() {
        return consumeResult;
    }

    public BookMachineTicket getSelectedTicket() {
        return selectedTicket;
    }

    /**
     * Returns a new list holding only tickets with status 0, in their original order. Changing the
     * returned list does not change the stored one, and it is empty when no ticket has status 0.
     */
    public List<BookMachineTicket> getAvailableTickets(){
        List<BookMachineTicket> tickets = new ArrayList<>();
        for(int i =0;i < this.tickets.size();i++){
            BookMachineTicket ticket = this.tickets.get(i);
            if(ticket.getStatus() == 0) {
                tickets.add(ticket);
            }
        }
        return tickets;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Drops the head of the queue. Calling it on an empty list does nothing instead of throwing.
     */
    public void removeFirstTicket(){
        if(tickets.size() > 0){
            tickets.remove(0);
        }
    }

    public int getTimeoutMillis(){
        return DEFAULT_TIMEOUT_SECONDS * 1000;
    }

    /**
     * Cancels the timer and clears the reference, so a second call does nothing.
     */
    public void cancelTimer(){
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Replaces the stored reference without copying, so later changes to the caller's list show up
     * here.
     */
    public void setTickets(List<BookMachineTicket> tickets) {
        this.tickets = tickets;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setSelectedTicket(BookMachineTicket selectedTicket) {
        this.selectedTicket = selectedTicket;
    }

    /**
     * Setting a new timer does not cancel the old one, so call cancelTimer first if a timer may
     * still be running.
     */
    public void setCountDownTimer(CountDownTimer countDownTimer) {
        this.countDownTimer = countDownTimer;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
