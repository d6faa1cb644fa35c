/*
 * Reads form data from two services: task opinions of a process instance, and the form and data of
 * an instance reached either directly or through one of its tasks.
 */
package com.lc.ibps.bpmn.provider;

import java.util.*;

import org.springframework.stereotype.Service;

import com.lc.ibps.bpmn.api.IBpmFormService;
import com.lc.ibps.bpmn.service.BpmInstService;
import com.lc.ibps.bpmn.service.BpmTaskService;
import com.lc.ibps.bpmn.vo.FormInstDataVo;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;

/**
 * 表单意见与表单实例数据
 */
@Service
public class BpmFormProvider extends GenericProvider implements IBpmFormService {

	private final BpmTaskService taskService;
	private final BpmInstService instService;

	public BpmFormProvider(BpmTaskService taskService, BpmInstService instService) {
		this.taskService = taskService;
		this.instService = instService;
	}

	@Override
	public APIResult<Map<String, Object>> getFormOpinion(String defId, String procInstId, String userId) {
		// The opinions are copied into a LinkedHashMap, which keeps the iteration order of the map
		// the service returned.
		return result(new LinkedHashMap<>(taskService.opinions(procInstId, userId)));
	}

	/** 实例（或任务所在实例）的表单与数据 */
	@Override
	public APIResult<Map<String, Object>> getFormInstData(FormInstDataVo vo) {
		// procInstId wins when set. Only when it is null is the task loaded by taskId and its
		// procInstId used, so a request needs at least one of the two.
		return result(instService.instFormInfo(vo.procInstId != null ? vo.procInstId : taskService.load(vo.taskId).procInstId));
	}
}
