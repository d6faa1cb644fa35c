/*
 * Defines the query and workflow action endpoints for process task instances under /bpm/task, a
 * prefix shared with IBpmTaskMgrService. Each action (complete, completeBatch, agree, agreeBatch,
 * oppose, abandon, trigger, reject, rejectToStarter, rejectToPrevious) comes as a pair: the second
 * path appends /async and takes identical arguments. @Validated makes Spring check the @NotBlank
 * and @NotEmpty constraints on request parameters, and the brace-wrapped message keys are resolved
 * as localized messages. Only bodies marked @Valid are bean-validated. The bodies of complete,
 * completeBatch, abandon, trigger and reject, and their async twins, are not.
 */
package com.lc.ibps.bpmn.api;

import com.lc.ibps.bpmn.persistence.entity.BpmTaskPo;
import com.lc.ibps.bpmn.vo.BpmActionAbandonVo;
import com.lc.ibps.bpmn.vo.BpmActionAgreeBatchVo;
import com.lc.ibps.bpmn.vo.BpmActionAgreeVo;
import com.lc.ibps.bpmn.vo.BpmActionOpposeVo;
import com.lc.ibps.bpmn.vo.BpmActionRejectPreviousVo;
import com.lc.ibps.bpmn.vo.BpmActionRejectStarterVo;
import com.lc.ibps.bpmn.vo.BpmActionRejectVo;
import com.lc.ibps.bpmn.vo.BpmActionTriggerVo;
import com.lc.ibps.bpmn.vo.BpmTaskAgreeDataVo;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;

import java.util.Map;

import javax.validation.Valid;

import org.hibernate.validator.constraints.NotBlank;
import org.hibernate.validator.constraints.NotEmpty;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 
 * <pre>
 * 描述：流程任务实例 服务接口
 * </pre>
 */
@Validated
@RequestMapping("/bpm/task")
@RestController
public interface IBpmTaskService {

    @RequestMapping(value = "/query", method = RequestMethod.POST)
    public APIResult<APIPageList<BpmTaskPo>> query(@RequestBody(required = true) APIRequest apiRequest);

    @RequestMapping(value = "/get", method = RequestMethod.GET)
    public APIResult<BpmTaskPo> get(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.id}") @RequestParam(value = "id", required = true) String id);

    @RequestMapping(value = "/remove", method = RequestMethod.POST)
    public APIResult<Void> remove(@NotEmpty(message = "{com.lc.ibps.bpmn.provider.public.ids}") @RequestParam(name = "ids", required = true) String[] ids);

    /**
     * 获取下一步的处理人信息。
     * 
     * @param taskId
     */
    @RequestMapping(value = "/doNext", method = RequestMethod.GET)
    public APIResult<Map<String, Object>> doNext(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.taskId}") @RequestParam(name = "taskId", required = true) String taskId);

    /**
     * 获取启动所需参数。
     * 
     * @param taskId
     */
    @RequestMapping(value = "/toStart", method = RequestMethod.GET)
    public APIResult<Map<String, Object>> toStart(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.taskId}") @RequestParam(name = "taskId", required = true) String taskId);

