/*
 * Boots the container on this class's package and looks up PriceService and AuditInterceptor by
 * type. It prints one price computed with the configured tax, then the same price again from the
 * cache, then the calls the interceptor recorded.
 */
package com.melvirex.example;

import com.melvirex.core.BootStrap;
import com.melvirex.core.annotation.MelviRexApplication;
import com.melvirex.core.bean.BeanContainer;

/**
 * Starts the container on this package, asks PriceService for a price twice and prints it.
 */
@MelviRexApplication
public class ExampleApplication {

	public static void main(String[] args) {
		BootStrap bootStrap = BootStrap.run(ExampleApplication.class, args);
		BeanContainer beanContainer = bootStrap.getApplicationContext().getBeanContainer();
		PriceService priceService = beanContainer.getBean(PriceService.class);
		// With the 20 percent rate from ExampleConfiguration, gross(100) computes 100 * (100 + 20)
		// / 100 = 120 and stores it in the prices cache.
		System.out.println("gross of 100 at " + priceService.getTaxRate().getPercent() + "% tax: " + priceService.gross(100));
		// Same net amount, so gross finds 120 in the prices cache and returns "120 (cached)".
		System.out.println("gross of 100 again, from the cache: " + priceService.gross(100));
		System.out.println("before calls seen by the interceptor: " + beanContainer.getBean(AuditInterceptor.class).getCalls());
	}

}
