/*
 * Saves a common phrase through the inherited saved helper. When the caller gives no owner, the
 * current user is filled in as the owner first.
 */
package com.lc.ibps.bpmn.provider;

import org.springframework.stereotype.Service;

import com.lc.ibps.api.base.util.ContextUtil;
import com.lc.ibps.bpmn.api.IBpmCommonStatmentMgrService;
import com.lc.ibps.bpmn.persistence.entity.BpmCommonStatmentPo;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;

/**
 * 常用语的保存，未给用户时为当前用户的常用语
 */
@Service
public class BpmCommonStatmentMgrProvider extends GenericProvider implements IBpmCommonStatmentMgrService {

	@Override
	public APIResult<Void> save(BpmCommonStatmentPo po) {
		// Only a null userId is replaced, so a caller can still save a phrase for another user.
		// This must happen before saved so the stored record carries an owner.
		po.userId = po.userId == null ? ContextUtil.getCurrentUserId() : po.userId;
		return saved(po);
	}
}
