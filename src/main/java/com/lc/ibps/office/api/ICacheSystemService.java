/*
 * Exposes the cache system operations inherited from GenericCacheSystemService as REST endpoints
 * under /office/cache/system, adding no members of its own.
 */
package com.lc.ibps.office.api;

import com.lc.ibps.cloud.provider.GenericCacheSystemService;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Validated
@RequestMapping("/office/cache/system")
@RestController
public interface ICacheSystemService extends GenericCacheSystemService {

}
