/*
 * Exposes the save endpoint for node reminder settings under /bpm/task/reminder. As a sub-path of
 * the task prefix, its route stays apart from /bpm/task/save.
 */
package com.lc.ibps.bpmn.api;

import com.lc.ibps.bpmn.persistence.entity.BpmTaskReminderPo;
import com.lc.ibps.cloud.entity.APIResult;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 
 * <pre>
 * 描述：节点提醒设置 管理接口
 * </pre>
 */
@Validated
@RequestMapping("/bpm/task/reminder")
@RestController
public interface IBpmTaskReminderMgrService {

    @RequestMapping(value = "/save", method = RequestMethod.POST)
    public APIResult<Void> save(@RequestBody(required = true) @Valid BpmTaskReminderPo bpmTaskReminderPo);

}
