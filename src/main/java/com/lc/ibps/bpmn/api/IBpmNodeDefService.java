package com.lc.ibps.bpmn.api;

import com.lc.ibps.api.base.model.User;
import com.lc.ibps.bpmn.api.model.define.IBpmVariableDefine;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIResult;

import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

import net.sf.json.JSONArray;

import org.hibernate.validator.constraints.NotBlank;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre>
 * 描述：流程节点定义 服务类接口
 * </pre>
 */
@Validated
@RequestMapping("/bpm/node/def")
@RestController
public interface IBpmNodeDefService {

	/**
	 * <pre>
	 * 连线条件编辑页面初始化数据
	 * </pre>
	 * @param nodeType  节点类型
	 * @return 
	 * APIResult<Map<String,Object>>
	 */
	@RequestMapping(value = "/conditionEdit",method = RequestMethod.GET)
	APIResult<Map<String,Object>> conditionEdit(@RequestParam(name="nodeType",required=false) String nodeType);

	/**
	 * <pre>
	 * 打开相同节点对话框
	 * <table>
	 * <tr><td>参数</td><td>类型</td><td>默认值</td><td>描述</td></tr>
	 * <tr><td>defId</td><td>String</td><td></td><td>流程定义ID</td></tr>
	 * <tr><td>nodeId</td><td>String</td><td></td><td>节点ID</td></tr>
	 * </table>
	 * </pre>
	 * @param defId  
	 * @param nodeId
	 * @return
	 */
	@RequestMapping(value = "/sameNodeDialog",method = RequestMethod.GET)
	APIResult<Map<String,Object>> sameNodeDialog(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.defId}")  @RequestParam(name="defId",required=true)String defId,
															  @NotBlank(message = "{com.lc.ibps.bpmn.provider.public.nodeId}")   @RequestParam(name="nodeId",required=true)String nodeId) ;

    /**
     * <pre>
     * 预览连线条件的结果人员
     * <table>
     * <tr><td>参数</td><td>类型</td><td>默认值</td><td>描述</td></tr>
     * <tr><td>conditionArray</td><td>String</td><td>[]</td><td>连线条件</td></tr>
     * <tr><td>variables</td><td>String</td><td>{}</td><td>设计时输入的变量</td></tr>
     * </table>
     * </pre>
     */
    @RequestMapping(value = "/previewCondition",method = RequestMethod.POST)
    APIResult<APIPageList<User>> previewCondition(@RequestParam(name="conditionArray",required=false,defaultValue="[]")String conditionArray,
                                                           @RequestParam(name="variables",required=false,defaultValue="{}")String variables);

    /**
     * <pre>
     * 获取自动任务的插件配置
     * </pre>
     * @param defId
     * @param nodeId
     * @param pluginType
     * @return 
     * APIResult<Map<String,Object>>
     */
    @RequestMapping(value = "/autoTaskPluginGet",method = RequestMethod.GET)
    APIResult<Map<String,Object>> autoTaskPluginGet(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.defId}") @RequestParam(name="defId",required=true)String defId,
                                                      @NotBlank(message = "{com.lc.ibps.bpmn.provider.public.nodeId}") @RequestParam(name="nodeId",required=true)String nodeId,
                                                      @NotBlank(message = "{com.lc.ibps.bpmn.provider.BpmNodeDefProvider.autoTaskPluginGet.pluginType}") @RequestParam(name="pluginType",required=true)String pluginType) ;

    /**
     * <pre>
     * 返回流程的REST地址
     * </pre>
     * @param target
     */
    @Deprecated
    @RequestMapping(value = "/getRestApi",method = RequestMethod.GET)
    APIResult<Map<String,Object>> getRestApi(@NotBlank(message = "{com.lc.ibps.bpmn.provider.BpmNodeDefProvider.getRestApi.target}") @RequestParam(name="target",required=true) String target);


    /**
     * <pre>
     * 获取流程变量
     * 参数:
     * <table>
     * <tr><td>参数名称</td><td>参数类型</td><td>描述</td></tr>
     * <tr><td>defId</td><td>String</td><td>流程定义ID</td></tr>
     * <tr><td>nodeId</td><td>String</td><td>节点ID</td></tr>
     * <tr><td>includeBpmConstants</td><td>Boolean</td><td>是否包含流程常量</td></tr>
     * </table>
     * </pre>
     */
    @RequestMapping(value = "/flowVarJson",method = RequestMethod.GET)
    APIResult<JSONArray> flowVarJson(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.defId}")     @RequestParam(name="defId",required=true) String defId,
                                                   @NotBlank(message = "{com.lc.ibps.bpmn.provider.public.nodeId}")    @RequestParam(name="nodeId",required=true) String nodeId,
                                                   @NotNull(message = "{com.lc.ibps.bpmn.provider.BpmNodeDefProvider.flowVarJson.includeBpmConstants}")  @RequestParam(name="includeBpmConstants",required=true) Boolean includeBpmConstants);


    /**
     * <pre>
     * 获取指定节点下定义的变量
     * 接口参数
     * <table>
     * <tr><td>参数</td><td>类型</td><td>默认值</td><td>描述</td></tr>
     * <tr><td>defId</td><td>String</td><td></td><td>流程定义ID</td></tr>
     * <tr><td>nodeId</td><td>String</td><td></td><td>流程节点ID</td></tr>
     * </table>
     * </pre>
     */
    @RequestMapping(value="/getNodeVariable",method = RequestMethod.GET)
    APIResult<List<IBpmVariableDefine>> getNodeVariable(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.defId}")  @RequestParam(name="defId",required=true) String defId,
                                                                       @NotBlank(message = "{com.lc.ibps.bpmn.provider.public.nodeId}")   @RequestParam(name="nodeId",required=true) String nodeId);


}
