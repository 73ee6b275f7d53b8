/*
 * Mutable holder of a whole-number tax percent, zero until set.
 */
package com.melvirex.example;

public class TaxRate {

	private int percent;

	public int getPercent() {
		return percent;
	}

	public void setPercent(int percent) {
		this.percent = percent;
	}

}
