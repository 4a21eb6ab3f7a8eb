/*
 * Holds the flags that describe one playlist: whether it uses SSA, whether its first and last ads
 * are SSA, whether it has prerolls, and the index of its first chapter.
 */
package com.calbeto.pdk.state.api.data;

public class PlaylistInfo {
	private final boolean ssa;
	private final boolean lastAdSSA;
	private final int firstChapterIdx;
	private boolean hasPrerolls;
	private boolean firstAdSSA;

	public PlaylistInfo(boolean ssa, boolean firstAdSSA, boolean lastAdSSA, int firstChapterIdx, boolean prerolls){
		this.ssa = ssa;
		this.firstAdSSA = firstAdSSA;
		this.lastAdSSA = lastAdSSA;
		this.firstChapterIdx = firstChapterIdx;
		this.hasPrerolls = prerolls;
	}
	
	public int getFirstChapterIdx() {
		return firstChapterIdx;
	}

	public boolean isFirstAdSSA() {
		return firstAdSSA;
	}

	public boolean isHasPrerolls() {
		return hasPrerolls;
	}

	public boolean isLastAdSSA() {
		return lastAdSSA;
	}

	public boolean isSSA() {
		return ssa;
	}

	/**
	 * firstAdSSA is the only flag that can change after construction; hasPrerolls is not final but
	 * has no setter.
	 */
	public void setIsFirstAdSSA(boolean firstAdSSA){
		this.firstAdSSA = firstAdSSA;
	}

}
