/*
 * Saves a demo URL form from an action command. The JSON business data is mapped onto a UrlFormPo
 * and stored through the base class's saved helper, which returns the record id.
 */
package com.lc.ibps.demo.provider;

import org.springframework.stereotype.Service;

import com.lc.ibps.api.base.util.JsonUtil;
import com.lc.ibps.bpmn.api.cmd.ActionCmd;
import com.lc.ibps.bpmn.demo.persistence.entity.UrlFormPo;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;
import com.lc.ibps.demo.api.IUrlFormMgrService;

/**
 * 示例URL表单的保存：业务数据（JSON）存为 bizKey 的记录，没有 bizKey 时新建
 */
@Service
public class UrlFormMgrProvider extends GenericProvider implements IUrlFormMgrService {

	@Override
	public APIResult<Void> save(ActionCmd cmd) {
		UrlFormPo po = JsonUtil.convert(JsonUtil.toMap(cmd.getBusData()), UrlFormPo.class);
		// A blank bizKey clears the id, so the save creates a new record; otherwise the id is the
		// bizKey and the record with that key is saved.
		po.id = JsonUtil.isBlank(cmd.getBizKey()) ? null : cmd.getBizKey();
		return saved(po);
	}
}
