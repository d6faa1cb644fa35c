/*
 * HTTP contract for the system cache: GET /names lists the cache names, and POST /clear empties
 * one named cache or all of them.
 */
package com.lc.ibps.cloud.provider;

import java.util.Collection;

import org.springframework.web.bind.annotation.*;

import com.lc.ibps.cloud.entity.APIResult;

/**
 * 系统缓存 API：缓存的名称，清除一个或全部缓存
 */
public interface GenericCacheSystemService {

	@RequestMapping(value = "/names", method = RequestMethod.GET)
	APIResult<Collection<String>> names();

	/**
	 * 清除缓存
	 * @param name 缓存名称，为空时清除全部缓存
	 */
	@RequestMapping(value = "/clear", method = RequestMethod.POST)
	APIResult<Void> clear(@RequestParam(name = "name", required = false) String name);
}
