package com.lc.ibps.bpmn.provider;

import java.util.List;

import org.springframework.stereotype.Service;

import com.lc.ibps.bpmn.api.IBpmInstMgrService;
import com.lc.ibps.bpmn.api.model.task.IBpmTaskApproval;
import com.lc.ibps.bpmn.persistence.entity.BpmInstPo;
import com.lc.ibps.bpmn.persistence.model.FlowHistoryVo;
import com.lc.ibps.bpmn.service.BpmDefineService;
import com.lc.ibps.bpmn.service.BpmInstService;
import com.lc.ibps.bpmn.vo.PreStartVo;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;

/**
 * 流程实例的保存、审批历史与从开始节点向后流转
 */
@Service
public class BpmInstMgrProvider extends GenericProvider implements IBpmInstMgrService {

	private final BpmInstService instService;
	private final BpmDefineService defineService;

	public BpmInstMgrProvider(BpmInstService instService, BpmDefineService defineService) {
		this.instService = instService;
		this.defineService = defineService;
	}

	@Override
	public APIResult<Void> save(BpmInstPo po) {
		return variable("instId", repository.save(po).id);
	}

	@Override
	public APIResult<List<IBpmTaskApproval>> flowHistory(FlowHistoryVo flowHistoryVo) {
		return notImplemented();
	}

	@Override
	public APIResult<Void> startOutgoing(PreStartVo vo) {
		return variable("instId", instService.start(defineService.load(vo.defId, vo.defKey), null, null, vo.data, vo.nodeUsers, vo.destination).id);
	}
}
