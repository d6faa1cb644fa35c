/*
 * Starts the Spring application with async execution and caching on, and defines a TaskDecorator
 * bean that carries the submitting thread's user id into the thread that runs the task.
 */
package com.lc.ibps;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.context.annotation.Bean;
import org.springframework.core.task.TaskDecorator;
import org.springframework.scheduling.annotation.EnableAsync;

import com.lc.ibps.api.base.util.ContextUtil;

/**
 * 流程服务启动类
 */
@EnableAsync
@EnableCaching
@SpringBootApplication
public class BpmnApplication {

	/** 后台执行的动作带着发起请求的用户 */
	@Bean
	public TaskDecorator contextTaskDecorator() {
		return task -> {
			// Read on the submitting thread, before the task moves to another thread.
			String userId = ContextUtil.getCurrentUserId();
			return () -> {
				ContextUtil.setCurrentUserId(userId);
				try {
					task.run();
				} finally {
					// Cleared so a reused worker thread does not keep this user for its next task.
					ContextUtil.setCurrentUserId(null);
				}
			};
		};
	}

	public static void main(String[] args) {
		SpringApplication.run(BpmnApplication.class, args);
	}
}
