package com.lc.ibps.bpmn.api;

import com.lc.ibps.bpmn.persistence.entity.BpmDefinePo;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;

import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotBlank;
import org.hibernate.validator.constraints.NotEmpty;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 流程定义 API
 *
 */
@Validated
@RequestMapping("/bpm/definition")
@RestController
public interface IBpmDefinitionService {
	
	/**
	 * 根据条件查询流程定义信息
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	public APIResult<APIPageList<BpmDefinePo>> query(@RequestBody(required = true) APIRequest request);
	
	/**
	 * 根据流程定义ID查询流程定义信息
	 * 
	 * @param defId
	 * @return
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	public APIResult<BpmDefinePo> get(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.id}") @RequestParam(name = "defId", required = true) String defId);
	
	/**
	 * 根据defKey获取定义
	 * 
	 * @param defKey
	 * @return
	 */
	@RequestMapping(value = "/getByDefKey", method = RequestMethod.GET)
	public APIResult<BpmDefinePo> getByDefKey(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.defKey}") @RequestParam(name = "defKey", required = true) String defKey);

	/**
	 * 拷贝流程定义
	 *
	 * @param oldDefId
	 * @param newDefKey
	 * @return
	 */
	@RequestMapping(value = "/copy", method = RequestMethod.POST)
	public APIResult<Void> copy(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.defId}") @RequestParam(name = "oldDefId", required = true) String oldDefId,
			@NotBlank(message = "{com.lc.ibps.bpmn.provider.BpmDefinitionProvider.copy.newDefKey}") @RequestParam(name = "newDefKey", required = true) String newDefKey);
	
	/**
	 * 移除流程定义<br/>
	 * 
	 *	@param defIds
	 * @return
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	public APIResult<Void> remove(@NotEmpty(message = "{com.lc.ibps.bpmn.provider.BpmDefinitionProvider.setCategory.defIds}") @RequestParam(name = "defIds", required = true) String[] defIds);

	/**
	 * 根据流程定义删除关联的实例数据
	 * @param defId 流程定义ID
	 * @return
	 */
	@RequestMapping(value = "/cleanData", method = RequestMethod.POST)
	public APIResult<Void> cleanData(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.defId}") @RequestParam(name = "defId", required = true) String defId);
	
	/**
	 * 批量设置流程定义的分类<br/>
	 * 
	 * @param typeId
	 *	@param defIds
	 * @return
	 */
	@RequestMapping(value = "/setCategory", method = RequestMethod.POST)
	public APIResult<Void> setCategory(
			@NotBlank(message = "{com.lc.ibps.bpmn.provider.BpmDefinitionProvider.setCategory.typeId}") @RequestParam(name = "typeId", required = true) String typeId, 
			@NotEmpty(message = "{com.lc.ibps.bpmn.provider.BpmDefinitionProvider.setCategory.defIds}") @RequestParam(name = "defIds", required = true) String[] defIds);

	/**
	 * 获取导出的流程定义XML<br/>
	 * 
	 * @param defId
	 * @param type
	 */
	@RequestMapping(value = "/bpmnXml", method = RequestMethod.GET)
	public void bpmnXml(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.defId}") @RequestParam(name = "defId", required = true) String defId,
			@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.type}") @RequestParam(name = "type", required = true) String type);
	
	/**
	 * 部署流程定义<br/>
	 * 
	 * @param defId
	 * @return
	 */
	@RequestMapping(value = "/deploy", method = RequestMethod.POST)
	public APIResult<Void> deploy(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.defId}") @RequestParam(name = "defId", required = true) String defId);
	
	/**
	 * 导出流程表单定义
	 * 
	 * @param ids
	 * @return
	 */
	@RequestMapping(value = "/export", method = RequestMethod.POST)
	public APIResult<Void> export(@NotBlank(message = "{com.lc.ibps.bpmn.provider.BpmDefinitionProvider.export.ids}") @RequestParam(name = "ids", required = true) String ids);
	
	/**
	 * 导入流程表单定义
	 * 
	 * @param multipartFile
	 * @return
	 */
	@RequestMapping(value = "/importBpm", method = RequestMethod.POST, consumes = "multipart/form-data")
	public APIResult<Void> importBpm(
			@RequestPart(name = "multipartFile", required = true) MultipartFile multipartFile);
	
	/**
	 * 挂起流程<br/>
	 * 
	 * @param defId
	 * @param cascade
	 * @return
	 */
	@RequestMapping(value = "/suspend", method = RequestMethod.POST)
	public APIResult<Void> suspend(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.defId}") @RequestParam(name = "defId", required = true) String defId, 
			@NotNull(message = "{com.lc.ibps.bpmn.provider.public.cascade}") @RequestParam(name = "cascade", required = true) Boolean cascade);
	
	/**
	 * 激活流程<br/>
	 * 
	 * @param defId
	 * @param cascade
	 * @return
	 */
	@RequestMapping(value = "/recover", method = RequestMethod.POST)
	public APIResult<Void> recover(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.defId}") @RequestParam(name = "defId", required = true) String defId, 
			@NotNull(message = "{com.lc.ibps.bpmn.provider.public.cascade}") @RequestParam(name = "cascade", required = true) Boolean cascade);
	
	/**
	 * 批量挂起流程定义
	 * 
	 * @param defIds
	 * @param cascade
	 * @return
	 */
	@RequestMapping(value = "/batchSuspend", method = RequestMethod.POST)
	public APIResult<Void> batchSuspend(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.defIds}") @RequestParam(name = "defIds", required = true) String defIds, 
			@NotNull(message = "{com.lc.ibps.bpmn.provider.public.cascade}") @RequestParam(name = "cascade", required = true) Boolean cascade);
	
	/**
	 * 批量激活流程定义
	 * 
	 * @param defIds
	 * @param cascade
	 * @return
	 */
	@RequestMapping(value = "/batchRecover", method = RequestMethod.POST)
	public APIResult<Void> batchRecover(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.defIds}") @RequestParam(name = "defIds", required = true) String defIds, 
			@NotNull(message = "{com.lc.ibps.bpmn.provider.public.cascade}") @RequestParam(name = "cascade", required = true) Boolean cascade);
	
	/**
	 * 保存收藏的流程定义
	 * 
	 * @param defIds
	 * @return
	 */
	@RequestMapping(value = "/saveFavorites", method = RequestMethod.POST)
	public APIResult<Void> saveFavorites(@NotEmpty(message = "{com.lc.ibps.bpmn.provider.public.defIds}") @RequestParam(name = "defIds", required = true) String[] defIds);
	
	/**
	 * 移除收藏的流程定义
	 * 
	 * @param defIds
	 * @return
	 */
	@RequestMapping(value = "/removeFavorites", method = RequestMethod.POST)
	public APIResult<Void> removeFavorites(@NotEmpty(message = "{com.lc.ibps.bpmn.provider.public.defIds}") @RequestParam(name = "defIds", required = true) String[] defIds);
	
	/**
	 * 排序收藏的流程定义
	 * 
	 * @param sort 排序的类型
	 * @param defIds
	 * @return
	 */
	@RequestMapping(value = "/sortFavorites", method = RequestMethod.POST)
	public APIResult<Void> sortFavorites(@RequestParam(name = "sort", required = false) String sort, @NotEmpty(message = "{com.lc.ibps.bpmn.provider.public.defIds}") @RequestParam(name = "defIds", required = true) String[] defIds);
	
	/**
	 * 检查流程定义是否存在
	 * 
	 * @param defId 流程定义ID
	 * @param defKey
	 * @return
	 */
	@RequestMapping(value = "/checkExist", method = RequestMethod.GET)
	public APIResult<Boolean> checkExist(@RequestParam(name = "defId", required = false) String defId, @RequestParam(name = "defKey", required = false) String defKey);
	
	/**
	 * 根据条件查询引用某个表单的流程定义
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/queryByFormKey", method = RequestMethod.POST)
	public APIResult<APIPageList<BpmDefinePo>> queryByFormKey(@RequestBody(required = true) APIRequest request);
}
