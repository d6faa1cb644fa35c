/*
 * Returns every constant of each process-related enum, one method per enum, with each array from
 * values() wrapped in an APIResult. No service is called and no state is held, so the answers
 * depend only on the enum declarations. The last method reads the STATE enum nested in IBpmDefine
 * instead of a type from the constant package.
 */
package com.lc.ibps.bpmn.provider;

import org.springframework.stereotype.Service;

import com.lc.ibps.bpmn.api.IBpmInfoService;
import com.lc.ibps.bpmn.api.constant.*;
import com.lc.ibps.bpmn.api.model.define.IBpmDefine;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;

/**
 * 流程信息：各枚举的全部取值
 */
@Service
public class BpmInfoProvider extends GenericProvider implements IBpmInfoService {

	@Override
	public APIResult<ProcDefineTestStatus[]> findProcDefineTestStatus() {
		// values() builds a new array in declaration order on each call, so the order in every
		// response follows the enum source, and a caller changing the array affects no other
		// caller.
		return result(ProcDefineTestStatus.values());
	}

	@Override
	public APIResult<ProcInstStatus[]> findProcInstStatus() {
		return result(ProcInstStatus.values());
	}

	@Override
	public APIResult<TaskActionType[]> findTaskActionType() {
		return result(TaskActionType.values());
	}

	@Override
	public APIResult<ServiceTaskType[]> findServiceTaskType() {
		return result(ServiceTaskType.values());
	}

	@Override
	public APIResult<ScriptType[]> findScriptType() {
		return result(ScriptType.values());
	}

	@Override
	public APIResult<PrivilegeMode[]> findPrivilegeMode() {
		return result(PrivilegeMode.values());
	}

	@Override
	public APIResult<NodeType[]> findNodeType() {
		return result(NodeType.values());
	}

	@Override
	public APIResult<NodeStatus[]> findNodeStatus() {
		return result(NodeStatus.values());
	}

	@Override
	public APIResult<MultiInstanceType[]> findMultiInstanceType() {
		return result(MultiInstanceType.values());
	}

	@Override
	public APIResult<LogicType[]> findLogicType() {
		return result(LogicType.values());
	}

	@Override
	public APIResult<FollowMode[]> findFollowMode() {
		return result(FollowMode.values());
	}

	@Override
	public APIResult<ExtractType[]> findExtractType() {
		return result(ExtractType.values());
	}

	@Override
	public APIResult<DecideType[]> findDecideType() {
		return result(DecideType.values());
	}

	@Override
	public APIResult<BpmOperTypeEnum[]> findBpmOperType() {
		// The method name drops the Enum suffix that the type BpmOperTypeEnum carries; clients see
		// it as the operation type list.
		return result(BpmOperTypeEnum.values());
	}

	@Override
	public APIResult<TaskType[]> findTaskType() {
		return result(TaskType.values());
	}

	@Override
	public APIResult<TemplateType[]> findTemplateType() {
		return result(TemplateType.values());
	}

	@Override
	public APIResult<VariableType[]> findVariableType() {
		return result(VariableType.values());
	}

	@Override
	public APIResult<VoteResult[]> findVoteResult() {
		return result(VoteResult.values());
	}

	@Override
	public APIResult<VoteType[]> findVoteType() {
		return result(VoteType.values());
	}

	@Override
	public APIResult<IBpmDefine.STATE[]> findBpmDefinitionState() {
		// STATE is nested in the IBpmDefine interface, so adding or reordering its constants there
		// changes this response in the same way as for the other enums.
		return result(IBpmDefine.STATE.values());
	}
}
