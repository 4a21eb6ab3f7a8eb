/*
 * Mutable running BigDecimal total that add and subtract adjust.
 */
package com.calbeto.manifest.hls;

import java.math.BigDecimal;

class DelayBalance {

	private BigDecimal balance;

	public DelayBalance(BigDecimal balance) {
		this.balance = balance;
	}

	/**
	 * A null starting balance throws NullPointerException on the first add.
	 */
	public void add(BigDecimal toAdd) {
		balance = balance.add(toAdd);
	}

	public void subtract(BigDecimal toSubtract) {
		balance = balance.subtract(toSubtract);
	}

	public BigDecimal value() {
		return balance;
	}

}
