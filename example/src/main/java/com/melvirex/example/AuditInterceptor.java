/*
 * Records the target method name and arguments of each matched call to PriceService.gross into an
 * in-memory list, which keeps growing and is returned as is by getCalls.
 */
package com.melvirex.example;

import com.melvirex.core.annotation.Service;
import com.melvirex.core.interceptor.Before;
import com.melvirex.core.interceptor.Interceptor;
import com.melvirex.core.interceptor.point.JoinPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Records every call of PriceService.gross before it runs.
 */
@Service
@Interceptor(expression = "com.melvirex.example.PriceService.gross")
public class AuditInterceptor {

	private final List<String> calls = new ArrayList<>();

	@Before
	public void beforeGross(JoinPoint joinPoint) {
		calls.add(joinPoint.getTargetMethod().getName() + Arrays.toString(joinPoint.getAgreements()));
	}

	public List<String> getCalls() {
		return calls;
	}

}
