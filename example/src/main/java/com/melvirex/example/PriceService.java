package com.melvirex.example;

import com.melvirex.core.annotation.Autowired;
import com.melvirex.core.annotation.Service;
import com.melvirex.core.cache.Cache;
import com.melvirex.core.cache.CacheManager;

/**
 * Works out a gross price with the injected tax rate, and keeps each result in the prices cache.
 */
@Service
@com.melvirex.core.cache.annotation.Cache("prices")
public class PriceService {

	@Autowired
	private TaxRate taxRate;

	@Autowired
	private CacheManager cacheManager;

	public TaxRate getTaxRate() {
		return taxRate;
	}

	public String gross(int net) {
		Cache cache = cacheManager.getCache("prices");
		Integer gross = cache.get(net);
		if (null != gross) {
			return gross + " (cached)";
		}
		gross = net * (100 + taxRate.getPercent()) / 100;
		cache.set(net, gross);
		return gross.toString();
	}

}
