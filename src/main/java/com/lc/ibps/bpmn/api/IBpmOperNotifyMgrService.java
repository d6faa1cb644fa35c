package com.lc.ibps.bpmn.api;

import com.lc.ibps.bpmn.persistence.entity.BpmOperNotifyPo;
import com.lc.ibps.cloud.entity.APIResult;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre>
 * 描述：流程操作通知 服务类接口
 * </pre>
 */
@Validated
@RequestMapping("/bpm/oper/notify")
@RestController
public interface IBpmOperNotifyMgrService {


    /**
     * <pre>
     * 保存流程操作通知对象
     * </pre>
     * @param bpmOperNotifyPo
     * @return
     * APIResult<Void>
     */
    @RequestMapping(value = "/save",method = RequestMethod.POST)
    APIResult<Void> save(@RequestBody(required=true) @Valid BpmOperNotifyPo bpmOperNotifyPo);
}
