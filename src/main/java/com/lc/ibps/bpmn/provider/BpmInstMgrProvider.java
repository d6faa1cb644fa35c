/*
 * Writes process instance data: it saves an instance record, lists the approval history of an
 * instance, and starts an instance from a chosen definition. Both writing methods report the
 * instance id under the key instId.
 */
package com.lc.ibps.bpmn.provider;

import java.util.*;

import org.springframework.stereotype.Service;

import com.lc.ibps.bpmn.api.IBpmInstMgrService;
import com.lc.ibps.bpmn.api.model.task.IBpmTaskApproval;
import com.lc.ibps.bpmn.persistence.entity.*;
import com.lc.ibps.bpmn.persistence.model.FlowHistoryVo;
import com.lc.ibps.bpmn.service.*;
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
	private final BpmTaskService taskService;

	public BpmInstMgrProvider(BpmInstService instService, BpmDefineService defineService, BpmTaskService taskService) {
		this.taskService = taskService;
		this.instService = instService;
		this.defineService = defineService;
	}

	@Override
	public APIResult<Void> save(BpmInstPo po) {
		// The id comes from the entity that repository.save returns, not from the po passed in.
		return variable("instId", repository.save(po).id);
	}

	@Override
	public APIResult<List<IBpmTaskApproval>> flowHistory(FlowHistoryVo flowHistoryVo) {
		// Copying into a new ArrayList gives the List<IBpmTaskApproval> the signature needs even
		// when the service returns a collection of a subtype.
		return result(new ArrayList<>(taskService.approvals(flowHistoryVo.procInstId)));
	}

	@Override
	public APIResult<Void> startOutgoing(PreStartVo vo) {
		// The definition is loaded by defId or defKey. The two nulls fill start's second and third
		// parameters, and data, nodeUsers and destination come from the request.
		return variable("instId", instService.start(defineService.load(vo.defId, vo.defKey), null, null, vo.data, vo.nodeUsers, vo.destination).id);
	}
}
