/*
 * Provides the query, get and remove endpoints for process association settings under
 * /bpm/triger/flow, where IBpmTrigerFlowMgrService adds save. Three GET lookups return loosely
 * typed maps, for source form data, target form data and trigger data. Each of their parameters is
 * required and constrained through @Validated. In srcRead, boVersion is bound as an Integer, so a
 * value such as boVersion=v2 fails type conversion before @NotNull is consulted.
 */
package com.lc.ibps.bpmn.api;

import com.lc.ibps.bpmn.persistence.entity.BpmTrigerFlowPo;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;

import java.util.Map;

import javax.validation.constraints.NotNull;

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
 * 描述：流程关联设置 服务接口
 * </pre>
 */
@Validated
@RequestMapping("/bpm/triger/flow")
@RestController
public interface IBpmTrigerFlowService {

    /**
     * POST /bpm/triger/flow/query returns one page of BpmTrigerFlowPo. The APIRequest body must be
     * present but is not bean-validated.
     */
    @RequestMapping(value = "/query", method = RequestMethod.POST)
    public APIResult<APIPageList<BpmTrigerFlowPo>> query(@RequestBody(required = true) APIRequest apiRequest);

    @RequestMapping(value = "/get", method = RequestMethod.GET)
    public APIResult<BpmTrigerFlowPo> get(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.id}") @RequestParam(name = "id", required = true) String id);

    @RequestMapping(value = "/remove", method = RequestMethod.POST)
    public APIResult<Void> remove(@NotEmpty(message = "{com.lc.ibps.bpmn.provider.public.ids}") @RequestParam(name = "ids", required = true) String[] ids);

    /**
     * 源表单数据
     */
    @RequestMapping(value = "/srcRead", method = RequestMethod.GET)
    public APIResult<Map<String, Object>> srcRead(@NotBlank(message = "{com.lc.ibps.bpmn.provider.BpmTrigerFlowProvider.boCode}") @RequestParam(name = "boCode", required = true) String boCode,
            @NotNull(message = "{com.lc.ibps.bpmn.provider.BpmTrigerFlowProvider.boVersion}") @RequestParam(name = "boVersion", required = true) Integer boVersion);

    /**
     * 目标表单数据
     */
    @RequestMapping(value = "/destRead", method = RequestMethod.GET)
    public APIResult<Map<String, Object>> destRead(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.defKey}") @RequestParam(name = "defKey", required = true) String defKey);

    /**
     * 触发的数据获取
     */
    @RequestMapping(value = "/dataRead", method = RequestMethod.GET)
    public APIResult<Map<String, Object>> dataRead(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.defId}") @RequestParam(name = "defId", required = true) String defId,
            @NotBlank(message = "{com.lc.ibps.bpmn.provider.public.nodeId}") @RequestParam(name = "nodeId", required = true) String nodeId,
            @NotBlank(message = "{com.lc.ibps.bpmn.provider.public.defKey}") @RequestParam(name = "defKey", required = true) String defKey);

}