    /**
     * 获取表单数据。
     * 
     * @param taskId
     */
    @RequestMapping(value = "/getFormData", method = RequestMethod.GET)
    public APIResult<Map<String, Object>> getFormData(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.taskId}") @RequestParam(name = "taskId", required = true) String taskId,
        @RequestParam(name = "dataTaskId", required = false) String dataTaskId);

    /**
     * 批量完成任务。
     * 
     * @param apiRequest
     */
    @RequestMapping(value = "/completeBatch", method = RequestMethod.POST)
    public APIResult<Void> completeBatch(@RequestBody(required = true) APIRequest apiRequest);

    /**
     * 批量完成任务。
     * 
     * @param apiRequest
     */
    @RequestMapping(value = "/completeBatch/async", method = RequestMethod.POST)
    public APIResult<Void> completeBatchAsync(@RequestBody(required = true) APIRequest apiRequest);

    /**
     * 完成任务。
     * 
     * @param apiRequest
     */
    @RequestMapping(value = "/complete", method = RequestMethod.POST)
    public APIResult<Void> complete(@RequestBody(required = true) APIRequest apiRequest);

    /**
     * 完成任务。
     * 
     * @param apiRequest
     */
    @RequestMapping(value = "/complete/async", method = RequestMethod.POST)
    public APIResult<Void> completeAsync(@RequestBody(required = true) APIRequest apiRequest);

    /**
     * 批量同意任务。
     */
    @RequestMapping(value = "/agree/batch", method = RequestMethod.POST)
    public APIResult<Void> agreeBatch(@RequestBody(required = true) @Valid BpmActionAgreeBatchVo bpmActionAgreeBatchVo);

    /**
     * 批量同意任务。
     */
    @RequestMapping(value = "/agree/batch/async", method = RequestMethod.POST)
    public APIResult<Void> agreeBatchAsync(@RequestBody(required = true) @Valid BpmActionAgreeBatchVo bpmActionAgreeBatchVo);

    /**
     * 同意任务。
     */
    @RequestMapping(value = "/agree", method = RequestMethod.POST)
    public APIResult<Void> agree(@RequestBody(required = true) @Valid BpmActionAgreeVo bpmActionAgreeVo);

    /**
     * 同意任务。
     */
    @RequestMapping(value = "/agree/async", method = RequestMethod.POST)
    public APIResult<Void> agreeAsync(@RequestBody(required = true) @Valid BpmActionAgreeVo bpmActionAgreeVo);

    /**
     * 反对任务。
     */
    @RequestMapping(value = "/oppose", method = RequestMethod.POST)
    public APIResult<Void> oppose(@RequestBody(required = true) @Valid BpmActionOpposeVo bpmActionOpposeVo);

    /**
     * 反对任务。
     */
    @RequestMapping(value = "/oppose/async", method = RequestMethod.POST)
    public APIResult<Void> opposeAsync(@RequestBody(required = true) @Valid BpmActionOpposeVo bpmActionOpposeVo);

    /**
     * 废弃任务。
     */
    @RequestMapping(value = "/abandon", method = RequestMethod.POST)
    public APIResult<Void> abandon(@RequestBody(required = true) BpmActionAbandonVo bpmActionAbandonVo);

    /**
     * 废弃任务。
     */
    @RequestMapping(value = "/abandon/async", method = RequestMethod.POST)
    public APIResult<Void> abandonAsync(@RequestBody(required = true) BpmActionAbandonVo bpmActionAbandonVo);

    /**
     * 触发任务。
     */
    @RequestMapping(value = "/trigger", method = RequestMethod.POST)
    public APIResult<Void> trigger(@RequestBody(required = true) BpmActionTriggerVo bpmActionTriggerVo);

    /**
     * 触发任务。
     */
    @RequestMapping(value = "/trigger/async", method = RequestMethod.POST)
    public APIResult<Void> triggerAsync(@RequestBody(required = true) BpmActionTriggerVo bpmActionTriggerVo);

    /**
     * 驳回任务。
     */
    @RequestMapping(value = "/reject", method = RequestMethod.POST)
    public APIResult<Void> reject(@RequestBody(required = true) BpmActionRejectVo bpmActionRejectVo);

    /**
     * 驳回任务。
     */
    @RequestMapping(value = "/reject/async", method = RequestMethod.POST)
    public APIResult<Void> rejectAsync(@RequestBody(required = true) BpmActionRejectVo bpmActionRejectVo);

    /**
     * 驳回为发起人。
     */
    @RequestMapping(value = "/reject/starter", method = RequestMethod.POST)
    public APIResult<Void> rejectToStarter(@RequestBody(required = true) @Valid BpmActionRejectStarterVo bpmActionRejectStarterVo);

    /**
     * 驳回为发起人。
     */
    @RequestMapping(value = "/reject/starter/async", method = RequestMethod.POST)
    public APIResult<Void> rejectToStarterAsync(@RequestBody(required = true) @Valid BpmActionRejectStarterVo bpmActionRejectStarterVo);

    /**
     * 驳回到前任节点。
     */
    @RequestMapping(value = "/reject/previous", method = RequestMethod.POST)
    public APIResult<Void> rejectToPrevious(@RequestBody(required = true) @Valid BpmActionRejectPreviousVo bpmActionRejectPreviousVo);

    /**
     * 驳回到前任节点。
     */
    @RequestMapping(value = "/reject/previous/async", method = RequestMethod.POST)
    public APIResult<Void> rejectToPreviousAsync(@RequestBody(required = true) @Valid BpmActionRejectPreviousVo bpmActionRejectPreviousVo);

    /**
     * 获取动作处理意见。
     * 
     * @param taskIds
     * @param actionName
     */
    @RequestMapping(value = "/toAgreeDialog", method = RequestMethod.GET)
    public APIResult<Map<String, Object>> toAgreeDialog(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.taskId}") @RequestParam(name = "taskIds", required = true) String taskIds,
        @NotBlank(message = "{com.lc.ibps.bpmn.provider.BpmTaskProvider,toAgreeDialog.actionName}") @RequestParam(name = "actionName", required = true) String actionName);

    /**
     * 获取同意对话框。
     * 
     * @param taskIds
     * @param actionName
     */
    @RequestMapping(value = "/toAgree", method = RequestMethod.GET)
    public APIResult<Map<String, Object>> toAgree(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.taskId}") @RequestParam(name = "taskIds", required = true) String taskIds,
        @NotBlank(message = "{com.lc.ibps.bpmn.provider.BpmTaskProvider,toAgreeDialog.actionName}") @RequestParam(name = "actionName", required = true) String actionName);

    /**
     * 获取任务驳回的信息。
     * 
     * @param taskId
     */
    @RequestMapping(value = "/toReject", method = RequestMethod.GET)
    public APIResult<Map<String, Object>> toReject(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.taskId}") @RequestParam(name = "taskId", required = true) String taskId);

    /**
     * 驳回到上一步信息。
     * 
     * @param taskId
     */
    @RequestMapping(value = "/toRejectToPrevious", method = RequestMethod.GET)
    public APIResult<Map<String, Object>> toRejectToPrevious(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.taskId}") @RequestParam(name = "taskId", required = true) String taskId);

    /**
     * 驳回到起草人信息。
     * 
     * @param taskId
     */
    @RequestMapping(value = "/toRejectToStart", method = RequestMethod.GET)
    public APIResult<Map<String, Object>> toRejectToStart(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.taskId}") @RequestParam(name = "taskId", required = true) String taskId);

    /**
     * 获取加签任务的信息。
     * 
     * @param taskId
     */
    @RequestMapping(value = "/toAddSignTask", method = RequestMethod.GET)
    public APIResult<Map<String, Object>> toAddSignTask(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.taskId}") @RequestParam(name = "taskId", required = true) String taskId);

    /**
     * 获取结束流程的信息
     * 
     * @param taskId
     */
    @RequestMapping(value = "/toEndProcess", method = RequestMethod.GET)
    public APIResult<Map<String, Object>> toEndProcess(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.taskId}") @RequestParam(name = "taskId", required = true) String taskId);

    /**
     * 结束流程。
     * 
     * @param taskId
     * @param messageType
     * @param endReason
     */
    @RequestMapping(value = "/doEndProcess", method = RequestMethod.POST)
    public APIResult<Void> doEndProcess(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.taskId}") @RequestParam(name = "taskId", required = true) String taskId, @RequestParam(name = "messageType", required = false) String messageType,
        @RequestParam(name = "endReason", required = false) String endReason);

    /**
     * 获取流程图片json。
     * 
     * @param taskId
     */
    @RequestMapping(value = "/flowImage", method = RequestMethod.GET)
    public APIResult<Map<String, Object>> flowImage(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.taskId}") @RequestParam(name = "taskId", required = true) String taskId);

    /**
     * 获取流程节点信息。
     * 
     * @param taskId
     * @param instId
     * @param bizKey
     * @param nodeId
     */
    @RequestMapping(value = "/nodeApproval", method = RequestMethod.GET)
    public APIResult<Map<String, Object>> nodeApproval(@RequestParam(name = "taskId", required = false) String taskId, @RequestParam(name = "instId", required = false) String instId,
        @RequestParam(name = "bizKey", required = false) String bizKey,
        @NotBlank(message = "{com.lc.ibps.bpmn.provider.public.nodeId}") @RequestParam(name = "nodeId", required = true) String nodeId);

    /**
     * 获取流程的执行者信息。
     * 
     * @param instId
     * @param nodeId
     * @param approvalId
     */
    @RequestMapping(value = "/nodeExecutor", method = RequestMethod.GET)
    public APIResult<Map<String, Object>> nodeExecutor(@NotBlank(message = "{com.lc.ibps.bpmn.provider.BpmTaskProvider.nodeApproval.instId}") @RequestParam(name = "instId", required = true) String instId,
        @NotBlank(message = "{com.lc.ibps.bpmn.provider.public.nodeId}") @RequestParam(name = "nodeId", required = true) String nodeId,
        @RequestParam(name = "approvalId", defaultValue = "", required = false) String approvalId);

    /**
     * 指派任务。
     * 
     * @param taskIds
     * @param userIds
     */
    @RequestMapping(value = "/assignee", method = RequestMethod.POST)
    public APIResult<Void> assignee(@NotEmpty(message = "{com.lc.ibps.bpmn.provider.BpmTaskProvider.assignee.taskId}") @RequestParam(name = "taskId", required = true) String[] taskIds,
        @NotEmpty(message = "{com.lc.ibps.bpmn.provider.BpmTaskProvider.assignee.userId}") @RequestParam(name = "userId", required = true) String[] userIds);

    /**
     * 锁定。
     * 
     * @param taskId
     */
    @RequestMapping(value = "/lock", method = RequestMethod.POST)
    public APIResult<Void> lock(@NotBlank(message = "{com.lc.ibps.bpmn.provider.BpmTaskProvider.lock.taskId}") @RequestParam(name = "taskId", required = true) String taskId);

    /**
     * 解锁。
     * 
     * @param taskId
     */
    @RequestMapping(value = "/unlock", method = RequestMethod.POST)
    public APIResult<Void> unlock(@NotBlank(message = "{com.lc.ibps.bpmn.provider.BpmTaskProvider.unlock.taskId}") @RequestParam(name = "taskId", required = true) String taskId);

    /**
     * 挂起流程。
     * 
     * @param taskId
     */
    @RequestMapping(value = "/suspendProcess", method = RequestMethod.POST)
    public APIResult<Void> suspendProcess(@NotBlank(message = "{com.lc.ibps.bpmn.provider.BpmTaskProvider.suspendProcess.taskId}") @RequestParam(name = "taskId", required = true) String taskId);

    /**
     * 恢复流程。
     * 
     * @param taskId
     */
    @RequestMapping(value = "/recoverProcess", method = RequestMethod.POST)
    public APIResult<Void> recoverProcess(@NotBlank(message = "{com.lc.ibps.bpmn.provider.BpmTaskProvider.recoverProcess.taskId}") @RequestParam(name = "taskId", required = true) String taskId);

    /**
     * 批量挂起流程。
     * 
     * @param taskIds
     */
    @RequestMapping(value = "/batchSuspendProcess", method = RequestMethod.POST)
    public APIResult<Void> batchSuspendProcess(@NotBlank(message = "{com.lc.ibps.bpmn.provider.BpmTaskProvider.suspendProcess.taskId}") @RequestParam(name = "taskIds", required = true) String taskIds);

    /**
     * 批量恢复流程。
     * 
     * @param taskIds
     */
    @RequestMapping(value = "/batchRecoverProcess", method = RequestMethod.POST)
    public APIResult<Void> batchRecoverProcess(@NotBlank(message = "{com.lc.ibps.bpmn.provider.BpmTaskProvider.recoverProcess.taskId}") @RequestParam(name = "taskIds", required = true) String taskIds);

    /**
     * 设置意见。
     * 
     * @param bpmTaskAgreeDataVo
     */
    @RequestMapping(value = "/agreeData/vo", method = RequestMethod.POST)
    public APIResult<Void> agreeData(@RequestBody(required = true) @Valid BpmTaskAgreeDataVo bpmTaskAgreeDataVo);

    /**
     * POST /bpm/task/queryByUserId returns the same page shape as query. Its only input is the
     * APIRequest body, which is not bean-validated. No user id arrives as a path or query
     * parameter, so any user criterion must come inside that body.
     */
    @RequestMapping(value = "/queryByUserId", method = RequestMethod.POST)
    public APIResult<APIPageList<BpmTaskPo>> queryByUserId(@RequestBody(required = true) APIRequest apiRequest);

}
