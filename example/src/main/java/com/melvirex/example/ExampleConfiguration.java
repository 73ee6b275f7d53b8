/*
 * Supplies the TaxRate bean through a factory method, fixed at 20 percent tax.
 */
package com.melvirex.example;

import com.melvirex.core.annotation.Configuration;
import com.melvirex.core.annotation.Service;

@Configuration
public class ExampleConfiguration {

	/**
	 * A factory-method bean named taxRate.
	 */
	@Service
	public TaxRate taxRate() {
		TaxRate taxRate = new TaxRate();
		taxRate.setPercent(20);
		return taxRate;
	}

}
