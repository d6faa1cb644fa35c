/*
 * Implements the system cache API on Spring's CacheManager: lists the cache names and clears one
 * cache or all of them.
 */
package com.lc.ibps.office.provider;

import java.util.Collection;
import java.util.List;

import org.springframework.cache.CacheManager;
import org.springframework.stereotype.Service;

import com.lc.ibps.api.base.util.JsonUtil;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;
import com.lc.ibps.office.api.ICacheSystemService;

/**
 * 系统缓存：名称与清除
 */
@Service
public class CacheSystemProvider extends GenericProvider implements ICacheSystemService {

	private final CacheManager cacheManager;

	public CacheSystemProvider(CacheManager cacheManager) {
		this.cacheManager = cacheManager;
	}

	@Override
	public APIResult<Collection<String>> names() {
		return result(cacheManager.getCacheNames());
	}

	@Override
	public APIResult<Void> clear(String name) {
		// A blank or null name means every cache the manager knows; otherwise only the named
		// cache.
		Collection<String> names = JsonUtil.isBlank(name) ? cacheManager.getCacheNames() : List.of(name);
		for (String cacheName : names) {
			// An unknown name throws IllegalArgumentException, which the exception handler reports
			// as state 500, as the test with name "none" expects.
			if (cacheManager.getCache(cacheName) == null) {
				throw new IllegalArgumentException("cache not found: " + cacheName);
			}
			cacheManager.getCache(cacheName).clear();
		}
		return result(null);
	}
}
