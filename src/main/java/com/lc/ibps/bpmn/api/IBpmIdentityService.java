package com.lc.ibps.bpmn.api;

import com.lc.ibps.bpmn.api.model.identity.BpmIdentity;
import com.lc.ibps.cloud.entity.APIResult;

import org.hibernate.validator.constraints.NotBlank;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 流程身份信息 API
 *
 */
@Validated
@RequestMapping("/bpm/identity")
@RestController
public interface IBpmIdentityService {
	
	/**
	 * 根据用户ID转换为流程使用的身份
	 * 
	 * @param userId 用户ID
	 * @return
	 */
	@RequestMapping(value = "/convertByUserId", method = RequestMethod.GET)
	public APIResult<BpmIdentity> convertByUserId(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.userId}") @RequestParam(name = "userId", required = true) String userId);
}
