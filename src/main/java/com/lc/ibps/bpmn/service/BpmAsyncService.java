/*
 * Runs the given action on Spring's async executor when called through the proxy, so the caller
 * returns at once.
 */
package com.lc.ibps.bpmn.service;

import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * 在后台执行器上执行流程动作（接口的 async 变体）
 */
@Service
public class BpmAsyncService {

	@Async
	public void run(Runnable action) {
		action.run();
	}
}
