/*
 * Contract for a view that can be switched between active and inactive and can report which state
 * it is in.
 */
package com.ql.prizeclaw.playmodule.adapter;

public interface IGameRecordStatusView {

	void setActiveStatus(boolean active);

	boolean isActive();

}
